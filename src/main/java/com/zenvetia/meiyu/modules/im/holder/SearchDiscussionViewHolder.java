/*
 * Binds a discussion-group search result: the group's header image is loaded through Glide into a
 * circular view, and the group name is shown.
 */
package com.zenvetia.meiyu.modules.im.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.CircleImageView;
import com.zenvetia.meiyu.modules.im.beans.DiscussionBean;
import com.zenvetia.meiyu.utils.ImageLoaderUtils;

public class SearchDiscussionViewHolder extends BaseViewHolder<DiscussionBean> {

    CircleImageView iv_head;
    TextView tv_name;
    TextView tv_content;

    /**
     * View fields are assigned once here and reused by each setData call.
     */
    public SearchDiscussionViewHolder(ViewGroup parent, int layoutRes) {
        super(parent, layoutRes);
        iv_head = $(R.id.iv_head);
        tv_name = $(R.id.tv_name);
        tv_content = $(R.id.tv_content);
    }

    @Override
    public void setData(DiscussionBean data) {
        super.setData(data);
        // Loading of headerUrl is handed to ImageLoaderUtils with this holder's context.
        ImageLoaderUtils.displayDisHeaderByGlide(getContext(), data.headerUrl, iv_head);
        tv_name.setText(data.dis_name);
    }
}
