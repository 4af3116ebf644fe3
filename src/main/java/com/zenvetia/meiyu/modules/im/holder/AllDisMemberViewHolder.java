/*
 * Binds one discussion member to a list row. The name comes from StringUtils.getDisMemberName, the
 * avatar is chosen by sex through ImageLoaderUtils, and the secondary content line stays hidden.
 */
package com.zenvetia.meiyu.modules.im.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.im.beans.DiscussionMemberBean;
import com.zenvetia.meiyu.utils.ImageLoaderUtils;
import com.zenvetia.meiyu.utils.StringUtils;

public class AllDisMemberViewHolder extends BaseViewHolder<DiscussionMemberBean> {
    TextView tv_name, catalog, tv_content;
    SimpleDraweeView sdv_head;

    public AllDisMemberViewHolder(ViewGroup parent, int viewType) {
        super(parent, viewType);
        tv_name = $(R.id.tv_name);
        catalog = $(R.id.catalog);
        tv_content = $(R.id.tv_content);
        sdv_head = $(R.id.sdv_head);
    }

    @Override
    public void setData(DiscussionMemberBean data) {
        super.setData(data);
        setIsRecyclable(false); //禁止重用
        // This list never shows the content line, so it is hidden on every bind.
        tv_content.setVisibility(View.GONE);
        tv_name.setText(StringUtils.getDisMemberName(data));
        // Sex is passed as a string because displayBySex takes it in that form.
        ImageLoaderUtils.displayBySex(getContext(), sdv_head, data.head_img, String.valueOf(data.sex));
    }
}
