/*
 * Lists the user's collected expression faces, one CollectExpressionFaceViewHolder per entry,
 * inflated from item_collect_expression_face.
 */
package com.zenvetia.meiyu.modules.im.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.im.beans.CollectExpressionBean;
import com.zenvetia.meiyu.modules.im.holder.CollectExpressionFaceViewHolder;

/**
 * 描述：收藏表情
 */

public class CollectExpressionFaceAdapter extends RecyclerArrayAdapter<CollectExpressionBean.IdsBean> {

    public CollectExpressionFaceAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CollectExpressionFaceViewHolder(parent,R.layout.item_collect_expression_face);
    }
}
