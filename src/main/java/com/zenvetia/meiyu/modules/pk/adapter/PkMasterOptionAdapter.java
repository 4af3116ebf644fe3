/*
 * Holds wrapped SingleAnswer items as answer options in a RecyclerArrayAdapter and creates a
 * PkMasterOptionViewHolder per row from item_pk_master_option. It passes itself to each holder so
 * that holders can read and write the shared selection state. That state is a selected position
 * and a boolean selectedState, which this class only stores and gives no further meaning.
 */
package com.zenvetia.meiyu.modules.pk.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.pk.holder.PkMasterOptionViewHolder;
import com.zenvetia.meiyu.modules.practice.beans.ItemWrapper;
import com.zenvetia.meiyu.modules.practice.beans.SingleAnswer;

public class PkMasterOptionAdapter extends RecyclerArrayAdapter<ItemWrapper<SingleAnswer.Item>> {
    /**
     * -1 means no option has been chosen yet, since valid adapter positions start at 0.
     */
    public int selectedPostion = -1;
    /**
     * Defaults to false until a holder or caller sets it.
     */
    public boolean selectedState;

    public PkMasterOptionAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new PkMasterOptionViewHolder(parent, R.layout.item_pk_master_option, this);
    }

    public int getSelectedPostion() {
        return selectedPostion;
    }

    public void setSelectedPostion(int selectedPostion) {
        this.selectedPostion = selectedPostion;
    }

    public boolean isSelectedState() {
        return selectedState;
    }

    public void setSelectedState(boolean selectedState) {
        this.selectedState = selectedState;
    }
}
