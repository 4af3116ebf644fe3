/*
 * Shows honours for a share wall. Each position inflates item_honor_share_wall_image and fills it
 * with the bean's name and a bitmap the bean already holds, so no image loading happens here.
 */
package com.zenvetia.meiyu.modules.pk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.pk.bean.HonorShareWallBean;
import com.zenvetia.meiyu.utils.ViewHodler;

import java.util.List;

public class HonorShareWallImageAdapter extends BaseAdapter {

    LayoutInflater inflater;
    List<HonorShareWallBean> honorImageBeans;
    Context context;

    /**
     * Keeps the caller's list by reference. It must not be null, since getCount reads its size.
     */
    public HonorShareWallImageAdapter(List<HonorShareWallBean> honorImageBeans, Context context) {
        this.honorImageBeans = honorImageBeans;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return honorImageBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return honorImageBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call rather than reusing convertView. ViewHodler.get then
        // finds tv_honor and iv_honor inside that row.
        View view = inflater.inflate(R.layout.item_honor_share_wall_image,parent,false);
        TextView tv_Honor = ViewHodler.get(view,R.id.tv_honor);
        ImageView imageView = ViewHodler.get(view, R.id.iv_honor);

        tv_Honor.setText(honorImageBeans.get(position).name);
        // A null bitmap leaves the ImageView showing no image.
        imageView.setImageBitmap(honorImageBeans.get(position).bitmap);

        return view;
    }
}
