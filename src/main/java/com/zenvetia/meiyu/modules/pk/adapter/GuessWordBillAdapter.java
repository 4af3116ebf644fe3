/*
 * Shows a ranking list for the guessing game in which the current user's row is highlighted. Ranks
 * 1 to 3 show medal images, and any other rank appears as text. Each row shows the player's name
 * and the wsort value. Each call inflates a new row, and inner views are fetched through
 * ViewHodler.get. The row layout is shared with EyesColorPowerBillAdapter, which differs only in
 * the medal images and the third column.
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
import com.zenvetia.meiyu.modules.pk.bean.GuessWordBillBean;
import com.zenvetia.meiyu.utils.ViewHodler;

import java.util.List;

public class GuessWordBillAdapter extends BaseAdapter {
    List<GuessWordBillBean.BillInfo> rankingListBeanList;
    Context context;
    LayoutInflater layoutInflater;
    /**
     * Matched against each entry's m_student_id to choose the highlight; it must be non-null since
     * equals is invoked on it.
     */
    private String mineId;

    public GuessWordBillAdapter(List<GuessWordBillBean.BillInfo> rankingListBeanList, Context context,String mineId) {
        this.rankingListBeanList = rankingListBeanList;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.mineId=mineId;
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

        // Inflating without a parent means the XML root's layout_* attributes are dropped, and a
        // new row is built even when a recycled view is offered.
        View v = layoutInflater.inflate(R.layout.list_item_panio_game_bill, null);

        GuessWordBillBean.BillInfo p = rankingListBeanList.get(position);

        LinearLayout lin_guess_word_bill = (LinearLayout) v.findViewById(R.id.lin_guess_word_bill);
        TextView text_bill = (TextView) ViewHodler.get(v, R.id.text_bill);
        TextView text_name = (TextView) ViewHodler.get(v, R.id.text_name);
        TextView text_correct_num = (TextView) ViewHodler.get(v, R.id.text_correct_num);
        ImageView image_bill = (ImageView) ViewHodler.get(v, R.id.image_bill);
        text_bill.setVisibility(View.GONE);
        image_bill.setVisibility(View.GONE);

        // ARGB translucent white, with alpha 0x70 for the current user's row and 0x30 for the
        // others.
        if(mineId.equals(p.m_student_id)){
            lin_guess_word_bill.setBackgroundColor(Color.parseColor("#70FFFFFF"));
        }else{
            lin_guess_word_bill.setBackgroundColor(Color.parseColor("#30FFFFFF"));
        }
        // cnt is the rank as a string. For example, "1" shows the first medal image, while "4" or
        // any other value is shown as text. Each branch sets both visibilities, so the earlier
        // hiding never leaves both visible.
        if ("1".equals(p.cnt)) {
            image_bill.setVisibility(View.VISIBLE);
            text_bill.setVisibility(View.GONE);
            image_bill.setBackgroundResource(R.mipmap.image_panio_1);
        } else if ("2".equals(p.cnt)) {
            image_bill.setVisibility(View.VISIBLE);
            text_bill.setVisibility(View.GONE);
            image_bill.setBackgroundResource(R.mipmap.image_panio_2);
        } else if ("3".equals(p.cnt)) {
            image_bill.setVisibility(View.VISIBLE);
            text_bill.setVisibility(View.GONE);
            image_bill.setBackgroundResource(R.mipmap.image_panio_3);
        } else {
            text_bill.setText(p.cnt);
            text_bill.setVisibility(View.VISIBLE);
            image_bill.setVisibility(View.GONE);
        }
        text_name.setText(p.name);
        // The third column shows wsort, not a count of correct answers, despite the view's id.
        text_correct_num.setText(p.wsort);

        return v;
    }

}
