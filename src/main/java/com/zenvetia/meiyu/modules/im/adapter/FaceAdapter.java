/*
 * Fills the emoji keyboard grid, one FaceViewHolder per FaceBean, inflated from item_face.
 */
package com.zenvetia.meiyu.modules.im.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.im.beans.FaceBean;
import com.zenvetia.meiyu.modules.im.holder.FaceViewHolder;

/**
 * 描述：表情键盘
 */

public class FaceAdapter extends RecyclerArrayAdapter<FaceBean> {

    public FaceAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new FaceViewHolder(parent,R.layout.item_face);
    }

}
