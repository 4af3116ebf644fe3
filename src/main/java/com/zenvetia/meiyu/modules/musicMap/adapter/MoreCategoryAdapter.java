/*
 * Turns a list of SortBean entries into rows that show only each entry's sort type text, with no
 * selected styling. updateList replaces the backing list and triggers a redraw, and getView reads
 * the current list by position each time.
 */
package com.zenvetia.meiyu.modules.musicMap.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.musicMap.bean.SortBean;
import com.zenvetia.meiyu.utils.ViewHodler;

import java.util.List;

public class MoreCategoryAdapter extends BaseAdapter {
    private Context context;
    private List<SortBean> aroundBeanList;
    private LayoutInflater layoutInflater;

    public MoreCategoryAdapter(List<SortBean> filterBeanList, Context context) {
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
     * Stores the given list reference rather than a copy and notifies the view so getCount and
     * getView run again on the new data.
     */
    public void updateList(List<SortBean> myVedioBeanList){
        this.aroundBeanList = myVedioBeanList;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        // A new item_more_category row is inflated per call, and its text is the only value set on
        // it.
        View view = layoutInflater.inflate(R.layout.item_more_category, null);
        TextView textSort = ViewHodler.get(view, R.id.text_sort);
        SortBean bean = aroundBeanList.get(position);
        textSort.setText(bean.getSortType());
        return view;
    }
}
