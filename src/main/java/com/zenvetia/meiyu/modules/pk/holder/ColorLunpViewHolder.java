/*
 * Draws one square colour tile whose side is lump_width pixels. It fills the tile with lump_color
 * and, for the odd tile, lays a white layer on top with alpha 1 − dif_lump_alpha. When show_error
 * is set, a tip frame slightly larger than the tile is shown.
 */
package com.zenvetia.meiyu.modules.pk.holder;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.pk.bean.ColorLumpBean;
import com.zenvetia.meiyu.utils.DisplayUtil;

public class ColorLunpViewHolder extends BaseViewHolder<ColorLumpBean> {
    public View lump_color_view;
    public View white_color_view;
    public View tip_view;
    /**
     * Side length in pixels, supplied by the creator and applied on every bind.
     */
    public int lump_width;

    public ColorLunpViewHolder(ViewGroup parent, int layout, int lump_width) {
        super(parent, layout);
        this.lump_width = lump_width;
        lump_color_view = $(R.id.lump_color_view);
        white_color_view = $(R.id.white_color_view);
        tip_view = $(R.id.tip_view);


    }

    @Override
    public void setData(ColorLumpBean data) {
        super.setData(data);
        lump_color_view.getLayoutParams().height = lump_width;
        lump_color_view.getLayoutParams().width = lump_width;
        white_color_view.getLayoutParams().height = lump_width;
        white_color_view.getLayoutParams().width = lump_width;
        // The tip frame is 4dp wider and taller than the tile so it shows around it; at density 2
        // a 100px tile gets a 108px frame.
        tip_view.getLayoutParams().height = (lump_width+DisplayUtil.dp2px(getContext(),4));
        tip_view.getLayoutParams().width = (lump_width+DisplayUtil.dp2px(getContext(),4));
        // Color.parseColor throws IllegalArgumentException for an unrecognised colour string.
        lump_color_view.setBackgroundColor(Color.parseColor(data.lump_color));
        if (data.dif_color) {
            white_color_view.setVisibility(View.VISIBLE);
            // A larger dif_lump_alpha gives a fainter white layer: 0.9 gives alpha 0.1, a barely
            // lighter tile.
            white_color_view.setAlpha(1.0f - data.dif_lump_alpha);
        } else {
            white_color_view.setVisibility(View.GONE);
        }
        if(data.show_error) {
            tip_view.setVisibility(View.VISIBLE);
        }else {
            tip_view.setVisibility(View.GONE);
        }
    }
}
