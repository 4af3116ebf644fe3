/*
 * Supplies list rows, one per GrowBillGridBean entry, but each row is only the inflated
 * item_list_grow_bill layout, with no entry data bound to it. The row count still follows the size
 * of the list given to the constructor, and getItem returns that list's entry at the position.
 */
package com.zenvetia.meiyu.modules.myHomeWork.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.myHomeWork.bean.GrowBillGridBean;

import java.util.List;

public class GrowListBillAdapter extends BaseAdapter {
    Context context;
    LayoutInflater layoutInflater;
    List<GrowBillGridBean> growBillGridBeans;

    public GrowListBillAdapter(Context context,List<GrowBillGridBean> growBillGridBeans){
        this.context = context;
        this.growBillGridBeans = growBillGridBeans;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return growBillGridBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return growBillGridBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = layoutInflater.inflate(R.layout.item_list_grow_bill,null);

        return convertView;
    }
}
