/*
 * Shows one game's name above a grid of its honour images. Tapping any image posts a
 * HonorItemClickEvent carrying this row's adapter position.
 */
package com.zenvetia.meiyu.modules.pk.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.MyGridView;
import com.zenvetia.meiyu.event.BusProvider;
import com.zenvetia.meiyu.event.HonorItemClickEvent;
import com.zenvetia.meiyu.modules.pk.adapter.HonorImageAdapter;
import com.zenvetia.meiyu.modules.pk.bean.HonorBean;

public class HonorViewHolder extends BaseViewHolder<HonorBean> {
    MyGridView grid_image;
    TextView tv_game_name;

    public HonorViewHolder(ViewGroup parent, int layout) {
        super(parent, layout);
        grid_image = $(R.id.grid_image);
        tv_game_name = $(R.id.tv_game_name);

    }

    @Override
    public void setData(final HonorBean data) {
        super.setData(data);
        tv_game_name.setText(data.game_name);
        // A new grid adapter is built from data.honor on every bind.
        HonorImageAdapter adapter = new HonorImageAdapter(data.honor, getContext());
        grid_image.setAdapter(adapter);
        grid_image.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped image's grid position is ignored; only the row position is sent.
                BusProvider.getBusInstance().post(new HonorItemClickEvent(getAdapterPosition()));
            }
        });
    }
}
