/*
 * Feeds ForwardBean items to a RecyclerArrayAdapter. Every view type gets a ForwardPopViewHolder
 * on the forward_pop_grid_item layout, and binding is left to that holder.
 */
package com.zenvetia.meiyu.modules.im.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.im.beans.ForwardBean;
import com.zenvetia.meiyu.modules.im.holder.ForwardPopViewHolder;

public class ForwardPopAdapter extends RecyclerArrayAdapter<ForwardBean> {

    public ForwardPopAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

        return new ForwardPopViewHolder(parent, R.layout.forward_pop_grid_item);
    }

}
