package com.zenvetia.meiyu.modules.im.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.im.beans.FaceBean;
import com.zenvetia.meiyu.modules.im.holder.StaticFaceViewHolder;

/**
 * 内置表情的一页（7 列，最后一个为删除键）。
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
