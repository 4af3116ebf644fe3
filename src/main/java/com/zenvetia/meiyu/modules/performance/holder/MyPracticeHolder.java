/*
 * Renders one practice assignment row with its name, publish date, deadline, status label and type
 * icon. Tapping the row asks the hosting PracticeV6Activity to load that assignment's details.
 * Because holders are recycled, each bind first resets the status text, colour and visibility,
 * then overwrites them from state, deadline and stype. The private helpers turn per-type question
 * counts into text lines for the LineTextView.
 */
package com.zenvetia.meiyu.modules.performance.holder;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.LineTextView;
import com.zenvetia.meiyu.modules.performance.model.GetPracticeBean;
import com.zenvetia.meiyu.modules.performance.widget.PracticeV6Activity;
import com.zenvetia.meiyu.modules.pk.vo.request.AppreciationDetailsRequest;
import com.zenvetia.meiyu.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class MyPracticeHolder extends BaseViewHolder<GetPracticeBean> {

    /**
     * Field initializers run after super(parent, res) returns, so the inflated item view already
     * exists when $ looks these ids up.
     */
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
    LinearLayout root = $(R.id.root);


    public MyPracticeHolder (ViewGroup parent, int res){
        super(parent, res);
    }


    @Override
    public void setData(final GetPracticeBean data) {
        super.setData(data);
        tv_work_name.setText(data.name);
        // create_time and deadline_time are timestamp strings, each formatted with a new
        // SimpleDateFormat on every bind.
        tv_work_publish_date.setText
                (StringUtils.timestamp2DateStr(data.create_time, new SimpleDateFormat("MM/dd"))
                );
        tv_work_end_time.setText("截止时间："
                +StringUtils.timestamp2DateStr(data.deadline_time,new SimpleDateFormat("MM/dd HH:mm")));

        // Reset to the default colour and blank text first, or a recycled holder would keep the
        // previous row's status.
        tv_work_time_remaining.setTextColor(Color.parseColor("#25D59C"));
        tv_work_time_remaining.setText("");
        // State "3" always shows "ended" in the second colour, whatever the deadline is.
        if(data.state.equals("3")){
            tv_work_time_remaining.setText("已结束");
            tv_work_time_remaining.setTextColor(Color.parseColor("#FF7300"));
        }else{
            if(!StringUtils.isEmpty(data.deadline_time)){
                // The deadline is in seconds, so the current time in milliseconds is divided by
                // 1000. For example, deadline 1000 and now 900 gives 100, shown as in progress,
                // while 0 or less shows timed out. An empty deadline leaves the text blank.
                long time = Long.parseLong(data.deadline_time)- System.currentTimeMillis()/1000;
                tv_work_time_remaining.setText(time>0?"进行中":"已超时");
            }
        }

        // Visibility is reset before the switch. An stype outside "0" to "3" keeps the icon
        // visible with whatever placeholder the previous bind set.
        sdv_practice_type.setVisibility(View.VISIBLE);
        ltv_homework.setVisibility(View.GONE);
        ll_music.setVisibility(View.GONE);
        ll_paint.setVisibility(View.GONE);
        switch (data.stype){
            case "1"://音乐
                sdv_practice_type.getHierarchy()
                        .setPlaceholderImage(R.mipmap.image_music);
                break;
            case "2"://美术
                sdv_practice_type.getHierarchy()
                        .setPlaceholderImage(R.mipmap.image_paint);
                break;
            case "0"://综合
                sdv_practice_type.getHierarchy()
                        .setPlaceholderImage(R.mipmap.image_all);
                break;
            case "3"://自主练习
                // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not
                // shift.
                sdv_practice_type.setVisibility(View.INVISIBLE);
                break;
        }

        // The request carries only the item and record ids. The cast requires the holder's context
        // to be a PracticeV6Activity, or the tap throws ClassCastException.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppreciationDetailsRequest request = new AppreciationDetailsRequest();
                request.item_id = data.item_id;
                request.record_id = data.record_id;
                ((PracticeV6Activity )getContext()).getItem(request);
            }
        });
    }


    /**
     * Collects the text lines into a new list and hands it to ltv_homework, which this method sets
     * to GONE.
     */
    private void setTopicTypeSize(int singlechoice, int judge, int sing, int line,
                                  int sort, int jigsa, int dot, int fill_color, int match_color,
                                  int fill_blank){
        List<String> texts;
        texts = new ArrayList<>();
        setTopicType(singlechoice, judge, sing, line, sort,jigsa, dot, fill_color, match_color, fill_blank,texts);
        ltv_homework.setVisibility(View.GONE);
        ltv_homework.setTexts(texts);
    }

    private void setTopicType(int singlechoice, int judge, int sing, int line,
                              int sort, int jigsa, int dot, int fill_color, int match_color,
                              int fill_blank,List<String> texts){
        // One line per type with a positive count, in a fixed order. For example, singlechoice 3,
        // judge 0 and sing 2 gives the choice line and then the singing line.
        if (singlechoice>0) texts.add("选择题:"+ singlechoice+"题");
        if (judge>0) texts.add("判断题:"+ judge+"题");
        if (sing>0) texts.add("唱奏题:"+ sing+"题");
        if (line>0) texts.add("连线题:"+ line+"题");
        if (sort>0) texts.add("排序题:"+ sort+"题");
        if (jigsa>0) texts.add("拼图题:"+ jigsa+"题");
        if (dot>0) texts.add("点线题:"+ dot+"题");
        if (fill_color>0) texts.add("填色题:"+ fill_color+"题");
        if (match_color>0) texts.add("配色题:"+ match_color+"题");
        if (fill_blank>0) texts.add("填空题:"+ fill_blank+"题");
    }
}
