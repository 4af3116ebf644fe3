/*
 * Binds a discussion in the forward-target list: its name, and its header image loaded through the
 * same Glide helper the discussion list uses.
 */
package com.zenvetia.meiyu.modules.im.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.CircleImageView;
import com.zenvetia.meiyu.modules.im.beans.DiscussionBean;
import com.zenvetia.meiyu.utils.ImageLoaderUtils;

public class ForwardDiscussionViewHolder extends BaseViewHolder<DiscussionBean> {

    TextView name_text=$(R.id.name_text);

    CircleImageView sdv_head=$(R.id.sdv_head);

    public ForwardDiscussionViewHolder(ViewGroup parent, int res) {
        super(parent, res);
    }

    @Override
    public void setData(DiscussionBean object) {
        super.setData(object);

        // dis_name is shown as given, with no fallback for an empty name.
        name_text.setText(object.dis_name);

        ImageLoaderUtils.displayDisHeaderByGlide(getContext(),object.headerUrl,sdv_head);
    }
}
