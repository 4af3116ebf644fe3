/*
 * Shows the avatar of one chosen forward target in a popup. Type 0 uses the friend loader, which
 * is also given the sex, and type 1 uses the discussion header loader.
 */
package com.zenvetia.meiyu.modules.im.holder;

import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.CircleImageView;
import com.zenvetia.meiyu.modules.im.beans.ForwardBean;
import com.zenvetia.meiyu.utils.ImageLoaderUtils;

public class ForwardPopViewHolder extends BaseViewHolder<ForwardBean> {


    CircleImageView sdv_head=$(R.id.sdv_head);

    public ForwardPopViewHolder(ViewGroup parent, int res) {
        super(parent, res);
    }

    @Override
    public void setData(ForwardBean object) {
        super.setData(object);

        // Any other type loads nothing, so a reused holder keeps the image it last showed.
        if (object.getType()==0){
            ImageLoaderUtils.displayFriendHeaderByGlide(getContext(),object.getHead_url(),object.getSex(),sdv_head);
        }else if (object.getType()==1){
            ImageLoaderUtils.displayDisHeaderByGlide(getContext(),object.getHead_url(),sdv_head);
        }

    }
}
