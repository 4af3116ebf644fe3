/*
 * RecyclerArrayAdapter over plain strings. Every row, regardless of view type, is a
 * PrimaryPracticeViewHolder inflated from item_primary_pracitce, which binds the string.
 */
package com.zenvetia.meiyu.modules.practice.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.practice.holder.PrimaryPracticeViewHolder;

public class PrimaryPracticeAdapter extends RecyclerArrayAdapter<String> {
    public PrimaryPracticeAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new PrimaryPracticeViewHolder(parent, R.layout.item_primary_pracitce);
    }
}
