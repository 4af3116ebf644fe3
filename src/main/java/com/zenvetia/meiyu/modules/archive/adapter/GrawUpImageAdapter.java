/*
 * Creates GrawItemImageViewHolder instances on the item_graw_up_image layout for a
 * RecyclerArrayAdapter of GrawUpImageBean. This class only decides which holder and layout each
 * row gets.
 */
package com.zenvetia.meiyu.modules.archive.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.archive.beans.GrawUpImageBean;
import com.zenvetia.meiyu.modules.archive.holders.GrawItemImageViewHolder;

public class GrawUpImageAdapter extends RecyclerArrayAdapter<GrawUpImageBean> {

    public GrawUpImageAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses this holder and layout.
        return new GrawItemImageViewHolder(parent, R.layout.item_graw_up_image);
    }
}
