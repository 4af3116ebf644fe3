/*
 * Shows GifFaceBean items in a RecyclerArrayAdapter. Every view type gets a GifFaceViewHolder on
 * item_gif_face, and binding is left to that holder.
 */
package com.zenvetia.meiyu.modules.im.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.im.beans.GifFaceBean;
import com.zenvetia.meiyu.modules.im.holder.GifFaceViewHolder;

public class GifFaceAdapter extends RecyclerArrayAdapter<GifFaceBean> {

    public GifFaceAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new GifFaceViewHolder(parent, R.layout.item_gif_face);
    }
}
