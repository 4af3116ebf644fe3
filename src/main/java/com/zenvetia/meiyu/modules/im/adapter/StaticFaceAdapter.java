package com.zenvetia.meiyu.modules.im.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.im.beans.FaceBean;
import com.zenvetia.meiyu.modules.im.holder.StaticFaceViewHolder;

/**
 * One page of the built-in faces (7 columns, the delete key last).
 */
public class StaticFaceAdapter extends RecyclerArrayAdapter<FaceBean> {

    public StaticFaceAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new StaticFaceViewHolder(parent, R.layout.item_static_face);
    }
}
