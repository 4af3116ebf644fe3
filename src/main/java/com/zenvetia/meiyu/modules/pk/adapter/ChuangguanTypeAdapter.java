/*
 * Recycler adapter for game-type entries in which position 0 reports view type 1. On a
 * GridLayoutManager, type 1 items take two spans and every other item takes one. Every item,
 * whatever its type, is built by the same ChuangGuanTypeViewHolder and layout.
 */
package com.zenvetia.meiyu.modules.pk.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.pk.bean.ChuangGuanTypeBean;
import com.zenvetia.meiyu.modules.pk.holder.ChuangGuanTypeViewHolder;

public class ChuangguanTypeAdapter extends RecyclerArrayAdapter<ChuangGuanTypeBean> {
    public Context context;

    public ChuangguanTypeAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChuangGuanTypeViewHolder(parent, R.layout.item_chuangguan_type, context);
    }

    @Override
    public int getViewType(int position) {
        // Only position 0 is singled out; every other position falls back to the base adapter's
        // type.
        if (position == 0) {
            return 1;
        } else {
            return super.getViewType(position);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // 第一个条目占2列
                    if (1 == getViewType(position)) {
                        return 2;
                    }
                    // 其余条目每个占一列
                    return 1;
                }
            });
        }
    }
}
