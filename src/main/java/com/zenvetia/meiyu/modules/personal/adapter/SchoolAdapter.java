/*
 * Adapts a list of SchoolBean items for a RecyclerView, with the data held by the base
 * RecyclerArrayAdapter. Every row uses a SchoolViewHolder on item_modify_school, because viewType
 * is ignored.
 */
package com.zenvetia.meiyu.modules.personal.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.personal.beans.SchoolBean;
import com.zenvetia.meiyu.modules.personal.holder.SchoolViewHolder;

public class SchoolAdapter extends RecyclerArrayAdapter<SchoolBean> {

    public SchoolAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SchoolViewHolder(parent, R.layout.item_modify_school);
    }
}
