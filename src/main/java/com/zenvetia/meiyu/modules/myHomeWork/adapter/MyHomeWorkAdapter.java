/*
 * Lists HomeWorkRecordBean entries with one MyHomeWorkViewHolder per row over item_myhomework. The
 * type given at construction is passed to each holder, so every row of one adapter uses the same
 * type, and viewType is ignored.
 */
package com.zenvetia.meiyu.modules.myHomeWork.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.myHomeWork.bean.HomeWorkRecordBean;
import com.zenvetia.meiyu.modules.myHomeWork.holder.MyHomeWorkViewHolder;

public class MyHomeWorkAdapter extends RecyclerArrayAdapter<HomeWorkRecordBean> {

    private int type;

    public MyHomeWorkAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHomeWorkViewHolder(parent, R.layout.item_myhomework, type);
    }
}
