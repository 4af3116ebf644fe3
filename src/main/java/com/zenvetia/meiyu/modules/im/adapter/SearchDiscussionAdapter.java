/*
 * Shows discussion search results as DiscussionBean rows. Each is built as a
 * SearchDiscussionViewHolder on discussion_list_item, with binding left to that holder.
 */
package com.zenvetia.meiyu.modules.im.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.im.beans.DiscussionBean;
import com.zenvetia.meiyu.modules.im.holder.SearchDiscussionViewHolder;

public class SearchDiscussionAdapter extends RecyclerArrayAdapter<DiscussionBean> {

    public SearchDiscussionAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchDiscussionViewHolder(parent, R.layout.discussion_list_item);
    }
}
