/*
 * Shows friend search results as FriendsBean rows in a RecyclerArrayAdapter. Each is built as a
 * SearchFriendViewHolder on item_search_friend regardless of view type; the context is also kept
 * in a field.
 */
package com.zenvetia.meiyu.modules.im.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.im.beans.FriendsBean;
import com.zenvetia.meiyu.modules.im.holder.SearchFriendViewHolder;

public class SearchFriendAdapter extends RecyclerArrayAdapter<FriendsBean> {
    Context context;
    public SearchFriendAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchFriendViewHolder(parent, R.layout.item_search_friend);
    }

}
