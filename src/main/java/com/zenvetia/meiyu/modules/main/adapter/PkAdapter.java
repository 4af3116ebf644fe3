/*
 * Feeds PK items into a recycler list, building each row as a PkViewHolder on the item_home_pk
 * layout. Each holder gets the context and reward-receive listener given at construction, so every
 * row reports reward taps to that one listener.
 */
package com.zenvetia.meiyu.modules.main.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.main.beans.PkBean;
import com.zenvetia.meiyu.modules.main.holder.PkViewHolder;

public class PkAdapter extends RecyclerArrayAdapter<PkBean> {

    Context context;
    PkViewHolder.OnRewardReceiveListener mListener;

    public PkAdapter(Context context, PkViewHolder.OnRewardReceiveListener listener) {
        super(context);
        this.context = context;
        this.mListener = listener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new PkViewHolder(context, parent, R.layout.item_home_pk, mListener);
    }
}
