/*
 * Binds a friend search result, showing the friend's display name, school and an avatar loaded
 * according to gender.
 */
package com.zenvetia.meiyu.modules.im.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.im.beans.FriendsBean;
import com.zenvetia.meiyu.utils.ImageLoaderUtils;
import com.zenvetia.meiyu.utils.StringUtils;

public class SearchFriendViewHolder extends BaseViewHolder<FriendsBean> {
    TextView tv_name;
    SimpleDraweeView sdv_head;
    TextView tv_content;

    public SearchFriendViewHolder(ViewGroup parent, int layoutRes) {
        super(parent, layoutRes);
        tv_name = $(R.id.tv_name);
        sdv_head = $(R.id.sdv_head);
        tv_content = $(R.id.tv_content);
    }

    @Override
    public void setData(FriendsBean data) {
        super.setData(data);
        //找到好友
        if (StringUtils.isEmpty(data.getMark_name())) {
            tv_name.setText(data.getFriend_name());
        } else {
            tv_name.setText(data.getMark_name());
        }
        tv_content.setText(data.getSchool());
        // Gender goes to dealPhoto together with the image URL.
        ImageLoaderUtils.dealPhoto(getContext(), data.getGender(), data.getUrl(), sdv_head);
    }
}
