/*
 * Recycler adapter for shop search results whose item storage comes from RecyclerArrayAdapter; it
 * only decides how each row's view holder is made.
 */
package com.zenvetia.meiyu.modules.musicMap.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.musicMap.bean.MusicShopFromServer;
import com.zenvetia.meiyu.modules.musicMap.holder.SearchHodler;

public class SearchAdapter extends RecyclerArrayAdapter<MusicShopFromServer.ListBean.ResultsBean> {
    Context context;
    public SearchAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses a SearchHodler built from the stored context, the parent and the
        // item_music_search_shop layout, whatever the view type.
        return new SearchHodler(context,parent,R.layout.item_music_search_shop);
    }
}
