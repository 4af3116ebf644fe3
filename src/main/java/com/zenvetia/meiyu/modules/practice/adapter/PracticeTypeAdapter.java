/*
 * RecyclerArrayAdapter listing PracticeTypeBean items. Every row, whatever its view type, is a
 * PracticeTypeViewHolder inflated from item_practice_select, and the holder does all the data
 * binding.
 */
package com.zenvetia.meiyu.modules.practice.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.practice.beans.PracticeTypeBean;
import com.zenvetia.meiyu.modules.practice.holder.PracticeTypeViewHolder;

public class PracticeTypeAdapter extends RecyclerArrayAdapter<PracticeTypeBean> {
    public PracticeTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new PracticeTypeViewHolder(parent, R.layout.item_practice_select);
    }
}
