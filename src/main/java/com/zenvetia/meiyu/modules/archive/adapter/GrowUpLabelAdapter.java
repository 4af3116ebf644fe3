/*
 * Shows LabelBeanNew items as label chips in a BaseAdapter. Each chip shows its name as text, uses
 * a smaller text size for long names, and takes the checked or unchecked border and colour from
 * isSelected. Clicks and selection changes are not handled here. setList swaps in a new list and
 * rebinds, and the chips show isSelected only as it was at the last getView.
 */
package com.zenvetia.meiyu.modules.archive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.archive.beans.LabelBeanNew;
import com.zenvetia.meiyu.utils.ViewHodler;

import java.util.List;

public class GrowUpLabelAdapter extends BaseAdapter {

    public Context mContext;
    public List<LabelBeanNew> list;
    private LayoutInflater layoutInflater;
    public int type;

    public GrowUpLabelAdapter(Context mContext, List<LabelBeanNew> list) {
        this.mContext = mContext;
        this.list = list;
        layoutInflater = LayoutInflater.from(mContext);
    }

    public void setList(List<LabelBeanNew> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<LabelBeanNew> getList() {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_grow_up_label, null);
        }
        final LinearLayout item_ll_grow_up_bg = ViewHodler.get(convertView, R.id.item_ll_grow_up_bg);
        TextView item_tv_label = ViewHodler.get(convertView, R.id.item_tv_label);
        LabelBeanNew bean = list.get(position);
        // setTextSize(float) uses sp, so names of six or more characters get 8sp and shorter ones
        // get 12sp; a five-character name, for example, stays at 12sp. bean.name must be non-null.
        if (bean.name.length() >= 6) {
            item_tv_label.setTextSize(8);
        } else {
            item_tv_label.setTextSize(12);
        }
        item_tv_label.setText(bean.name);
        // Both branches run on each call, since a recycled convertView may still carry the other
        // state's background and colour.
        if (bean.isSelected) {
            item_ll_grow_up_bg.setBackground(ContextCompat.getDrawable(mContext, R.drawable.border_item_checked));
            item_tv_label.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        } else {
            item_ll_grow_up_bg.setBackground(ContextCompat.getDrawable(mContext, R.drawable.border_item_no_checked));
            item_tv_label.setTextColor(ContextCompat.getColor(mContext, R.color.cyan));
        }
        return convertView;
    }
}
