/*
 * Recycler adapter for the search history list, holding SearchShopHisBean items in the
 * RecyclerArrayAdapter base.
 */
package com.zenvetia.meiyu.modules.musicMap.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.musicMap.bean.SearchShopHisBean;
import com.zenvetia.meiyu.modules.musicMap.holder.SearchHisHodler;

public class SearchHisAdapter extends RecyclerArrayAdapter<SearchShopHisBean> {

    public SearchHisAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row gets a SearchHisHodler inflated from item_search_history; unlike the shop
        // search adapter, no context is handed to the holder.
        return new SearchHisHodler(parent,R.layout.item_search_history);
    }
}
