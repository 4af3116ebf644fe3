/*
 * List adapter for collected practice questions. Every row, whatever its view type, is a
 * CollectionViewHolder built from the item_collection layout that shows the question text.
 */
package com.zenvetia.meiyu.modules.myLibrary.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.myLibrary.holder.CollectionViewHolder;
import com.zenvetia.meiyu.modules.practice.beans.PracticeBean;

public class CollectionAdapter extends RecyclerArrayAdapter<PracticeBean> {

    public CollectionAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CollectionViewHolder(parent, R.layout.item_collection);
    }
}
