/*
 * Lists conversations that can be forward targets, one ForwardViewHolder per MessageListBean.
 */
package com.zenvetia.meiyu.modules.im.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.im.beans.MessageListBean;
import com.zenvetia.meiyu.modules.im.holder.ForwardViewHolder;

import java.util.List;

/**
 * 描述：转发列表
 */

public class ForWardAdapter extends RecyclerArrayAdapter<MessageListBean> {

    /**
     * The same list object passed in at construction, shared with every view holder created.
     */
    List<MessageListBean> forwardList;
    public ForWardAdapter(Context context,List<MessageListBean> forwardList) {
        super(context);
        this.forwardList = forwardList;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ForwardViewHolder(parent,R.layout.forward_list_item,forwardList);
    }
}
