/*
 * Binds ZoneMsgBean items to a recycler list. RecyclerArrayAdapter holds the items, and this class
 * only builds a GrowUpMessageViewHolder on item_growup_message for every view type, leaving
 * binding to that holder.
 */
package com.zenvetia.meiyu.modules.archive.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.archive.db.ZoneMsgBean;
import com.zenvetia.meiyu.modules.archive.holders.GrowUpMessageViewHolder;

public class GrowUpMessageAdapter extends RecyclerArrayAdapter<ZoneMsgBean> {
    public GrowUpMessageAdapter(Context context) {
        super(context);
    }
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new GrowUpMessageViewHolder(parent, R.layout.item_growup_message);
    }
}
