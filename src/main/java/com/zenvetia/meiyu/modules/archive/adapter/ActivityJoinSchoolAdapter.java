/*
 * Lists plain strings in a BaseAdapter, one per row of the item_activity_join_class layout, with
 * each string as the row's only text. getView inflates a row only when no recycled view is passed,
 * and it fetches the label through ViewHodler.get.
 */
package com.zenvetia.meiyu.modules.archive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.utils.ViewHodler;

import java.util.List;

public class ActivityJoinSchoolAdapter extends BaseAdapter {

    public Context mContext;
    /**
     * Held by reference from the constructor; a null list makes getCount throw.
     */
    public List<String> list;
    private LayoutInflater layoutInflater;

    public ActivityJoinSchoolAdapter(Context mContext, List<String> list) {
        this.mContext = mContext;
        this.list = list;
        layoutInflater = LayoutInflater.from(mContext);
    }

    public List<String> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_activity_join_class, null);
        }
        TextView item_class_name = ViewHodler.get(convertView, R.id.item_class_name);
        // Recycled rows get their text overwritten here, so no text from an earlier position
        // stays.
        item_class_name.setText(list.get(position));
        return convertView;
    }
}
