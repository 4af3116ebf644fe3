/*
 * Binds one mail row in a recycled list: the constructor looks up the row's views once, and
 * setData, called on each bind, fills the title, time and info text from the bean.
 */
package com.zenvetia.meiyu.modules.main.holder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.main.beans.HomeMailBean;

public class HomeMailHolder extends BaseViewHolder<HomeMailBean> {

    private ImageView imgIcon;
    private TextView tvName,tvTime,tvInfo;

    public HomeMailHolder(ViewGroup parent, int gameLayoutId) {
        super(parent, gameLayoutId);
        // Lookups run once per holder, so a recycled row reuses these references on every later
        // bind.
        imgIcon = $(R.id.imageView1);
        tvName = $(R.id.textView1);
        tvTime = $(R.id.textView2);
        tvInfo = $(R.id.textView3);
    }

    @Override
    public void setData(HomeMailBean data) {
        super.setData(data);
        tvName.setText(data.getTitle());
        tvTime.setText(data.getTime());
        tvInfo.setText(data.getInfo());
    }
}
