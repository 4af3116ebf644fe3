/*
 * Adapts a list of QaInfoBean items for a RecyclerView, with the data held by the base
 * RecyclerArrayAdapter. Every row uses a QaInfoListHolder on item_qa_info, because viewType is
 * ignored.
 */
package com.zenvetia.meiyu.modules.personal.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.personal.beans.QaInfoBean;
import com.zenvetia.meiyu.modules.personal.holder.QaInfoListHolder;

public class QaInfoListAdapter extends RecyclerArrayAdapter<QaInfoBean> {

    public QaInfoListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new QaInfoListHolder(parent,R.layout.item_qa_info);
    }
}
