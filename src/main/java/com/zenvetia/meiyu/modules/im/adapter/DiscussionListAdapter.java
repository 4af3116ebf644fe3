/*
 * Shows discussion groups with title rows mixed in; each DiscussionBean's isTitle flag picks the
 * title or content layout. getPosition finds a group by id.
 */
package com.zenvetia.meiyu.modules.im.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.im.beans.DiscussionBean;
import com.zenvetia.meiyu.modules.im.holder.DiscussionListViewHolder;
import com.zenvetia.meiyu.modules.im.holder.DiscussionTitleViewHolder;

/**
 * 描述：讨论组列表
 */

public class DiscussionListAdapter extends RecyclerArrayAdapter<DiscussionBean> {

    /**
     * View type codes from getViewType; anything else gets a content row.
     */
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_CONTENT = 2;
    public DiscussionListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType){
            case TYPE_CONTENT:
                return new DiscussionListViewHolder(parent,R.layout.discussion_list_item);
            case TYPE_TITLE:
                return new DiscussionTitleViewHolder(parent,R.layout.item_discussion_title);
            default:
                return new DiscussionListViewHolder(parent,R.layout.discussion_list_item);
        }
    }

    @Override
    public int getPosition(DiscussionBean discussionBean) {
        // Scans backward, so the last item with an equal id is returned, or -1 if none matches;
        // the given bean's id must be non-null.
        for(int i = getCount()-1;i>=0;i--){
            if(discussionBean.id.equals(getItem(i).id))
                return i;
        }
        return -1;
    }

    @Override
    public int getViewType(int position) {
        DiscussionBean lastBean = getItem(position);
        if (lastBean.isTitle){
            return TYPE_TITLE;
        }
        return TYPE_CONTENT;
    }
}
