/*
 * Fills a BaseAdapter list with puzzle ranking rows from item_puzzle_bill. Each row shows the
 * player's avatar through ImageLoaderUtils.displayBySex, the rank text from getCnt with a medal
 * image added for "1" to "3", the player's name, and a time value formatted by
 * CommonUtils.timers2Hms. The row whose m_student_id equals the id given at construction gets a
 * pale yellow background, and other rows are white.
 */
package com.zenvetia.meiyu.modules.pk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.pk.bean.PuzzleBillBean;
import com.zenvetia.meiyu.utils.CommonUtils;
import com.zenvetia.meiyu.utils.ImageLoaderUtils;
import com.zenvetia.meiyu.utils.ViewHodler;

import java.util.List;

public class PuzzleBillAdapter extends BaseAdapter {

    List<PuzzleBillBean.PuzzleBillInfo> rankingListBeanList;
    LayoutInflater layoutInflater;
    Context context;
    /**
     * Id of the current student, used only to pick the highlighted row.
     */
    String student_id;


    public PuzzleBillAdapter(List<PuzzleBillBean.PuzzleBillInfo> mList, Context context, String id) {
        rankingListBeanList = mList;
        this.context = context;
        layoutInflater = LayoutInflater.from(this.context);
        student_id = id;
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

        /** 1、创建内容视图 */
        View view1 = layoutInflater.inflate(R.layout.item_puzzle_bill, null);

        // The row above is inflated fresh on every call, ignoring convertView, so the bean at this
        // position is the only source of the row's content.
        PuzzleBillBean.PuzzleBillInfo bean = rankingListBeanList.get(position);
        TextView playerRank = (TextView) ViewHodler.get(view1, R.id.tv_item_puzzle_bill_num);
        SimpleDraweeView playerHeadImg = (SimpleDraweeView) ViewHodler.get(view1, R.id.img_item_puzzle_bill_head);
        ImageView playerRankImg = (ImageView) ViewHodler.get(view1, R.id.img_item_puzzle_bill_rankpic);
        TextView playerName = (TextView) ViewHodler.get(view1, R.id.tv_item_puzzle_bill_player_name);
        TextView playerTime = (TextView) ViewHodler.get(view1, R.id.tv_item_puzzle_bill_player_time);



        /** 排名*/
        playerRankImg.setVisibility(View.GONE);
        // Both the head image and the sex value are handed to the loader, which fills the avatar
        // view.
        ImageLoaderUtils.displayBySex(context,playerHeadImg,bean.getHead_img(),bean.getSex());
        // Rank comes from getCnt as a string and is always written as text; for "1" to "3" the
        // matching medal image is shown as well, otherwise it is hidden, so "5" shows only the
        // text.
        String rank = bean.getCnt();
        playerRank.setText(rank);
        if ("1".equals(rank)) {
            playerRankImg.setVisibility(View.VISIBLE);
            playerRankImg.setBackgroundResource(R.mipmap.puzzle_bill_num_one);
        } else if ("2".equals(rank)) {
            playerRankImg.setVisibility(View.VISIBLE);
            playerRankImg.setBackgroundResource(R.mipmap.puzzle_bill_num_two);

        } else if ("3".equals(rank)) {
            playerRankImg.setVisibility(View.VISIBLE);
            playerRankImg.setBackgroundResource(R.mipmap.puzzle_bill_num_three);
        }else {
            playerRankImg.setVisibility(View.GONE);
        }
        /** 玩家名字*/
        if (bean.getM_student_id().equals(student_id)) {
            // Here equals is called on the row's id, so each bean's m_student_id must be non-null,
            // while the constructor id may be null and then never matches.
            view1.setBackgroundColor(Color.parseColor("#FFFDD8"));
        } else {
            view1.setBackgroundColor(Color.WHITE);
        }
        // After the name, less_time is parsed with Long.valueOf, so it must hold a decimal integer
        // or a NumberFormatException is thrown; the parsed value is formatted by
        // CommonUtils.timers2Hms.
        playerName.setText(bean.getName());

        /** 玩家时间*/
        playerTime.setText(CommonUtils.timers2Hms(Long.valueOf(bean.getLess_time())));
        return view1;
    }
}
