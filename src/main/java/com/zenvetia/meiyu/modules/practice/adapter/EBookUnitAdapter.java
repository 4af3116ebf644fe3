/*
 * Shows EBookUnitBean entries as unit labels, with an outlined style for unselected units and a
 * filled style for the selected one. The adapter keeps no state of its own beyond the list. Which
 * unit looks selected depends only on each bean's isSelect flag, and updateList swaps the whole
 * list and refreshes the view in one step.
 */
package com.zenvetia.meiyu.modules.practice.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.practice.beans.EBookUnitBean;
import com.zenvetia.meiyu.utils.DisplayUtil;
import com.zenvetia.meiyu.utils.ViewHodler;

import java.util.List;

public class EBookUnitAdapter extends BaseAdapter {

    private List<EBookUnitBean> unitBeans;

    private LayoutInflater layoutInflater;
    private Context context;

    public EBookUnitAdapter(List<EBookUnitBean> unitBeans, Context context) {
        this.unitBeans = unitBeans;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return unitBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return unitBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id is only valid for the list currently held.
        return position;
    }

    public void updateList(List<EBookUnitBean> unitBeans) {
        this.unitBeans = unitBeans;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a fresh row, so the padding and colours below are applied to an
        // untouched view every time.
        View view = layoutInflater.inflate(R.layout.item_ebook_unit, null);
        TextView tv_unit = (TextView) ViewHodler.get(view, R.id.tv_unit);
        EBookUnitBean unitBean = unitBeans.get(position);

        tv_unit.setText(unitBean.unitName);
        // The padding is 2dp at the sides and 3dp at top and bottom, converted to pixels for the
        // current screen density by DisplayUtil.
        tv_unit.setPadding(DisplayUtil.dp2px(context, 2), DisplayUtil.dp2px(context, 3), DisplayUtil.dp2px(context, 2), DisplayUtil.dp2px(context, 3));
        // Selected units get the filled blue drawable with white text. Others get the blue border,
        // with the same accent colour used for text in the other adapters.
        if (unitBean.isSelect) {
            tv_unit.setBackgroundResource(R.drawable.bg_round_blue);
            tv_unit.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            tv_unit.setBackgroundResource(R.drawable.border_blue);
            tv_unit.setTextColor(Color.parseColor("#6bc5b8"));
        }
        return view;
    }
}
