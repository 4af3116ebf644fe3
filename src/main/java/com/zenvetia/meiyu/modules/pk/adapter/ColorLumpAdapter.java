/*
 * Recycler adapter of colour blocks. It passes a block width to each ColorLunpViewHolder it
 * creates.
 */
package com.zenvetia.meiyu.modules.pk.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.pk.bean.ColorLumpBean;
import com.zenvetia.meiyu.modules.pk.holder.ColorLunpViewHolder;

public class ColorLumpAdapter extends RecyclerArrayAdapter<ColorLumpBean> {

    public int lump_width;

    /**
     * The width is read only when a holder is created, so a new value affects holders created
     * afterwards, not ones already built.
     */
    public void setLump_width(int lump_width) {
        this.lump_width = lump_width;
    }

    public ColorLumpAdapter(Context context, int lump_width) {
        super(context);
        this.lump_width = lump_width;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every holder gets the adapter's width at the moment of creation, whatever its view type.
        return new ColorLunpViewHolder(parent, R.layout.item_color_lump, lump_width);
    }
}
