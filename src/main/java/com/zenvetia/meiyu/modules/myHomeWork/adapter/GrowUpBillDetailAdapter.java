/*
 * Backs a list of GetGrowthDetailResponse.DataBeanX.ListBean entries by creating one
 * GrowUpBillDetailViewHolder per row over the item_list_grow_bill layout; the items themselves are
 * held by the RecyclerArrayAdapter base.
 */
package com.zenvetia.meiyu.modules.myHomeWork.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.myHomeWork.holder.GrowUpBillDetailViewHolder;
import com.zenvetia.meiyu.modules.myHomeWork.vo.response.GetGrowthDetailResponse;

public class GrowUpBillDetailAdapter extends RecyclerArrayAdapter<GetGrowthDetailResponse.DataBeanX.ListBean>{
    public GrowUpBillDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new GrowUpBillDetailViewHolder(parent,R.layout.item_list_grow_bill);
    }
}
