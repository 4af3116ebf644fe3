/*
 * Holds the conversation list as MessageListBean rows. Each holder is built with this adapter and
 * the context, and lookups match items by id rather than by object equality.
 */
package com.zenvetia.meiyu.modules.im.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.im.beans.MessageListBean;
import com.zenvetia.meiyu.modules.im.holder.MessageListViewHolder;

public class MessageListAdapter extends RecyclerArrayAdapter<MessageListBean> {

    Context context;
    public MessageListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

        return new MessageListViewHolder(parent, R.layout.item_message_list,this,context);
    }

    @Override
    public int getPosition(MessageListBean sourceBean) {
        // Scans from the last row back and returns the first id match, so with duplicate ids the
        // last one wins; for example, ids a, b, a give 2 for a. Returns -1 when nothing matches,
        // and a null source id throws.
        int position = -1;
        for(int i=getCount()-1 ; i>=0 ; i--) {
            MessageListBean bean = getItem(i);
            String sourceId = sourceBean.id;
            if(sourceId.equals(bean.id)) {
                position = i;
                break;
            }
        }
        return position;
    }
}
