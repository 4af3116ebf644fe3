/*
 * Feeds ZoneActivityBean items to a recycler list. RecyclerArrayAdapter holds the items, and every
 * view type gets a ZoneActivityViewHolder on item_zone_activity, which does all the binding.
 */
package com.zenvetia.meiyu.modules.archive.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.archive.beans.ZoneActivityBean;
import com.zenvetia.meiyu.modules.archive.holders.ZoneActivityViewHolder;

public class ZoneActivityAdapter extends RecyclerArrayAdapter<ZoneActivityBean> {
    public ZoneActivityAdapter(Context context) {
        super(context);
    }
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ZoneActivityViewHolder(parent, R.layout.item_zone_activity);
    }
}
