/*
 * Lists add-friend entries; each row is an AddFriendViewHolder built from add_friend_item and
 * given the adapter's context.
 */
package com.zenvetia.meiyu.modules.im.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.im.beans.AddFriendBean;
import com.zenvetia.meiyu.modules.im.holder.AddFriendViewHolder;

/**
 * 描述：添加好友
 */

public class AddFriendAdapter extends RecyclerArrayAdapter<AddFriendBean> {

    /**
     * Kept so each new view holder can receive the context passed to the constructor.
     */
    Context context;
    public AddFriendAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new AddFriendViewHolder(context,parent,R.layout.add_friend_item);
    }
}
