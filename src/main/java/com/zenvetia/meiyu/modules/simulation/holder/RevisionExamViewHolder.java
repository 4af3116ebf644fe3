/*
 * Fills one revision exam row with a title, a description, a coloured subject badge and the last
 * score. The description is built from the paper edition, grade, semester and totals. setData
 * writes the views one after another. Three private helpers turn the coded strings into Chinese
 * labels, and each falls back to the generic label for unknown codes.
 */
package com.zenvetia.meiyu.modules.simulation.holder;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.simulation.beans.ExamBean;
import com.zenvetia.meiyu.utils.StringUtils;

public class RevisionExamViewHolder extends BaseViewHolder<ExamBean> {

    TextView tv_exam_title;
    TextView tv_exam_des;
    TextView tv_item_revision_exam_last_score;//上次得分
    TextView tv_exam_type;
    public RevisionExamViewHolder(ViewGroup parent, int resId) {
        super(parent, resId);
        tv_exam_title=$(R.id.tv_item_revision_exam_title);
        tv_exam_des=$(R.id.tv_item_revision_exam_des);
        tv_exam_type=$(R.id.tv_item_revision_exam_type);
        tv_item_revision_exam_last_score=$(R.id.tv_item_revision_exam_last_score);


    }

    @Override
    public void setData(ExamBean data) {
        super.setData(data);
        // The span below paints the two-character label prefix transparent, so it still takes up
        // width and pushes the name right without being seen. The span ends at index 2, which is
        // exactly the label's length.
        SpannableStringBuilder name = new SpannableStringBuilder("名称"+data.getName());
        ForegroundColorSpan labelSpan = new ForegroundColorSpan(Color.TRANSPARENT);
        name.setSpan(labelSpan, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_exam_title.setText(name);
        StringBuilder paperStringBuilder = new StringBuilder();
        // The edition label comes first; when paper_range is empty nothing is added, so the
        // description may start with the grade.
        if(!StringUtils.isEmpty(data.getPaper_range())){
            paperStringBuilder.append( getPaperString(data.getPaper_range()));
        }

        // The grade and semester are added only when grade is non-empty. Otherwise the description
        // shows the paper and the totals.
        if(!StringUtils.isEmpty(data.getGrade())){
            String grade = getGradeString(data.getGrade());
            paperStringBuilder.append(grade);
            // An unknown grade code yields the generic label, and then the semester is skipped.
            // For example, grade "0" gives the edition label plus the generic label and no
            // semester.
            if(grade.equals("通用")){
                // Every branch ends with the same tail: two spaces, the question count and the
                // score total. For example, grade 1, semester 1, 20 questions and 100 points give
                // the edition label, 七年级上学期, then "  20题 (共100分)".
                tv_exam_des.setText(paperStringBuilder.toString()+"  "+data.getQuestion_total()+"题 (共"+data.getScore_total()+"分)");
            }else{
                if(!StringUtils.isEmpty(data.getSemester())){
                    paperStringBuilder.append(getSemeString(data.getSemester()));
                }
                tv_exam_des.setText(paperStringBuilder.toString()+"  "+data.getQuestion_total()+"题 (共"+data.getScore_total()+"分)");
            }
        }else{
            tv_exam_des.setText(paperStringBuilder.toString()+"  "+data.getQuestion_total()+"题 (共"+data.getScore_total()+"分)");
        }
        //1:音乐 2:美术 3:综合
        switch (data.stype){
            case 1:// 音乐
                tv_exam_type.setBackgroundResource(R.drawable.test_round_music_blue);
                tv_exam_type.setText("音乐");

                break;
            case 2://美术
                tv_exam_type.setBackgroundResource(R.drawable.test_round_art_orange);
                tv_exam_type.setText("美术");

                break;
            case 3://综合
                tv_exam_type.setBackgroundResource(R.drawable.test_round_zonghe_green);
                tv_exam_type.setText("综合");
                break;
        }


        // An empty recent score shows the not-practised text instead of a number.
        if(!StringUtils.isEmpty(data.getRecent_score())){
            tv_item_revision_exam_last_score.setText("上次得分: "+data.getRecent_score()+"分");
        }else{
            tv_item_revision_exam_last_score.setText("上次得分: 未练习");
        }

    }
    /**
     * Maps edition codes 1 and 3 to their labels; any other code, 2 included, returns the generic
     * label.
     */
    private String getPaperString(String paper){
        switch (paper){
            case "1":
                return "苏少版";
            case "3":
                return "人音版";
        }
        return "通用";
    }

    /**
     * Case order does not matter here: 7 comes after 8 and 9 but still maps to fourth grade. The
     * generic label returned by default is the value setData checks before it decides to drop the
     * semester.
     */
    private String getGradeString(String grade){
        String gradeR = "";
        switch (grade){
            case "1":
                gradeR="七年级";
                break;
            case "2":
                gradeR="八年级";
                break;
            case "3":
                gradeR="九年级";
                break;
            case "4":
                gradeR="一年级";
                break;
            case "5":
                gradeR="二年级";
                break;
            case "6":
                gradeR="三年级";
                break;
            case "8":
                gradeR="五年级";
                break;
            case "9":
                gradeR="六年级";
                break;
            case "7":
                gradeR="四年级";
                break;
            default:
                gradeR = "通用";
                break;
        }
        return gradeR;
    }

    /**
     * Any code other than 1 or 2 gives the generic label, which is then appended after the grade.
     */
    private String getSemeString(String sems){
        switch (sems){
            case "1":
                return "上学期";
            case "2":
                return "下学期";
        }
        return "通用";
    }
}
