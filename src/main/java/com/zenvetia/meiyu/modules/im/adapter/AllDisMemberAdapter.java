/*
 * Lists every member of a discussion group, one AllDisMemberViewHolder per member, inflated from
 * item_all_member.
 */
package com.zenvetia.meiyu.modules.im.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.im.beans.DiscussionMemberBean;
import com.zenvetia.meiyu.modules.im.holder.AllDisMemberViewHolder;

/**
 * 描述：查看全部成员
 */

public class AllDisMemberAdapter extends RecyclerArrayAdapter<DiscussionMemberBean>{
    public AllDisMemberAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new AllDisMemberViewHolder(parent,R.layout.item_all_member);
    }
}
