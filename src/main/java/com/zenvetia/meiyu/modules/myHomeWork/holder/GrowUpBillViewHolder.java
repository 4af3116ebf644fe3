/*
 * Binds one leaderboard entry to a growth ranking row. The type passed to the constructor decides
 * whether the second line shows the class name (1) or the school name (2). When isMine is 1, the
 * row gets a different background and shows four extra views. A cnt of 1 to 3 is drawn as a
 * matching image in place of the number.
 */
package com.zenvetia.meiyu.modules.myHomeWork.holder;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.myHomeWork.bean.GrowUpBillBean;
import com.zenvetia.meiyu.utils.ImageLoaderUtils;
import com.zenvetia.meiyu.utils.StringUtils;

public class GrowUpBillViewHolder extends BaseViewHolder<GrowUpBillBean> {
    TextView tv_name = $(R.id.tv_name);
    TextView tv_school = $(R.id.tv_school);
    TextView tv_grow_up = $(R.id.tv_grow_up);
    TextView tv_bill = $(R.id.tv_bill);
    ImageView image_bill = $(R.id.image_bill);
    SimpleDraweeView image_head = $(R.id.image_head);
    View v_1 = $(R.id.v_1);
    View v_2 = $(R.id.v_2);
    View v_3 = $(R.id.v_3);
    View v_4 = $(R.id.v_4);
    RelativeLayout rl_bg = $(R.id.rl_bg);

    /**
     * Set once in the constructor and read on each bind. Values other than 1 and 2 leave tv_school
     * as it was.
     */
    int type;

    public GrowUpBillViewHolder(ViewGroup parent, int res, int type) {
        super(parent, res);
        this.type = type;
    }

    @Override
    public void setData(GrowUpBillBean vo) {
        super.setData(vo);
        // Both branches set the background and the visibility of all four views, because the
        // holder is reused for rows with different isMine values.
        if (vo.getIsMine() == 1) {
            rl_bg.setBackgroundColor(Color.parseColor("#fff5cc"));
            v_1.setVisibility(View.VISIBLE);
            v_2.setVisibility(View.VISIBLE);
            v_3.setVisibility(View.VISIBLE);
            v_4.setVisibility(View.VISIBLE);
        } else {
            rl_bg.setBackgroundColor(Color.parseColor("#ffffff"));
            v_1.setVisibility(View.GONE);
            v_2.setVisibility(View.GONE);
            v_3.setVisibility(View.GONE);
            v_4.setVisibility(View.GONE);
        }
        //姓名
        if (!StringUtils.isEmpty(vo.getName())) {
            tv_name.setText(vo.getName());
        } else {
            tv_name.setText("");
        }
        if (type == 1) {
            //班级
            if (!StringUtils.isEmpty(vo.getRoom_name())) {
                tv_school.setText(vo.getRoom_name());
            } else {
                tv_school.setText("");
            }
        } else if (type == 2) {
            //学校
            if (!StringUtils.isEmpty(vo.getSchool_name())) {
                tv_school.setText(vo.getSchool_name());
            } else {
                tv_school.setText("");
            }
        }
        // Concatenating with an empty string turns the numbers into text. tv_bill gets its text
        // even when it is hidden below.
        tv_grow_up.setText(vo.getScore()+"");
        tv_bill.setText(vo.getCnt()+"");

        //头像
        ImageLoaderUtils.displayBySex(getContext(), image_head, vo.getHead_img(), "");
        // For cnt 1 to 3, the number is replaced by its own image. For example, cnt 2 shows
        // image_grow_bill_2 and hides tv_bill.
        if (vo.getCnt()==1){
            image_bill.setVisibility(View.VISIBLE);
            tv_bill.setVisibility(View.GONE);
            image_bill.setBackgroundResource(R.mipmap.image_grow_bill_1);
        }else if (vo.getCnt()==2){
            image_bill.setVisibility(View.VISIBLE);
            tv_bill.setVisibility(View.GONE);
            image_bill.setBackgroundResource(R.mipmap.image_grow_bill_2);
        }else if (vo.getCnt()==3){
            image_bill.setVisibility(View.VISIBLE);
            tv_bill.setVisibility(View.GONE);
            image_bill.setBackgroundResource(R.mipmap.image_grow_bill_3);
        }else{
            // Any other cnt, including 0, shows the plain number and hides the image, which undoes
            // the state left by an earlier top-three bind.
            image_bill.setVisibility(View.GONE);
            tv_bill.setVisibility(View.VISIBLE);
        }

    }
}
