/*
 * Supplies the rows of a list-backed adapter view from a list of SortBean entries, showing each
 * entry's sort type text and styling the row by its isSelete flag. Callers swap the data with
 * updateList, which replaces the list and asks attached views to redraw, after which getCount and
 * getView read the new list by position. Item ids are plain positions, so they change whenever the
 * list changes.
 */
package com.zenvetia.meiyu.modules.musicMap.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.musicMap.bean.SortBean;
import com.zenvetia.meiyu.utils.ViewHodler;

import java.util.List;

public class FilterAdapter extends BaseAdapter {
    private Context context;
    private List<SortBean> aroundBeanList;
    private LayoutInflater layoutInflater;

    public FilterAdapter(List<SortBean> filterBeanList, Context context) {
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
     * Keeps the caller's list reference, so later edits to that list appear on the next redraw;
     * notifyDataSetChanged makes the view call getCount and getView again.
     */
    public void updateList(List<SortBean> myVedioBeanList){
        this.aroundBeanList = myVedioBeanList;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        // Each call inflates a new item_filter_pop row, so the returned view holds no state from
        // an earlier position.
        View view = layoutInflater.inflate(R.layout.item_filter_pop, null);
        TextView textSort = ViewHodler.get(view, R.id.text_sort);
        LinearLayout llFilterItem = ViewHodler.get(view, R.id.ll_filter_item);
        SortBean bean = aroundBeanList.get(position);
        textSort.setText(bean.getSortType());
        // Text color and background drawable are both set in each branch, so a row always matches
        // its bean's current selected flag.
        if(bean.isSelete()){
            textSort.setTextColor(Color.parseColor("#FF8128"));
            llFilterItem.setBackgroundResource(R.drawable.shape_pop_filter_grid_orange_item);
        }else{
            textSort.setTextColor(Color.parseColor("#4a4a4a"));
            llFilterItem.setBackgroundResource(R.drawable.shape_pop_filter_grid_gray_item);
        }
        return view;
    }
}
