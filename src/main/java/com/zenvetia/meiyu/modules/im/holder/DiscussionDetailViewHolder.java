/*
 * Shows one discussion member's avatar and display name in the detail grid. The avatar loader is
 * given the member's sex, and the name comes from StringUtils.getDisMemberName.
 */
package com.zenvetia.meiyu.modules.im.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.im.beans.DiscussionMemberBean;
import com.zenvetia.meiyu.utils.ImageLoaderUtils;
import com.zenvetia.meiyu.utils.StringUtils;

public class DiscussionDetailViewHolder extends BaseViewHolder<DiscussionMemberBean> {

    SimpleDraweeView sdv_dis_member=$(R.id.sdv_dis_member);

    TextView tv_dis_member_name=$(R.id.tv_dis_member_name);

    public DiscussionDetailViewHolder(ViewGroup parent, int res) {
        super(parent, res);
    }

    @Override
    public void setData(DiscussionMemberBean object) {
        super.setData(object);

        // A non-recyclable holder is discarded rather than reused for another member once it
        // scrolls away.
        setIsRecyclable(false);

        // sex is passed to the loader as a string.
        ImageLoaderUtils.displayBySex(getContext(),sdv_dis_member,object.head_img,String.valueOf(object.sex));

        tv_dis_member_name.setText(StringUtils.getDisMemberName(object));
    }

}
