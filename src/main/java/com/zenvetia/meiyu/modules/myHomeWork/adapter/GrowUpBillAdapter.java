/*
 * Builds rows for a list of GrowUpBillBean items. The type given at construction is passed
 * unchanged to every GrowUpBillViewHolder it creates, so all rows of one adapter share it.
 */
package com.zenvetia.meiyu.modules.myHomeWork.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.myHomeWork.bean.GrowUpBillBean;
import com.zenvetia.meiyu.modules.myHomeWork.holder.GrowUpBillViewHolder;

public class GrowUpBillAdapter extends RecyclerArrayAdapter<GrowUpBillBean> {
    private int type;
    public GrowUpBillAdapter(Context context,int type) {
        super(context);
        this.type = type;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new GrowUpBillViewHolder(parent, R.layout.item_grow_bill_layout,type);
    }
}
