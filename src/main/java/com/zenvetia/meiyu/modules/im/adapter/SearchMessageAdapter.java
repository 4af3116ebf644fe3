package com.zenvetia.meiyu.modules.im.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.im.holder.SearchMessageViewHolder;
import com.zenvetia.meiyu.modules.im.vo.db.SearchMessageVO;

/**
 * 消息搜索找到的聊天消息。
 */
public class SearchMessageAdapter extends RecyclerArrayAdapter<SearchMessageVO> {

    public SearchMessageAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchMessageViewHolder(parent, R.layout.item_search_message);
    }
}
