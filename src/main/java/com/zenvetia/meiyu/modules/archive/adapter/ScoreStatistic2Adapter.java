/*
 * Feeds ScoreStatisticsBean items to a recycler list through ScoreStatistic2ViewHolder on
 * layout_item_xueye. Apart from the items, the adapter keeps only type, which is fixed at
 * construction.
 */
package com.zenvetia.meiyu.modules.archive.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.archive.beans.ScoreStatisticsBean;
import com.zenvetia.meiyu.modules.archive.holders.ScoreStatistic2ViewHolder;

/**
 * 成绩统计
 */

public class ScoreStatistic2Adapter extends RecyclerArrayAdapter<ScoreStatisticsBean> {
    int type;
    public ScoreStatistic2Adapter(Context context,int type) {
        super(context);
        this.type = type;
    }
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every holder receives the same type value, whatever the view type.
        return new ScoreStatistic2ViewHolder(parent, R.layout.layout_item_xueye,type);
    }
}
