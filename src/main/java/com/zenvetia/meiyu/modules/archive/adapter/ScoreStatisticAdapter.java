/*
 * Feeds ScoreStatisticsBean items to a recycler list through ScoreStatisticViewHolder on
 * item_score_statistics. Each holder gets the max_width and type given at construction, and the
 * holder decides how they affect a row.
 */
package com.zenvetia.meiyu.modules.archive.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.archive.beans.ScoreStatisticsBean;
import com.zenvetia.meiyu.modules.archive.holders.ScoreStatisticViewHolder;

public class ScoreStatisticAdapter extends RecyclerArrayAdapter<ScoreStatisticsBean> {

    int max_width;
    int type;
    public ScoreStatisticAdapter(Context context,int max_width,int type) {
        super(context);
        this.max_width = max_width;
        this.type = type;
    }
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Both values are fixed for the adapter's lifetime, so changing them needs a new adapter.
        return new ScoreStatisticViewHolder(parent, R.layout.item_score_statistics,max_width,type);
    }


}
