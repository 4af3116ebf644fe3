/*
 * Binds a score summary row, showing the grade with a term suffix and the score level text as
 * given.
 */
package com.zenvetia.meiyu.modules.archive.holders;

import android.view.ViewGroup;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.archive.beans.ScoreStatisticsBean;

public class GradeScoreViewHolder extends BaseViewHolder<ScoreStatisticsBean> {
    TextView text_grade = $(R.id.text_grade);
    TextView score_level = $(R.id.score_level);

    public GradeScoreViewHolder(ViewGroup parent, int res) {
        super(parent, res);
    }

    @Override
    public void setData(ScoreStatisticsBean object) {
        super.setData(object);
        // String concatenation turns a null grade into the text "null" before the suffix.
        text_grade.setText(object.grade + "学期");
        score_level.setText(object.score_level);
    }
}
