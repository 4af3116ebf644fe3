/*
 * Supplies PuzzleGameInfo items to a RecyclerArrayAdapter and creates a PuzzleListViewHolder for
 * each row from the item_puzzle layout. The context and button-click listener taken by the
 * constructor are passed to every holder, so all rows report to the same listener.
 */
package com.zenvetia.meiyu.modules.pk.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.pk.bean.PuzzleBean;
import com.zenvetia.meiyu.modules.pk.holder.PuzzleListViewHolder;

public class PuzzleListAdapter extends RecyclerArrayAdapter<PuzzleBean.PuzzleGameInfo>{
    Context context;
    PuzzleListViewHolder.OnButtonClickListener mButtonClickListener;
    public PuzzleListAdapter(Context context,PuzzleListViewHolder.OnButtonClickListener mButtonClickListener) {
        super(context);
        this.context = context;
        this.mButtonClickListener = mButtonClickListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new PuzzleListViewHolder(context,mButtonClickListener,parent,R.layout.item_puzzle);
    }
}
