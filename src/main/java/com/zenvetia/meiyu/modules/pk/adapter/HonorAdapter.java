/*
 * Supplies the honour list as a RecyclerArrayAdapter of HonorBean items, whose rows are
 * HonorViewHolder instances built from item_honor.
 */
package com.zenvetia.meiyu.modules.pk.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.pk.bean.HonorBean;
import com.zenvetia.meiyu.modules.pk.holder.HonorViewHolder;

public class HonorAdapter extends RecyclerArrayAdapter<HonorBean> {
    public HonorAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row gets the same holder class and layout.
        return new HonorViewHolder(parent,R.layout.item_honor);
    }
}
