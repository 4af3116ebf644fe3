/*
 * Draws one bar of a score chart whose pixel width is already worked out in the bean's
 * progress_width, with the grade label beside it.
 */
package com.zenvetia.meiyu.modules.archive.holders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.archive.beans.ScoreStatisticsBean;

public class ScoreStatisticViewHolder extends BaseViewHolder<ScoreStatisticsBean> {

    TextView progress = $(R.id.progress);
    TextView text_grade = $(R.id.text_grade);
    int max_width;
    int type;


    public ScoreStatisticViewHolder(ViewGroup parent, int res, int max_width, int type) {
        super(parent, res);
        this.max_width = max_width;
        this.type = type;
    }

    @Override
    public void setData(ScoreStatisticsBean object) {
        super.setData(object);
        RelativeLayout.LayoutParams re_params = (RelativeLayout.LayoutParams) progress.getLayoutParams();
        // The width is used as given, in pixels; zero hides the bar completely.
        re_params.width = object.progress_width;
        if (object.progress_width == 0) {
            progress.setVisibility(View.GONE);
            // The params are applied in both branches, so a reused holder never keeps the bar
            // width from an earlier item.
            progress.setLayoutParams(re_params);
        } else {
            progress.setVisibility(View.VISIBLE);
            progress.setLayoutParams(re_params);
        }
        text_grade.setText(object.grade);
    }
}
