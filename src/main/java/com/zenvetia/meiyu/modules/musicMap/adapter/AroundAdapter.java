/*
 * Shows each AroundBean's area name in a list row whose colours follow the bean's isSelete flag.
 * Selected rows get a light grey background and orange text; other rows get a white background and
 * dark grey text. The adapter keeps the list it is given by reference, and updateList swaps in a
 * new list and redraws. getItemId returns the position itself.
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
import com.zenvetia.meiyu.modules.musicMap.bean.AroundBean;
import com.zenvetia.meiyu.utils.ViewHodler;

import java.util.List;

public class AroundAdapter extends BaseAdapter {
    private List<AroundBean> aroundBeanList;

    private LayoutInflater layoutInflater;
    private Context context;
    public AroundAdapter(List<AroundBean> aroundBeanList, Context context) {
        this.aroundBeanList=aroundBeanList;
        this.context=context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return aroundBeanList.size();
    }

    @Override
    public Object getItem(int i) {
        return aroundBeanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
    /**
     * Keeps the caller's list rather than a copy, so later changes the caller makes to that list
     * show up after the next notify.
     */
    public void updateList(List<AroundBean> aroundBeanList) {
        this.aroundBeanList = aroundBeanList;
        notifyDataSetChanged();
    }
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and the view passed in is not reused, so each row
        // takes its colours only from the current bean.
        view = layoutInflater.inflate(R.layout.item_ll_aroud,null);
        TextView text_area = (TextView) ViewHodler.get(view, R.id.text_area);
        AroundBean  bean = aroundBeanList.get(i);
        text_area.setText(bean.getArea());
        if (bean.isSelete()){
            view.setBackgroundColor(Color.parseColor("#f5f5f5"));
            text_area.setTextColor(Color.parseColor("#FF8128"));
        }else {
            view.setBackgroundColor(Color.parseColor("#FFFFFF"));
            text_area.setTextColor(Color.parseColor("#4a4a4a"));
        }
        return view;
    }

}
