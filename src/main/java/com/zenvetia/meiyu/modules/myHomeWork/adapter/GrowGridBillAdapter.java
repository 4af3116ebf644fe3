/*
 * Binds a list of GrowBillGridBean entries to grid cells that each show an entry's name and
 * content. The list comes in through the constructor and can be replaced by updateList, which
 * swaps the reference and calls notifyDataSetChanged so the grid redraws. getCount, getItem and
 * getView all read whichever list is current.
 */
package com.zenvetia.meiyu.modules.myHomeWork.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.myHomeWork.bean.GrowBillGridBean;
import com.zenvetia.meiyu.utils.StringUtils;
import com.zenvetia.meiyu.utils.ViewHodler;

import java.util.List;

public class GrowGridBillAdapter extends BaseAdapter {
    Context context;
    LayoutInflater layoutInflater;
    List<GrowBillGridBean> growBillGridBeans;



    public GrowGridBillAdapter(Context context,List<GrowBillGridBean> growBillGridBeans){
        this.context = context;
        this.growBillGridBeans = growBillGridBeans;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Stores the given list itself, not a copy, so the adapter also sees later changes the caller
     * makes to that list.
     */
    public void updateList( List<GrowBillGridBean> growBillGridBeans){
        this.growBillGridBeans = growBillGridBeans;
        notifyDataSetChanged();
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
        // Every cell reports id 0, whatever its position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh cell is inflated on each call instead of reusing convertView, so no text from an
        // earlier entry can carry over into this cell.
        convertView = layoutInflater.inflate(R.layout.item_grid_grow_bill,null);
        TextView tv_name = ViewHodler.get(convertView,R.id.tv_name);
        TextView tv_content = ViewHodler.get(convertView,R.id.tv_content);
        GrowBillGridBean growBillGridBean = growBillGridBeans.get(position);
        if(StringUtils.isEmpty(growBillGridBean.content)){
            tv_content.setText("");
        }else {
            tv_content.setText(growBillGridBean.content);
        }
        if (StringUtils.isEmpty(growBillGridBean.name)){
            tv_name.setText("");
        }else {
            tv_name.setText(growBillGridBean.name);
        }
        return convertView;
    }
}
