/*
 * RecyclerArrayAdapter whose items are each a map from an Integer key to a list of PracticeBean.
 * Each map becomes one row built by ScantronViewHolder from item_scantron, and that holder does
 * the binding.
 */
package com.zenvetia.meiyu.modules.practice.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.practice.beans.PracticeBean;
import com.zenvetia.meiyu.modules.practice.holder.ScantronViewHolder;

import java.util.List;
import java.util.Map;

public class ScantronAdapter extends RecyclerArrayAdapter<Map<Integer,List<PracticeBean>>> {

    public ScantronAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ScantronViewHolder(parent, R.layout.item_scantron);
    }

}
