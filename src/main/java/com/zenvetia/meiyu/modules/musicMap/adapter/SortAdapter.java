/*
 * Shows SortBean entries as text rows for choosing a sort order, marking the entry whose isSelete
 * flag is set by its text color only. updateList replaces the backing list and notifies the view,
 * so the next getView calls read the new entries by position. Item ids equal positions.
 */
package com.zenvetia.meiyu.modules.musicMap.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.musicMap.bean.SortBean;
import com.zenvetia.meiyu.utils.ViewHodler;

import java.util.List;

public class SortAdapter extends BaseAdapter {
    private Context context;
    private List<SortBean> aroundBeanList;
    private LayoutInflater layoutInflater;

    public SortAdapter(List<SortBean> filterBeanList, Context context) {
        this.aroundBeanList = filterBeanList;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return aroundBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return aroundBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * Keeps the given list reference, not a copy, and calls notifyDataSetChanged so the view
     * queries count and rows again.
     */
    public void updateList(List<SortBean> myVedioBeanList){
        this.aroundBeanList = myVedioBeanList;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        // Each row is freshly inflated from item_sort_pop, so only the text and its color are set
        // here.
        View view = layoutInflater.inflate(R.layout.item_sort_pop, null);
        TextView textSort = ViewHodler.get(view, R.id.text_sort);
        SortBean bean = aroundBeanList.get(position);
        textSort.setText(bean.getSortType());
        // Both branches set the color, so the row shows the highlight color exactly when the bean
        // is selected and the default color otherwise.
        if(bean.isSelete()){
            textSort.setTextColor(Color.parseColor("#FF8128"));
        }else{
            textSort.setTextColor(Color.parseColor("#4a4a4a"));
        }
        return view;
    }
}
