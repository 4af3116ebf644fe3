/*
 * Lists GetPracticeBean records through the easyrecyclerview RecyclerArrayAdapter, building every
 * row as a MyPracticeHolder over the item_myhomework layout; viewType is ignored, so all rows
 * share one holder type.
 */
package com.zenvetia.meiyu.modules.performance.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.performance.holder.MyPracticeHolder;
import com.zenvetia.meiyu.modules.performance.model.GetPracticeBean;

public class PracticeAdapter extends RecyclerArrayAdapter<GetPracticeBean> {


    public PracticeAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyPracticeHolder(parent, R.layout.item_myhomework);
    }

}
