/*
 * Binds one PK master answer option and colours it from selection state kept in the adapter. The
 * selected row shows the right or error background according to adapter.isSelectedState, and every
 * other row shows the normal background.
 */
package com.zenvetia.meiyu.modules.pk.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.pk.adapter.PkMasterOptionAdapter;
import com.zenvetia.meiyu.modules.practice.beans.ItemWrapper;
import com.zenvetia.meiyu.modules.practice.beans.SingleAnswer;

public class PkMasterOptionViewHolder extends BaseViewHolder<ItemWrapper<SingleAnswer.Item>> {

    private PkMasterOptionAdapter adapter;
    TextView tv_option;
    public PkMasterOptionViewHolder(ViewGroup parent, int id, PkMasterOptionAdapter adapter) {
        super(parent, id);
        this.adapter = adapter;
        tv_option = (TextView) $(R.id.tv_item_pk_master_option);

    }

    @Override
    public void setData(ItemWrapper<SingleAnswer.Item> data) {
        super.setData(data);
        tv_option.setText(data.item.text);
        // The colour is decided only at bind time, so the adapter must rebind rows after changing
        // its selection. For example, selected position 2 with state false gives row 2 the error
        // background and all other rows the normal one.
        if (adapter.getSelectedPostion() == getAdapterPosition()){
            if (adapter.isSelectedState()){
                tv_option.setBackgroundResource(R.drawable.bg_pk_master_right);
            } else {
                tv_option.setBackgroundResource(R.drawable.bg_pk_master_error);
            }
        } else {
            tv_option.setBackgroundResource(R.drawable.bg_pk_master_normal);

        }
    }
}
