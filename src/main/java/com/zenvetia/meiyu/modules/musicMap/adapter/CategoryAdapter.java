/*
 * Gives a RecyclerArrayAdapter over shop result items, creating each view holder as a
 * CategoryHodler with the item_music_category_shop layout and the context passed to the
 * constructor. The base class and the holder handle storing and binding the data.
 */
package com.zenvetia.meiyu.modules.musicMap.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.musicMap.bean.MusicShopFromServer;
import com.zenvetia.meiyu.modules.musicMap.holder.CategoryHodler;

public class CategoryAdapter extends RecyclerArrayAdapter<MusicShopFromServer.ListBean.ResultsBean> {
    Context context;
    public CategoryAdapter(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryHodler(parent, R.layout.item_music_category_shop,context);
    }
}
