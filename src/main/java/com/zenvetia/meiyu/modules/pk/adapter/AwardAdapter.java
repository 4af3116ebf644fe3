/*
 * Shows each AwardBean as a row with two texts, its awardType and its awardContent, taken from the
 * list passed in by the caller.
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

public class AwardAdapter extends BaseAdapter {

    Context context;
    List<AwardBean> awardBeanList;
    LayoutInflater inflater;


    public AwardAdapter(List<AwardBean> awardBeanList, Context context) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored and a fresh row is inflated on every call.
        convertView = inflater.inflate(R.layout.layout_item_award, parent, false);
        AwardBean awardBean = awardBeanList.get(position);
        TextView textFuxi = (TextView) convertView.findViewById(R.id.text_fuxi);
        TextView textJiangli = (TextView) convertView.findViewById(R.id.text_jiangli);
        // The type goes to text_fuxi and the content to text_jiangli.
        textFuxi.setText(awardBean.awardType);
        textJiangli.setText(awardBean.awardContent);

        return convertView;
    }
}
