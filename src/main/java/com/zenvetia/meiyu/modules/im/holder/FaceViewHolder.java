/*
 * Shows one emoji cell in a face grid, using the bean's index directly as a drawable resource id.
 */
package com.zenvetia.meiyu.modules.im.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.im.beans.FaceBean;

public class FaceViewHolder extends BaseViewHolder<FaceBean> {

    ImageView iv_face=$(R.id.iv_face);

    public FaceViewHolder(ViewGroup parent, int res) {
        super(parent, res);
    }

    @Override
    public void setData(FaceBean object) {
        super.setData(object);
        // An index of -1 marks an empty slot. The whole cell is hidden instead of showing an
        // image.
        if(object.index != -1){
            itemView.setVisibility(View.VISIBLE);
            iv_face.setImageResource(object.index);
        }else{
            itemView.setVisibility(View.GONE);
        }
    }
}
