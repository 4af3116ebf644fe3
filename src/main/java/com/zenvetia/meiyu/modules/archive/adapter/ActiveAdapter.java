/*
 * Lists activity-centre entries with EasyRecyclerView. Each row is an ActiveHolder that receives
 * the context and the item listener. The holder reports taps as OnItemClick with an id and a type
 * string.
 */
package com.zenvetia.meiyu.modules.archive.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.archive.holders.ActiveHolder;
import com.zenvetia.meiyu.modules.archive.vo.response.ActiveCenterResponse;

public class ActiveAdapter extends RecyclerArrayAdapter<ActiveCenterResponse> {
    private OnActiveItemListener mOnActiveItemListener;

    private Context mContext;

    public ActiveAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The listener is handed over when a holder is created, so it must be set before rows are
        // created; holders made earlier keep the listener, possibly null, that they were given.
        return new ActiveHolder(viewGroup, R.layout.item_active, mContext, mOnActiveItemListener);
    }

    public void setOnActiveItemListener(OnActiveItemListener onActiveItemListener) {
        mOnActiveItemListener = onActiveItemListener;
    }

    public interface OnActiveItemListener {
        void OnItemClick(String id, String activeCenterType);
    }
}
