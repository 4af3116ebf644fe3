/*
 * Lists collected expressions in edit mode, using DeleteCollectedExpressionViewHolder and the
 * item_delete_collected_expression layout for each entry.
 */
package com.zenvetia.meiyu.modules.im.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.im.beans.CollectExpressionBean;
import com.zenvetia.meiyu.modules.im.holder.DeleteCollectedExpressionViewHolder;

/**
 * 描述：编辑模式
 */

public class DeleteCollectedExpressionAdapter extends RecyclerArrayAdapter<CollectExpressionBean.IdsBean> {

    public DeleteCollectedExpressionAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new DeleteCollectedExpressionViewHolder(parent,R.layout.item_delete_collected_expression);
    }
}
