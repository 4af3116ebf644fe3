/*
 * Shows a leaderboard in which the row matching the current user gets a stronger translucent
 * background. Ranks 1 to 3 show medal images, and all other ranks show the rank as text. Each row
 * shows the player's name and highest level. Every call inflates a new row, and inner views are
 * fetched through ViewHodler.get.
 */
package com.zenvetia.meiyu.modules.pk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.pk.bean.EyeColorPowerBillBean;
import com.zenvetia.meiyu.utils.ViewHodler;

import java.util.List;

public class EyesColorPowerBillAdapter extends BaseAdapter {
    List<EyeColorPowerBillBean.BillInfo> rankingListBeanList;
    Context context;
    LayoutInflater layoutInflater;
    /**
     * Compared against each entry's m_student_id to pick out the current user; it must be non-null
     * because equals is called on it.
     */
    private String mineId;

    public EyesColorPowerBillAdapter(List<EyeColorPowerBillBean.BillInfo> rankingListBeanList, Context context, String mineId) {
        this.rankingListBeanList = rankingListBeanList;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.mineId = mineId;
    }

    @Override
    public int getCount() {
        return rankingListBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return rankingListBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        // Inflated with no parent, so the root's layout_* attributes from XML do not apply and the
        // list supplies default layout params.
        View v = layoutInflater.inflate(R.layout.list_item_panio_game_bill, null);

        EyeColorPowerBillBean.BillInfo billInfo = rankingListBeanList.get(position);

        LinearLayout lin_guess_word_bill = (LinearLayout) v.findViewById(R.id.lin_guess_word_bill);
        TextView text_bill = (TextView) ViewHodler.get(v, R.id.text_bill);
        TextView text_name = (TextView) ViewHodler.get(v, R.id.text_name);
        TextView text_correct_num = (TextView) ViewHodler.get(v, R.id.text_correct_num);
        ImageView image_bill = (ImageView) ViewHodler.get(v, R.id.image_bill);
        // Both indicators start hidden. Every branch below then sets both visibilities itself, so
        // exactly one of them ends up visible.
        text_bill.setVisibility(View.GONE);
        image_bill.setVisibility(View.GONE);

        // Both colours are translucent white in ARGB form; the current user's row uses alpha 0x70
        // against 0x30 for the rest, so it stands out more.
        if (mineId.equals(billInfo.m_student_id)) {
            lin_guess_word_bill.setBackgroundColor(Color.parseColor("#70FFFFFF"));
        } else {
            lin_guess_word_bill.setBackgroundColor(Color.parseColor("#30FFFFFF"));
        }

        // cnt holds the rank as a string. For example, "2" shows the second medal image and hides
        // the text, while "10" falls through to the text branch and shows 10.
        if ("1".equals(billInfo.cnt)) {
            image_bill.setVisibility(View.VISIBLE);
            text_bill.setVisibility(View.GONE);
            image_bill.setBackgroundResource(R.mipmap.eye_color_power_1);
        } else if ("2".equals(billInfo.cnt)) {
            image_bill.setVisibility(View.VISIBLE);
            text_bill.setVisibility(View.GONE);
            image_bill.setBackgroundResource(R.mipmap.eye_color_power_2);
        } else if ("3".equals(billInfo.cnt)) {
            image_bill.setVisibility(View.VISIBLE);
            text_bill.setVisibility(View.GONE);
            image_bill.setBackgroundResource(R.mipmap.eye_color_power_3);
        } else {
            text_bill.setText(billInfo.cnt);
            text_bill.setVisibility(View.VISIBLE);
            image_bill.setVisibility(View.GONE);
        }
        text_name.setText(billInfo.name);
        // The value in the third column is max_level.
        text_correct_num.setText(billInfo.max_level);

        return v;
    }


}
