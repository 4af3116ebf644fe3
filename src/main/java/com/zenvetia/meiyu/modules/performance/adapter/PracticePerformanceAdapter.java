/*
 * Binds a list of PracticePerformanceBean items to rows built from the item_performance layout,
 * and passes the same type value to every view holder it creates.
 */
package com.zenvetia.meiyu.modules.performance.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.performance.beans.PracticePerformanceBean;
import com.zenvetia.meiyu.modules.performance.holder.PracticePerformanceViewHolder;

public class PracticePerformanceAdapter extends RecyclerArrayAdapter<PracticePerformanceBean> {
    /**
     * Set once by the constructor and passed unchanged to each PracticePerformanceViewHolder.
     */
    int type;

    public PracticePerformanceAdapter(Context context,int type) {
        super(context);
        this.type = type;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new PracticePerformanceViewHolder(parent, R.layout.item_performance,type);
    }
}
