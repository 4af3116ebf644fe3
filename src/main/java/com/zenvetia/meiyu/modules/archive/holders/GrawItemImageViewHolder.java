/*
 * Shows a thumbnail by loading a sized variant of the image URL into a Fresco SimpleDraweeView.
 */
package com.zenvetia.meiyu.modules.archive.holders;

import android.net.Uri;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.archive.beans.GrawUpImageBean;
import com.zenvetia.meiyu.utils.DisplayUtil;

public class GrawItemImageViewHolder extends BaseViewHolder<GrawUpImageBean> {
    SimpleDraweeView image = $(R.id.image);

    public GrawItemImageViewHolder(ViewGroup parent, int res) {
        super(parent, res);
    }

    @Override
    public void setData(GrawUpImageBean object) {
        super.setData(object);
        // The URL gets "_WxH.jpg" appended, where W and H are what dp2px returns for 100 and 60;
        // if those are 200 and 120, "a" becomes "a_200x120.jpg".
        image.setImageURI(Uri.parse(object.image + "_" + DisplayUtil.dp2px(getContext(), 100) + "x" + DisplayUtil.dp2px(getContext(), 60) + ".jpg"));
    }
}
