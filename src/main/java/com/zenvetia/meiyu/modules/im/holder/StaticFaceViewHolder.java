/*
 * Binds one cell of a static face grid. The cell's height comes from the saved soft-keyboard
 * height, and the cell shows either a face drawable or the delete icon.
 */
package com.zenvetia.meiyu.modules.im.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.im.beans.FaceBean;
import com.zenvetia.meiyu.utils.DisplayUtil;

public class StaticFaceViewHolder extends BaseViewHolder<FaceBean> {
    ImageView iv_face;
    ImageView iv_face_delete;

    RelativeLayout rl_item;

    public StaticFaceViewHolder(ViewGroup parent, int layoutRes) {
        super(parent, layoutRes);
        iv_face = $(R.id.iv_face);
        iv_face_delete = $(R.id.iv_face_delete);
        rl_item = $(R.id.rl_item);
    }

    @Override
    public void setData(FaceBean data) {
        super.setData(data);
        // The saved keyboard height in pixels falls back to 250 dp when none is stored.
        int screen_keyboard_height = getContext().getSharedPreferences("soft_input_height", Context.MODE_PRIVATE).getInt
                ("soft_input_height",  DisplayUtil.dp2px(getContext(),250));

        // After 50 dp is taken off, the rest is split into three rows; with the default, (250 −
        // 50) / 3 gives about 66 dp per cell.
        rl_item.getLayoutParams().height=(screen_keyboard_height -DisplayUtil.dp2px(getContext(),50)) /3;
        itemView.setVisibility(View.VISIBLE);
        // An index of −1 marks the delete cell; any other index is used as a drawable resource id.
        if(data.index==-1){
            iv_face.setImageDrawable(null);
            iv_face_delete.setVisibility(View.VISIBLE);
        }else{
            iv_face.setImageResource(data.index);
            iv_face_delete.setVisibility(View.GONE);
        }
    }
}
