/*
 * Lists discussion groups as forward targets, each shown by a ForwardDiscussionViewHolder from
 * forward_discussion_list_item.
 */
package com.zenvetia.meiyu.modules.im.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.im.beans.DiscussionBean;
import com.zenvetia.meiyu.modules.im.holder.ForwardDiscussionViewHolder;

/**
 * 描述：转发讨论组列表
 */

public class ForWardDiscussionAdapter extends RecyclerArrayAdapter<DiscussionBean> {
    public ForWardDiscussionAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ForwardDiscussionViewHolder(parent,R.layout.forward_discussion_list_item);
    }
}
