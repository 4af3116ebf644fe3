/*
 * Binds a row with a grade, a score or no-score text, and a record count. The earned part of the
 * score is drawn in a highlight colour. Clicking the row posts an ItemClickGradeEvent with the
 * grade's index, its name and the type this holder was built with.
 */
package com.zenvetia.meiyu.modules.archive.holders;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.event.BusProvider;
import com.zenvetia.meiyu.event.ItemClickGradeEvent;
import com.zenvetia.meiyu.modules.archive.beans.ScoreStatisticsBean;

public class ScoreStatistic2ViewHolder extends BaseViewHolder<ScoreStatisticsBean> {

    TextView tv_grade = $(R.id.tv_grade);
    TextView tv_score = $(R.id.tv_score);
    TextView tv_num = $(R.id.tv_num);
    LinearLayout ll_item = $(R.id.ll_item);

    /**
     * Set once in the constructor and sent with every click event from this holder.
     */
    int type;

    public ScoreStatistic2ViewHolder(ViewGroup parent, int res, int type) {
        super(parent, res);
        this.type = type;
    }

    @Override
    public void setData(final ScoreStatisticsBean object) {
        super.setData(object);
        tv_grade.setText(object.grade);
        // A score of -1 marks a grade with no score yet.
        if (object.my_score == -1) {
            tv_score.setText("暂无评分");
        } else {
            // Only the first tempStr.length() characters are coloured, which is the earned score.
            // For 85/100 the span covers 0 to 2, i.e. "85".
            SpannableString spannableString = new SpannableString(object.my_score + "/" + object.totle_score);
            String tempStr = String.valueOf(object.my_score);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff7e7e")), 0, tempStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_score.setText(spannableString);
        }
        // Appending "" turns the count into text. An int passed directly would pick the
        // setText(int) overload, which expects a string resource id.
        tv_num.setText(object.recode_num + "");

        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BusProvider.getBusInstance().post(new ItemClickGradeEvent(object.gradeIndex, object.grade, type));
            }
        });
    }
}
