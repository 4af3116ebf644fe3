/*
 * Shows a list of award entries, one row per AwardBean, with the award type in one text field and
 * its content in the other. The adapter keeps the caller's list by reference, so the caller can
 * change it and then notify the adapter.
 */
package com.zenvetia.meiyu.modules.pk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.pk.bean.AwardBean;

import java.util.List;

public class ChuangguanDesAdapter extends BaseAdapter {
    List<AwardBean> awardBeanList;
    Context context;
    LayoutInflater inflater;

    public ChuangguanDesAdapter(List<AwardBean> awardBeanList, Context context) {
        this.awardBeanList = awardBeanList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return awardBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return awardBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A fresh row is inflated on every call instead of reusing the recycled view. Passing the
        // parent with attachToRoot false lets the root's layout attributes apply without adding
        // the row to the parent here.
        View v = inflater.inflate(R.layout.layout_item_chuangguan_des, viewGroup,
                false);

        AwardBean p = awardBeanList.get(position);

        TextView tv_fuxi = (TextView) v.findViewById(R.id.text_fuxi);
        TextView tvJiangLi = (TextView) v.findViewById(R.id.text_jiangli);

        tv_fuxi.setText(p.awardType);
        tvJiangLi.setText(p.awardContent);

        return v;
    }
}
