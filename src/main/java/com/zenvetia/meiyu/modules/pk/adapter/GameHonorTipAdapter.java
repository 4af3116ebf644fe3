/*
 * Lists two-column honour information. Row 0 gets a tinted background as a header, and the
 * remaining rows are white. Both columns are filled straight from the bean's fields, and rows are
 * inflated fresh on each call.
 */
package com.zenvetia.meiyu.modules.pk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.pk.bean.GameHonorTipBean;

import java.util.List;

public class GameHonorTipAdapter extends BaseAdapter {
    List<GameHonorTipBean> gameHonorTipBeans;
    Context context;
    LayoutInflater inflater;

    public GameHonorTipAdapter(List<GameHonorTipBean> gameHonorTipBeans, Context context) {
        this.gameHonorTipBeans = gameHonorTipBeans;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return gameHonorTipBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return gameHonorTipBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Inflated anew on every call with the parent supplied for layout attributes, so the
     * background colour must be set in both branches below.
     */
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        View v = inflater.inflate(R.layout.item_layout_game_honhr_tip, viewGroup,
                false);

        GameHonorTipBean p = gameHonorTipBeans.get(position);
        LinearLayout ll_item = (LinearLayout) v.findViewById(R.id.ll_item);
        TextView tv_row_1 = (TextView) v.findViewById(R.id.tv_row_1);
        TextView tv_row_2 = (TextView) v.findViewById(R.id.tv_row_2);

        tv_row_1.setText(p.row_1);
        tv_row_2.setText(p.row_2);

        // Only the first position is tinted, so whichever bean sits at index 0 is styled as the
        // header.
        if (position == 0) {
            ll_item.setBackgroundColor(Color.parseColor("#f9fcfc"));
        } else {
            ll_item.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        return v;

    }

}
