/*
 * Lists NewFriendBean entries in a RecyclerArrayAdapter. Every view type gets a
 * NewFriendViewHolder on item_new_friend_list, and binding is left to that holder.
 */
package com.zenvetia.meiyu.modules.im.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.im.beans.NewFriendBean;
import com.zenvetia.meiyu.modules.im.holder.NewFriendViewHolder;

public class NewFriendAdapter extends RecyclerArrayAdapter<NewFriendBean> {

    public NewFriendAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewFriendViewHolder(parent, R.layout.item_new_friend_list);
    }
}
