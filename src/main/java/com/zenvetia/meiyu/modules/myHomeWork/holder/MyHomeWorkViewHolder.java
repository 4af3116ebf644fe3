/*
 * Fills one homework row of a list from a HomeWorkRecordBean: title, dates and a coloured status
 * label, then a tally of the homework's questions by kind. The `type` value given at construction
 * picks which record fields feed the header. setData walks the nested questions map, where the
 * outer key is the subject and the inner key is the question kind, and sums the counts across both
 * subjects. It then passes those counts through setTopicTypeSize to setTopicType, which turns the
 * non-zero ones into text lines for the LineTextView. The views are looked up once, in the field
 * initialisers through `$`.
 */
package com.zenvetia.meiyu.modules.myHomeWork.holder;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.LineTextView;
import com.zenvetia.meiyu.modules.myHomeWork.bean.HomeWorkQuestions;
import com.zenvetia.meiyu.modules.myHomeWork.bean.HomeWorkRecordBean;
import com.zenvetia.meiyu.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyHomeWorkViewHolder extends BaseViewHolder<HomeWorkRecordBean> {
    TextView tv_work_name = $(R.id.tv_work_name);
    TextView tv_work_publish_date = $(R.id.tv_work_publish_date);
    TextView tv_work_end_time = $(R.id.tv_work_end_time);
    TextView tv_work_time_remaining = $(R.id.tv_work_time_remaining);
    SimpleDraweeView sdv_practice_type = $(R.id.sdv_practice_type);
    LineTextView ltv_homework = $(R.id.ltv_homework);
    LinearLayout ll_paint = $(R.id.ll_paint);
    LinearLayout ll_music = $(R.id.ll_music);
    LineTextView ltv_music_homework = $(R.id.ltv_music_homework);
    LineTextView ltv_paint_homework = $(R.id.ltv_paint_homework);
    /**
     * Chooses the header source: 1 reads name/create_time/deadline_time, 2 reads
     * homework_name/start_time/end_time, and any other value leaves the header views untouched.
     */
    int type;

    public MyHomeWorkViewHolder(ViewGroup parent, int layoutId, int type) {
        super(parent, layoutId);
        this.type = type;
    }

    @Override
    public void setData(HomeWorkRecordBean data) {
        super.setData(data);
        // Field set 1: state "3" forces the orange ended label. Otherwise the label follows the
        // deadline whenever one is present.
        if (type == 1) {
            tv_work_name.setText(data.name);
            tv_work_publish_date.setText(StringUtils.timestamp2DateStr(data.create_time, new SimpleDateFormat("MM/dd")));
            tv_work_end_time.setText("截止时间：" + StringUtils.timestamp2DateStr(data.deadline_time, new SimpleDateFormat("MM/dd HH:mm")));
            if (data.state.equals("3")) {//3:结束
                tv_work_time_remaining.setText("已结束");
                tv_work_time_remaining.setTextColor(Color.parseColor("#FF7300"));
            } else if (!StringUtils.isEmpty(data.deadline_time)) {
                // Remaining seconds, since the deadline is compared against milliseconds divided
                // by 1000; e.g. deadline 1000 and now 900 gives 100, so the in-progress label
                // shows, while 0 or less shows the timed-out label.
                long time = Long.parseLong(data.deadline_time) - System.currentTimeMillis() / 1000;
                tv_work_time_remaining.setText(time > 0 ? "进行中" : "已超时");
            }
        } else if (type == 2) {
            tv_work_name.setText(data.homework_name);
            tv_work_publish_date.setText(StringUtils.timestamp2DateStr(data.start_time, new SimpleDateFormat("MM/dd")));
            tv_work_end_time.setText("截止时间：" + StringUtils.timestamp2DateStr(data.end_time, new SimpleDateFormat("MM/dd HH:mm")));
            Log.d("data.state", "setData: " + data.state);
            // States other than "0", "1" and "2" leave the status label as it was.
            switch (data.state) {
                case "0"://status depends on the current time
                    // The time window is only checked when end_time is present; an empty end_time
                    // leaves the label unchanged.
                    if (!StringUtils.isEmpty(data.end_time)) {
                        long start_time = StringUtils.parseLong(data.start_time);
                        long end_time = StringUtils.parseLong(data.end_time);
                        long now = System.currentTimeMillis() / 1000;
                        if (now < start_time) {
                            tv_work_time_remaining.setText("未开始");
                            tv_work_time_remaining.setTextColor(Color.GRAY);
                        } else if (now >= start_time && now <= end_time) {
                            tv_work_time_remaining.setText("进行中");
                            tv_work_time_remaining.setTextColor(Color.parseColor("#FF7300"));
                        } else if (now > end_time) {
                            tv_work_time_remaining.setText("已超时");
                            tv_work_time_remaining.setTextColor(Color.parseColor("#FF7300"));
                        }
                    }
                    break;
                case "1"://已完成
                    tv_work_time_remaining.setText("已完成");
                    tv_work_time_remaining.setTextColor(Color.parseColor("#41a160"));
                    break;
                case "2"://超时完成
                    tv_work_time_remaining.setText("超时完成");
                    tv_work_time_remaining.setTextColor(Color.parseColor("#41a160"));
                    break;
            }
        }
        // Counters are shared by both subjects, so the same kind found under music and paint adds
        // up; e.g. 2 music choice plus 1 paint choice gives choiceCount 3.
        int choiceCount = 0;
        int judgeCount = 0;
        int singCount = 0;
        int connectCount = 0;
        int sortCount = 0;
        int puzzleCount = 0;
        int dotCount = 0;
        int fillColorCount = 0;
        int matchColorCount = 0;
        int fillBlankCount = 0;
        // The music subject maps its inner keys to kinds differently from paint: keys 1 and 2 are
        // both choice, 10 is judge and 11 is connect.
        if (data.questions.get(1) != null) {//音乐
            Map<Integer, ArrayList<HomeWorkQuestions>> question = data.questions.get(1);//stype = 1
            ArrayList<HomeWorkQuestions> practices1 = question.get(1);//1 choice
            if (practices1 != null) {
                choiceCount += practices1.size();
            }
            ArrayList<HomeWorkQuestions> practices2 = question.get(2);
            if (practices2 != null) {
                choiceCount += practices2.size();
            }
            ArrayList<HomeWorkQuestions> practices10 = question.get(10);
            if (practices10 != null) {
                judgeCount += practices10.size();
            }
            ArrayList<HomeWorkQuestions> practices11 = question.get(11);
            if (practices11 != null) {
                connectCount += practices11.size();
            }

            // every other music question type counts as singing
            for (Integer key : data.questions.get(1).keySet()) {
                if (key != 1 && key != 2 && key != 10 && key != 11) {
                    ArrayList<HomeWorkQuestions> homeworks = data.questions.get(1).get(key);
                    if (homeworks != null) {
                        singCount += homeworks.size();
                    }
                }
            }
        }
        // Paint uses keys 1 and 2 for choice, 3 judge, 4 connect and 6 to 11 for the other kinds;
        // key 5 and any key above 11 are not counted.
        if (data.questions.get(2) != null) {//美术
            Map<Integer, ArrayList<HomeWorkQuestions>> question = data.questions.get(2);
            ArrayList<HomeWorkQuestions> practices1 = question.get(1);//1 choice
            if (practices1 != null) {
                choiceCount += practices1.size();
            }
            ArrayList<HomeWorkQuestions> practices2 = question.get(2);
            if (practices2 != null) {
                choiceCount += practices2.size();
            }
            ArrayList<HomeWorkQuestions> practices3 = question.get(3);
            if (practices3 != null) {
                judgeCount += practices3.size();
            }
            ArrayList<HomeWorkQuestions> practices4 = question.get(4);
            if (practices4 != null) {
                connectCount += practices4.size();
            }
            ArrayList<HomeWorkQuestions> practices6 = question.get(6);//6 sort
            if (practices6 != null) {
                sortCount += practices6.size();
            }
            ArrayList<HomeWorkQuestions> practices7 = question.get(7);//7 puzzle
            if (practices7 != null) {
                puzzleCount += practices7.size();
            }
            ArrayList<HomeWorkQuestions> practices8 = question.get(8);//8 dot
            if (practices8 != null) {
                dotCount += practices8.size();
            }
            ArrayList<HomeWorkQuestions> practices9 = question.get(9);//9 fill_color
            if (practices9 != null) {
                fillColorCount += practices9.size();
            }
            ArrayList<HomeWorkQuestions> practices10 = question.get(10);//10 match_color
            if (practices10 != null) {
                matchColorCount += practices10.size();
            }
            ArrayList<HomeWorkQuestions> practices11 = question.get(11);//11 fill_blank
            if (practices11 != null) {
                fillBlankCount += practices11.size();
            }
        }
        // Resets visibility before the stype switch so a recycled row does not keep another
        // record's layout; the icon starts visible.
        ltv_homework.setVisibility(View.GONE);
        ll_paint.setVisibility(View.GONE);
        ll_music.setVisibility(View.GONE);
        sdv_practice_type.setVisibility(View.VISIBLE);
        // stype 0 hides the icon but keeps its space. Values 1, 2 and 3 pick the music, paint or
        // combined placeholder and refresh the texts. Any other stype keeps the icon visible with
        // whatever placeholder it already had, and the texts are not updated.
        switch (data.stype) {
            case 0:
                sdv_practice_type.setVisibility(View.INVISIBLE);
                break;
            case 1:
                sdv_practice_type.getHierarchy().setPlaceholderImage(R.mipmap.image_music);
                setTopicTypeSize(choiceCount, judgeCount, singCount, connectCount, sortCount, puzzleCount, dotCount, fillColorCount, matchColorCount, fillBlankCount);
                break;
            case 2:
                sdv_practice_type.getHierarchy().setPlaceholderImage(R.mipmap.image_paint);
                setTopicTypeSize(choiceCount, judgeCount, singCount, connectCount, sortCount, puzzleCount, dotCount, fillColorCount, matchColorCount, fillBlankCount);
                break;
            case 3:
                sdv_practice_type.getHierarchy().setPlaceholderImage(R.mipmap.image_all);
                setTopicTypeSize(choiceCount, judgeCount, singCount, connectCount, sortCount, puzzleCount, dotCount, fillColorCount, matchColorCount, fillBlankCount);
                break;
        }
    }

    /**
     * Collects the label lines into a fresh list, so earlier rows' lines are not carried over,
     * then hands them to ltv_homework.
     */
    private void setTopicTypeSize(int choiceCount, int judgeCount, int singCount, int connectCount, int sortCount, int puzzleCount,
                                  int dotCount, int fillColorCount, int matchColorCount, int fillBlankCount) {
        ArrayList<String> texts = new ArrayList<>();
        setTopicType(choiceCount, judgeCount, singCount, connectCount, sortCount, puzzleCount, dotCount, fillColorCount,
                matchColorCount, fillBlankCount, texts);
        ltv_homework.setVisibility(View.GONE);
        ltv_homework.setTexts(texts);
    }

    /**
     * Appends one line per kind with a count above zero, in a fixed order from choice to
     * fill-blank; zero counts are omitted, so choice 3, judge 0, sing 2 gives two lines.
     */
    private void setTopicType(int choiceCount, int judgeCount, int singCount, int connectCount, int sortCount, int puzzleCount,
                              int dotCount, int fillColorCount, int matchColorCount, int fillBlankCount, List<String> texts) {
        if (choiceCount > 0)
            texts.add("选择题:" + choiceCount + "题");
        if (judgeCount > 0)
            texts.add("判断题:" + judgeCount + "题");
        if (singCount > 0)
            texts.add("唱奏题:" + singCount + "题");
        if (connectCount > 0)
            texts.add("连线题:" + connectCount + "题");
        if (sortCount > 0)
            texts.add("排序题:" + sortCount + "题");
        if (puzzleCount > 0)
            texts.add("拼图题:" + puzzleCount + "题");
        if (dotCount > 0)
            texts.add("点线题:" + dotCount + "题");
        if (fillColorCount > 0)
            texts.add("填色题:" + fillColorCount + "题");
        if (matchColorCount > 0)
            texts.add("配色题:" + matchColorCount + "题");
        if (fillBlankCount > 0)
            texts.add("填空题:" + fillBlankCount + "题");
    }
}
