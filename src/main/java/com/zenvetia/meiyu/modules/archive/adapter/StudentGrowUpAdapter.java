/*
 * Feeds StudentGrowUpBean items to a recycler list through StudentGrowUpViewHolder on
 * item_grow_up_new. Each holder gets the type given at construction. The holder does all the
 * binding, and the adapter keeps no other state.
 */
package com.zenvetia.meiyu.modules.archive.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.archive.beans.StudentGrowUpBean;
import com.zenvetia.meiyu.modules.archive.holders.StudentGrowUpViewHolder;

/**
 * 班级空间-个人成长
 */
public class StudentGrowUpAdapter extends RecyclerArrayAdapter<StudentGrowUpBean> {
    private int type;
    public StudentGrowUpAdapter(Context context,int type) {
        super(context);
        this.type = type;
    }
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The same holder kind is built for every view type.
        return new StudentGrowUpViewHolder(parent, R.layout.item_grow_up_new,type);
    }
}
