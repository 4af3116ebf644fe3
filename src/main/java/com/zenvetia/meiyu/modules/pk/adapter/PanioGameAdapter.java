/*
 * Fills a ListView-style BaseAdapter with ranking rows, inflating list_item_panio_game_bill for
 * each position. The row whose student id equals the id given to the constructor gets a lighter
 * translucent background than the others. Ranks "1" to "3" show a medal image instead of a number,
 * and every row shows the student's name and correct count. The list is kept by reference, so
 * changes to it appear after notifyDataSetChanged.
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
import com.zenvetia.meiyu.modules.pk.bean.PanioGameBillBean;
import com.zenvetia.meiyu.utils.ViewHodler;

import java.util.List;

public class PanioGameAdapter extends BaseAdapter {
    List<PanioGameBillBean.AllRankingBean.RankingListBean> rankingListBeanList;
    LayoutInflater layoutInflater;
    Context context;
    /**
     * Student id compared against each row's m_student_id to highlight the current user's own
     * entry.
     */
    String mineId;


    public PanioGameAdapter(List<PanioGameBillBean.AllRankingBean.RankingListBean> mList, Context context, String id) {
        rankingListBeanList = mList;
        this.context = context;
        layoutInflater = LayoutInflater.from(this.context);
        mineId = id;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row rather than reusing convertView, so no state carries over
        // from a previous position.
        View view1 = layoutInflater.inflate(R.layout.list_item_panio_game_bill, null);
        PanioGameBillBean.AllRankingBean.RankingListBean bean = rankingListBeanList.get(position);
        LinearLayout linearLayout = (LinearLayout) view1.findViewById(R.id.lin_guess_word_bill);
        TextView rankNum = (TextView) ViewHodler.get(view1, R.id.text_bill);
        TextView playerName = (TextView) ViewHodler.get(view1, R.id.text_name);
        TextView playerScore = (TextView) ViewHodler.get(view1, R.id.text_correct_num);
        ImageView rankImage = (ImageView) ViewHodler.get(view1, R.id.image_bill);
        // Both rank views start hidden, and the branch below turns on exactly one of them.
        rankNum.setVisibility(View.GONE);
        rankImage.setVisibility(View.GONE);
        // equals is called on the constructor id, so that id must be non-null; a null row id
        // simply compares unequal and gets the darker background.
        if (mineId.equals(bean.getM_student_id())) {
            linearLayout.setBackgroundColor(Color.parseColor("#70FFFFFF"));
        } else {
            linearLayout.setBackgroundColor(Color.parseColor("#30FFFFFF"));
        }

        // Ranking is compared as a string, so "1", "2" and "3" pick the first, second and third
        // medal images; any other value, for example "4", is shown as text in rankNum instead.
        if ("1".equals(bean.getRanking())) {
            rankImage.setVisibility(View.VISIBLE);
            rankNum.setVisibility(View.GONE);
            rankImage.setBackgroundResource(R.mipmap.image_panio_1);
        } else if ("2".equals(bean.getRanking())) {
            rankImage.setVisibility(View.VISIBLE);
            rankNum.setVisibility(View.GONE);
            rankImage.setBackgroundResource(R.mipmap.image_panio_2);

        } else if ("3".equals(bean.getRanking())) {
            rankImage.setVisibility(View.VISIBLE);
            rankNum.setVisibility(View.GONE);
            rankImage.setBackgroundResource(R.mipmap.image_panio_3);
        } else {
            rankNum.setText(bean.getRanking());
            rankNum.setVisibility(View.VISIBLE);
            rankImage.setVisibility(View.GONE);
        }
        playerName.setText(bean.getStudent_name());
        playerScore.setText(bean.getCorrect_num());
        return view1;
    }
}
