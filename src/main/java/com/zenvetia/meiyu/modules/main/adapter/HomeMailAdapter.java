/*
 * Lists HomeMailBean items with the easyrecyclerview RecyclerArrayAdapter. Every view type gets a
 * new HomeMailHolder built from the parent and the item_home_mail layout.
 */
package com.zenvetia.meiyu.modules.main.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.main.beans.HomeMailBean;
import com.zenvetia.meiyu.modules.main.holder.HomeMailHolder;

public class HomeMailAdapter extends RecyclerArrayAdapter<HomeMailBean> {

    public HomeMailAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeMailHolder(parent, R.layout.item_home_mail);
    }
}
