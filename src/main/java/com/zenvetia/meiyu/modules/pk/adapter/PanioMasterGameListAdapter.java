/*
 * Supplies PanioMasterBean items to a RecyclerArrayAdapter and creates a PanioMasterListViewHolder
 * from item_panio_master_game for each row. The context and the game-selection listener given to
 * the constructor are handed to every holder, so all rows share the same listener.
 */
package com.zenvetia.meiyu.modules.pk.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.pk.bean.PanioMasterGameBean;
import com.zenvetia.meiyu.modules.pk.holder.PanioMasterListViewHolder;

public class PanioMasterGameListAdapter extends RecyclerArrayAdapter<PanioMasterGameBean.PanioMasterBean> {
    Context context;
    /**
     * The field has the same name as its interface type; where a value is expected, the name
     * refers to this field.
     */
    PanioMasterListViewHolder.OnGameItemSelectedListener OnGameItemSelectedListener;

    public PanioMasterGameListAdapter(Context context, PanioMasterListViewHolder.OnGameItemSelectedListener OnGameItemSelectedListener) {
        super(context);
        this.context = context;
        this.OnGameItemSelectedListener = OnGameItemSelectedListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new PanioMasterListViewHolder(context, OnGameItemSelectedListener, parent, R.layout.item_panio_master_game);
    }
}
