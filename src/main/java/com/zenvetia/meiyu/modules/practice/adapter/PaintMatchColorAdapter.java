/*
 * Shows the groups of a colour-matching question, one row per MatchColorGroupBean. Each row nests
 * a MyGridView filled by a new PaintMatchColorGridAdapter built from the group's options.
 * test_index, size and the PERFORMANCE flag are passed unchanged from this adapter to each inner
 * grid adapter. updateList swaps the group list, and updateStatus flips PERFORMANCE. Both redraw,
 * so every row is rebuilt with a fresh inner adapter reflecting the current state.
 */
package com.zenvetia.meiyu.modules.practice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.MyGridView;
import com.zenvetia.meiyu.modules.practice.beans.MatchColorGroupBean;
import com.zenvetia.meiyu.utils.DisplayUtil;
import com.zenvetia.meiyu.utils.ViewHodler;

import java.util.List;

public class PaintMatchColorAdapter extends BaseAdapter {

    /**
     * This flag is forwarded to every inner grid adapter and also controls the column count for
     * narrow screens in getView.
     */
    private boolean PERFORMANCE = false;
    private List<MatchColorGroupBean> optionsBeanList;

    private LayoutInflater layoutInflater;
    private Context context;
    private int test_index;
    private int size;

    public PaintMatchColorAdapter(List<MatchColorGroupBean> optionsBeanList, Context context, int test_index, int size, boolean PERFORMANCE) {
        this.optionsBeanList = optionsBeanList;
        this.context = context;
        this.test_index = test_index;
        this.size = size;
        layoutInflater = LayoutInflater.from(context);
        this.PERFORMANCE = PERFORMANCE;
    }

    @Override
    public int getCount() {
        return optionsBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return optionsBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void updateList(List<MatchColorGroupBean> optionsBeanList) {
        this.optionsBeanList = optionsBeanList;
        notifyDataSetChanged();
    }

    /**
     * Changing the flag alone would not reach existing inner adapters. The notify rebuilds each
     * row, which creates new grid adapters that carry the new value.
     */
    public void updateStatus( boolean PERFORMANCE) {
        this.PERFORMANCE = PERFORMANCE;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = layoutInflater.inflate(R.layout.item_paint_match_color_list, null);
        MyGridView gridview = (MyGridView) ViewHodler.get(view, R.id.gridview_color);
        TextView tv_title = (TextView) ViewHodler.get(view, R.id.tv_title);
        TextView tv_content = (TextView) ViewHodler.get(view, R.id.tv_content);
        MatchColorGroupBean group = optionsBeanList.get(position);

        // Group labels are numbered from 1, so position 0 reads "第1组：" and position 2 reads
        // "第3组：".
        tv_title.setText("第"+(position+1)+"组：");
        tv_content.setText(group.group_name);
        // A new inner adapter is created on every getView call, so it always reflects the current
        // PERFORMANCE value and the group's current optionBeanList.
        PaintMatchColorGridAdapter paintMatchColorGridAdapter = new PaintMatchColorGridAdapter(group.optionBeanList, context, test_index, size,PERFORMANCE);
        // Only when PERFORMANCE is true and DisplayUtil reports a width of at most 480 pixels does
        // the grid drop to one column. For example, 480 gives one column and 481 keeps the
        // layout's own column count.
        if (PERFORMANCE&&DisplayUtil.getWidthInPx(context)<=480){
            gridview.setNumColumns(1);
        }
        gridview.setAdapter(paintMatchColorGridAdapter);
        return view;
    }
}
