/*
 * Backs a list of GetGrowthYearDetailResponse.DataBeanX.GrowMonthBean entries by creating one
 * GrowUpMonthDetailViewHolder per row over the item_list_grow_year_detail layout; the items are
 * held by the RecyclerArrayAdapter base.
 */
package com.zenvetia.meiyu.modules.myHomeWork.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.myHomeWork.holder.GrowUpMonthDetailViewHolder;
import com.zenvetia.meiyu.modules.myHomeWork.vo.response.GetGrowthYearDetailResponse;

public class GrowUpMonthDetailAdapter extends RecyclerArrayAdapter<GetGrowthYearDetailResponse.DataBeanX.GrowMonthBean> {
    public GrowUpMonthDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new GrowUpMonthDetailViewHolder(parent, R.layout.item_list_grow_year_detail);
    }
}
