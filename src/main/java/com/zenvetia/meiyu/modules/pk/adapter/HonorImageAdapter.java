/*
 * Shows honour icons in an AdapterView. Each position inflates item_honor_image and loads the
 * bean's icon URL or path through ImageLoaderUtils with Glide, passing image_quxue_rongyu for both
 * drawable arguments.
 */
package com.zenvetia.meiyu.modules.pk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.pk.bean.HonorImageBean;
import com.zenvetia.meiyu.utils.ImageLoaderUtils;

import java.util.List;

public class HonorImageAdapter extends BaseAdapter {

    LayoutInflater inflater;
    List<HonorImageBean> honorImageBeans;
    Context context;

    /**
     * Keeps the caller's list by reference, so later changes show after notifyDataSetChanged. The
     * list must not be null, since getCount reads its size.
     */
    public HonorImageAdapter(List<HonorImageBean> honorImageBeans, Context context) {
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
        // convertView is ignored and a fresh row is inflated on every call, so each row shown
        // costs a full inflate and a new image request.
        View view = inflater.inflate(R.layout.item_honor_image,parent,false);
        ImageView imageView = (ImageView) view.findViewById(R.id.image_honor);
        HonorImageBean honorImageBean = honorImageBeans.get(position);
        ImageLoaderUtils.displayPlaceholderImageByGlide(context,honorImageBean.icon,
                imageView,R.mipmap.image_quxue_rongyu,R.mipmap.image_quxue_rongyu);
        return view;
    }
}
