/*
 * Shows LabelBean tags as chips in an AdapterView. Each chip is restyled from its bean's
 * isSelected flag, and long names get smaller text. The list is held by reference and replaced
 * through updataLabel, which redraws. Selection is read from the beans on every getView, so
 * changes to the beans appear after the next notifyDataSetChanged.
 */
package com.zenvetia.meiyu.modules.eBook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.archive.beans.LabelBean;
import com.zenvetia.meiyu.utils.ViewHodler;

import java.util.List;

public class FilterLocaAdapter extends BaseAdapter {

    public Context mContext;
    public List<LabelBean> list;

    private LayoutInflater layoutInflater;

    public FilterLocaAdapter(Context context, List<LabelBean> list) {
        this.mContext = context;
        this.list = list;
        layoutInflater = LayoutInflater.from(mContext);
    }

    public List<LabelBean> getList() {
        return list;
    }

    @Override
    public int getCount() {
        // There is no null check, so a non-null list must be set before the adapter is attached.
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

    public void updataLabel(List<LabelBean> labelList) {
        list = labelList;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views are reused, so size, background, colour and text are all set on every
        // call and a reused chip keeps no stale state.
        if (convertView == null)
            convertView = layoutInflater.inflate(R.layout.item_grow_up_label, null);
        LinearLayout item_ll_grow_up_bg = ViewHodler.get(convertView, R.id.item_ll_grow_up_bg);
        TextView item_tv_label = ViewHodler.get(convertView, R.id.item_tv_label);
        LabelBean bean = list.get(position);
        // Names of 6 or more characters drop from 12sp to 8sp; a 5-character name stays at 12sp, a
        // 6-character one shrinks.
        if (bean.name.length()>=6) {
            item_tv_label.setTextSize(8);

        } else {
            item_tv_label.setTextSize(12);
        }
        // Selected chips use the checked border with white text; others use the unchecked border
        // with cyan text.
        if (bean.isSelected) {
            item_ll_grow_up_bg.setBackground(ContextCompat.getDrawable(mContext,R.drawable.border_item_checked));
            item_tv_label.setTextColor(ContextCompat.getColor(mContext,R.color.white));
        } else {
            item_ll_grow_up_bg.setBackground(ContextCompat.getDrawable(mContext,R.drawable.border_item_no_checked));
            item_tv_label.setTextColor(ContextCompat.getColor(mContext,R.color.cyan));
        }

        item_tv_label.setText(bean.name);
        return convertView;
    }

}
