/*
 * Shows a list of plain strings, such as score marks, one text row per entry. updateList swaps in
 * a new list and redraws. No selection or styling state exists, so each row depends only on its
 * string.
 */
package com.zenvetia.meiyu.modules.practice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.utils.StringUtils;
import com.zenvetia.meiyu.utils.ViewHodler;

import java.util.List;

public class MarkAdapter extends BaseAdapter {

    private List<String> markBeans;

    private LayoutInflater layoutInflater;
    private Context context;

    public MarkAdapter(List<String> markBeans, Context context) {
        this.markBeans = markBeans;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return markBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return markBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so it is not stable across updateList calls that reorder
        // entries.
        return position;
    }

    public void updateList(List<String> markBeans) {
        this.markBeans = markBeans;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row, so a skipped setText below leaves the layout's own text,
        // not text from another entry.
        View view = layoutInflater.inflate(R.layout.item_mark_pingfen, null);
        TextView tv_name = (TextView) ViewHodler.get(view, R.id.tv_mark);

        String markBean = markBeans.get(position);

        // When StringUtils.isEmpty reports the entry as empty, setText is skipped and tv_mark
        // keeps whatever text the layout defines.
        if (!StringUtils.isEmpty(markBean)) {
            tv_name.setText(markBean);
        }

        return view;
    }
}
