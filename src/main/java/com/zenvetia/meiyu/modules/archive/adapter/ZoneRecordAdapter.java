/*
 * Feeds ZoneBean items to a recycler list through ZoneRecordViewHolder on item_zone_record. The
 * type fixed at construction is forwarded to every holder, and the holder does all the binding.
 */
package com.zenvetia.meiyu.modules.archive.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.archive.beans.ZoneBean;
import com.zenvetia.meiyu.modules.archive.holders.ZoneRecordViewHolder;

/**
 * 班级空间-班级动态适配器
 */

public class ZoneRecordAdapter extends RecyclerArrayAdapter<ZoneBean> {
    int type;
    public ZoneRecordAdapter(Context context,int type) {
        super(context);
        this.type = type;
    }
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // One holder kind serves all view types, and type cannot change after construction.
        return new ZoneRecordViewHolder(parent, R.layout.item_zone_record,type);
    }
}
