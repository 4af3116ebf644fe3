/*
 * Lists honour tiers where row 0 acts as a header. The header shows its bean fields as they are on
 * a tinted background. Every later row wraps the up and drop values in fixed label text on a white
 * background. Rows are inflated fresh on each call.
 */
package com.zenvetia.meiyu.modules.pk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.pk.bean.ChuangGuanHonorTipBean;

import java.util.List;

public class ChuangguanHonorTipAdapter extends BaseAdapter {
    List<ChuangGuanHonorTipBean> honorTipBeans;
    Context context;
    LayoutInflater inflater;
    public ChuangguanHonorTipAdapter(List<ChuangGuanHonorTipBean> honorTipBeans,Context context) {
        this.honorTipBeans=honorTipBeans;
        this.context=context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return honorTipBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return honorTipBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each row comes from a new inflation with the parent passed for layout attributes. The first
     * element of the list is therefore treated as a header only by its position, not by any field
     * in the bean.
     */
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        View v = inflater.inflate(R.layout.item_layout_chuangguan_honhr_tip, viewGroup,
                false);

        ChuangGuanHonorTipBean p = honorTipBeans.get(position);
        LinearLayout ll_item = (LinearLayout) v.findViewById(R.id.ll_item);
        TextView tv_name = (TextView) v.findViewById(R.id.tv_name);
        TextView tv_up = (TextView) v.findViewById(R.id.tv_up);
        TextView tv_honor = (TextView) v.findViewById(R.id.tv_honor);

        // Header row: the values are shown unchanged, so the bean at index 0 is expected to hold
        // column titles rather than numbers.
        if (position == 0) {
            tv_name.setText(p.honhrName);
            tv_up.setText(p.upHonor);
            tv_honor.setText(p.dropHonor);
            ll_item.setBackgroundColor(Color.parseColor("#f9fcfc"));
        } else {
            // Data rows: upHonor and dropHonor are spliced between fixed label text, so they
            // should hold bare numbers; for example upHonor "3" yields the prefix, then 3, then
            // the suffix.
            tv_name.setText(p.honhrName);
            tv_up.setText("连胜" + p.upHonor + "次");
            tv_honor.setText("降" + p.dropHonor + "星");
            // Set in both branches so the header tint applies only to position 0.
            ll_item.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        return v;
    }
}
