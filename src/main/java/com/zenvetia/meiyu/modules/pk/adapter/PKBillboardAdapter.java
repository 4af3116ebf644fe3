/*
 * Builds PKBillboardViewHolder rows from pk_billboard_list_itemlayout for school ranking entries.
 * Each holder receives the context and the typeId chosen at construction.
 */
package com.zenvetia.meiyu.modules.pk.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.pk.bean.PKBillboradBean;
import com.zenvetia.meiyu.modules.pk.holder.PKBillboardViewHolder;

public class PKBillboardAdapter extends RecyclerArrayAdapter<PKBillboradBean.SchoolRankingBean>{

    Context context;
    /**
     * Fixed for the adapter's lifetime and passed unchanged to every holder it creates.
     */
    int typeId;
    public PKBillboardAdapter(Context context,int typeId) {
        super(context);
        this.context=context;
        this.typeId=typeId;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int i) {
        return new PKBillboardViewHolder(context,viewGroup, R.layout.pk_billboard_list_itemlayout,typeId);
    }
}
