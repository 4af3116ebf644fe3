/*
 * Supplies PackageBean tabs to a RecyclerArrayAdapter. Every view type gets a GifTabViewHolder on
 * chat_gif_tab_item_layout. The context is kept in a field as well as passed to the superclass.
 */
package com.zenvetia.meiyu.modules.im.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.im.beans.PackageBean;
import com.zenvetia.meiyu.modules.im.holder.GifTabViewHolder;

public class GifAdapter extends RecyclerArrayAdapter<PackageBean> {
    Context context;

    public GifAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new GifTabViewHolder(parent, R.layout.chat_gif_tab_item_layout);
    }
}
