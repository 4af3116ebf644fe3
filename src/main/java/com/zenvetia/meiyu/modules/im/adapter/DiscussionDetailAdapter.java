/*
 * Shows a discussion group's members as a grid of rows, mixed with function-button items.
 * getViewType reads each bean's isFunctionBtn and type to choose a view type. OnCreateViewHolder
 * turns that view type into a plain member holder or a function holder, which is also told whether
 * the viewer created the group.
 */
package com.zenvetia.meiyu.modules.im.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.im.beans.DiscussionMemberBean;
import com.zenvetia.meiyu.modules.im.holder.DiscussionDetailFunctionViewHolder;
import com.zenvetia.meiyu.modules.im.holder.DiscussionDetailViewHolder;

/**
 * 描述：讨论组详情
 */

public class DiscussionDetailAdapter extends RecyclerArrayAdapter<DiscussionMemberBean> {

    /**
     * View type codes returned by getViewType; all three rows share the item_dis_detail layout.
     */
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_FUNCTION_PLUS = 2;
    public static final int TYPE_FUNCTION_DEL = 3;

    /**
     * Passed to every function-button holder when it is created.
     */
    private boolean isCreateUid;

    public DiscussionDetailAdapter(Context context,boolean isCreateUid) {
        super(context);
        this.isCreateUid = isCreateUid;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // An unknown view type falls back to the plain member holder.
        switch (viewType){
            case TYPE_NORMAL:
                return new DiscussionDetailViewHolder(parent,R.layout.item_dis_detail);
            case TYPE_FUNCTION_PLUS:
            case TYPE_FUNCTION_DEL:
                return new DiscussionDetailFunctionViewHolder(parent,R.layout.item_dis_detail,isCreateUid);
            default:
                return new DiscussionDetailViewHolder(parent,R.layout.item_dis_detail);
        }
    }

    @Override
    public int getViewType(int position) {
        DiscussionMemberBean memberBean = getItem(position);
        // A function button with type 2 becomes the delete button, and any other type becomes the
        // add button; type is ignored for normal members.
        if (memberBean.isFunctionBtn){
            if (memberBean.type == 2){
                return TYPE_FUNCTION_DEL;
            }else {
                return TYPE_FUNCTION_PLUS;
            }
        }
        return TYPE_NORMAL;
    }

}
