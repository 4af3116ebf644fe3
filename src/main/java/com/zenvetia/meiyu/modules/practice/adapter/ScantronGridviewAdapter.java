/*
 * Grid adapter that shows each entry of an Integer-to-Integer HashMap as a plain TextView reading
 * key=value; for example, the entry 3 to 7 shows "3=7". A new TextView is built on every call.
 */
package com.zenvetia.meiyu.modules.practice.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.HashMap;

public class ScantronGridviewAdapter extends BaseAdapter {

    private Context context;
    private HashMap<Integer, Integer> datas;

    public ScantronGridviewAdapter(Context context, HashMap<Integer,Integer> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions follow the HashMap's iteration order, which is not sorted by key, and each
        // call copies the values into a new array.
        return datas.values().toArray()[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = new TextView(context);
        textView.setText(datas.keySet().toArray()[position] + "=" + datas.values().toArray()[position]);
        return textView;
    }
}
