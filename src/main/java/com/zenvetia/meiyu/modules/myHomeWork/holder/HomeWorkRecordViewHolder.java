/*
 * Binds one homework record to a list row: its name, publish date, submit time, a subject label,
 * the question counts per type and an optional remark link. Dates in the current year are shown
 * without the year. Counts come from a two-level map in which the outer key picks group 1 or 2 and
 * the inner key picks a question type, and the same inner key can mean a different type in each
 * group. The totals become labelled strings for the LineTextView, and a tap on the remark passes
 * the row's adapter position to OnButtonClickListener.
 */
package com.zenvetia.meiyu.modules.myHomeWork.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.LineTextView;
import com.zenvetia.meiyu.modules.myHomeWork.bean.HomeWorkQuestions;
import com.zenvetia.meiyu.modules.myHomeWork.bean.HomeWorkRecordBean;
import com.zenvetia.meiyu.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class HomeWorkRecordViewHolder extends BaseViewHolder<HomeWorkRecordBean> {
    TextView tv_work_name=$(R.id.tv_work_name);
    TextView tv_work_publish_date=$(R.id.tv_work_publish_date);
    TextView tv_work_end_time=$(R.id.tv_work_end_time);
    LineTextView ltv_homework_record=$(R.id.ltv_homework_record);
    TextView tv_remark=$(R.id.tv_remark);
    TextView sdv_practice_type=$(R.id.sdv_practice_type);
    public HomeWorkRecordViewHolder(ViewGroup parent, int res) {
        super(parent, res);
    }

    @Override
    public void setData(HomeWorkRecordBean vo) {
        super.setData(vo);
        //作业名称
        tv_work_name.setText(vo.name);
        //作业发布日期
        Calendar mCalendar = Calendar.getInstance();
        // The current year as a four-digit string, used as a prefix test against the
        // yyyy-formatted dates below.
        String currentYear=String.valueOf(mCalendar.get(Calendar.YEAR));
        // The date is first formatted with its year. If the result is non-empty and does not start
        // with the current year, it is shown as is. Otherwise it is formatted again as MM/dd, and
        // an empty result also takes this path.
        String startTime = StringUtils.timestamp2DateStr(vo.create_time, new SimpleDateFormat("yyyy/MM/dd"));
        if (!StringUtils.isEmpty(startTime)&&!startTime.startsWith(currentYear)){
            tv_work_publish_date.setText(startTime);
        }else {//需要转换为MM/dd
            tv_work_publish_date.setText(StringUtils.timestamp2DateStr(vo.create_time, new SimpleDateFormat("MM/dd")));
        }
        //提交时间
        String endTime = StringUtils.timestamp2DateStr(vo.submit_time, new SimpleDateFormat("yyyy/MM/dd HH:mm"));
        // The submit time follows the same rule but keeps hours and minutes, and both branches
        // append the submit suffix.
        if (!StringUtils.isEmpty(endTime)&&!endTime.startsWith(currentYear)){
            tv_work_end_time.setText(endTime+" 提交");
        }else {//需要转换为MM/dd
            tv_work_end_time.setText(StringUtils.timestamp2DateStr(vo.submit_time, new SimpleDateFormat("MM/dd HH:mm"))+" 提交");
        }
        //按题型统计题目数量
        int choiceCount = 0;
        int judgeCount = 0;
        int songCount = 0;
        int completionCount = 0;

        int sortCount = 0;
        int puzzleCount = 0;
        int dotCount = 0;
        int fillColorCount = 0;
        int colorMatchCount = 0;
        int fillBlankCount = 0;

        Map<Integer, ArrayList<HomeWorkQuestions>> workMap =null;
        // In group 1, inner keys 1 and 2 both count as choice questions, 10 as judge and 11 as
        // connect-line. Every other key counts as sing-and-play.
        workMap = vo.questions.get(1);
        if (workMap != null) {
            ArrayList<HomeWorkQuestions> questionChoice = workMap.get(1);
            if (questionChoice != null) {
                choiceCount += questionChoice.size();
            }
            if (workMap.get(2) != null) {
                choiceCount += workMap.get(2).size();
            }
            if (workMap.get(10) != null) {
                judgeCount += workMap.get(10).size();
            }
            if (workMap.get(11) != null) {
                completionCount += workMap.get(11).size();
            }
            // Keys already counted above are skipped so no list is added twice. Each remaining
            // list is read through vo.questions.get(1), which is the same map as workMap.
            for (Integer key : workMap.keySet()) {
                if (key == 1 || key == 2 || key == 10||key==11) {
                    continue;
                }
                ArrayList<HomeWorkQuestions> questions = vo.questions.get(1).get(key);
                if (questions != null) {
                    songCount += questions.size();
                }
            }
        }
        // Group 2 maps its keys differently: 1 and 2 are choice, 3 is judge, 4 is connect-line,
        // and 6 to 11 each map to their own type. Key 5 and keys above 11 are not counted. For
        // example, a list under key 10 counts as judge in group 1 but as colour-match here.
        workMap = vo.questions.get(2);
        if (workMap != null) {
            ArrayList<HomeWorkQuestions> questionChoice = workMap.get(1);
            if (questionChoice != null) {
                choiceCount += questionChoice.size();
            }
            if (workMap.get(2) != null) {
                choiceCount += workMap.get(2).size();
            }
            if (workMap.get(3) != null) {
                judgeCount += workMap.get(3).size();
            }
            if (workMap.get(4) != null) {
                completionCount += workMap.get(4).size();
            }
            if(workMap.get(6)!=null){
                sortCount += workMap.get(6).size();
            }
            if(workMap.get(7)!=null){
                puzzleCount += workMap.get(7).size();
            }
            if(workMap.get(8)!=null){
                dotCount += workMap.get(8).size();
            }
            if(workMap.get(9)!=null){
                fillColorCount += workMap.get(9).size();
            }
            if(workMap.get(10)!=null){
                colorMatchCount += workMap.get(10).size();
            }
            if(workMap.get(11)!=null){
                fillBlankCount += workMap.get(11).size();
            }
        }

        //各练习类型对应的数目显示的文字和背景图片
        switch (vo.stype) {
            // stype values 1, 2 and 3 select the music, art and comprehensive labels and
            // backgrounds. Any other value leaves the label's text and background as the previous
            // bind set them.
            case 1: {
                sdv_practice_type.setText("音乐");
                sdv_practice_type.setBackgroundResource(R.drawable.test_round_music_blue);
            }
            break;
            case 2: {
                sdv_practice_type.setText("美术");
                sdv_practice_type.setBackgroundResource(R.drawable.test_round_art_orange);
            }
            break;
            case 3: {
                sdv_practice_type.setText("综合");
                sdv_practice_type.setBackgroundResource(R.drawable.test_round_zonghe_green);
            }
            break;
        }

        //题型列表
        List<String> texts = new ArrayList<>(); ;
        // Entries are added in a fixed order and only for non-zero counts. With 2 choice, 0 judge
        // and 3 sing-and-play questions, the list is "选择题:2题", "唱奏题:3题".
        if (choiceCount > 0) {
            texts.add("选择题:" + choiceCount + "题");
        }
        if (judgeCount > 0) {
            texts.add("判断题:" + judgeCount + "题");
        }
        if (songCount > 0) {
            texts.add("唱奏题:" + songCount + "题");
        }
        if (completionCount > 0) {
            texts.add("连线题:" + completionCount + "题");
        }

        if (sortCount > 0) {
            texts.add("排序题:" + sortCount + "题");
        }
        if (puzzleCount > 0) {
            texts.add("拼图题:" + puzzleCount + "题");
        }
        if (dotCount > 0) {
            texts.add("点线题:" + dotCount + "题");
        }
        if (fillColorCount > 0) {
            texts.add("填色题:" + fillColorCount + "题");
        }
        if (colorMatchCount > 0) {
            texts.add("配色题:" + colorMatchCount + "题");
        }
        if (fillBlankCount > 0) {
            texts.add("填空题:" + fillBlankCount + "题");
        }

        ltv_homework_record.setTexts(texts);

        if (StringUtils.isEmpty(vo.contents)){
            tv_remark.setVisibility(View.GONE);
        }else{
            // The remark is shown only when contents is non-empty. Each such bind attaches a new
            // listener, replacing the one from the previous item.
            tv_remark.setVisibility(View.VISIBLE);
            tv_remark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the tap happens, so it reflects the row's current
                    // place in the adapter. onButtonClickListener has to be set through the setter
                    // before any tap.
                    onButtonClickListener.onClick(getAdapterPosition());
                }
            });
        }
    }

    public OnButtonClickListener onButtonClickListener;

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener){
        this.onButtonClickListener=onButtonClickListener;
    }

    /**
     * Callback for taps on the remark. It receives the adapter position of the tapped row.
     */
    public interface OnButtonClickListener{
        void onClick(int position);
    }
}
