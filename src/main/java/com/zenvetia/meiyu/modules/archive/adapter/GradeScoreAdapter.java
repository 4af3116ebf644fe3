/*
 * Creates GradeScoreViewHolder instances on the item_score_grade layout for a RecyclerArrayAdapter
 * of ScoreStatisticsBean. This class only decides which holder and layout each row gets.
 */
package com.zenvetia.meiyu.modules.archive.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.archive.beans.ScoreStatisticsBean;
import com.zenvetia.meiyu.modules.archive.holders.GradeScoreViewHolder;

public class GradeScoreAdapter extends RecyclerArrayAdapter<ScoreStatisticsBean> {

    public GradeScoreAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses this holder and layout.
        return new GradeScoreViewHolder(parent, R.layout.item_score_grade);
    }
}
