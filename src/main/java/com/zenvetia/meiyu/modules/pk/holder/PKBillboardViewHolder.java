/*
 * Fills one leaderboard row with a rank badge, room, score, student name and used time. A row with
 * an empty student id shows the "more" entry instead of the details block. The row whose student
 * id equals the logged-in uid gets its top and bottom marker views shown. typeId chooses between
 * the room column (0) and the region column (1).
 */
package com.zenvetia.meiyu.modules.pk.holder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.pk.bean.PKBillboradBean;
import com.zenvetia.meiyu.utils.StringUtils;
import com.zenvetia.meiyu.utils.TimeZoneUtil;

public class PKBillboardViewHolder extends BaseViewHolder<PKBillboradBean.SchoolRankingBean> {
    Context context;
    TextView billboard_IV;
    TextView billboard_name;
    TextView billboard_score;
    TextView billboard_time;
    LinearLayout billboard_LL;
    TextView billboard_class;
    TextView more_TV;
    RelativeLayout rl_region;
    RelativeLayout rl_room;
    /**
     * Only 0 and 1 change column visibility; any other value leaves both columns as they already
     * were.
     */
    private int typeId;

    public PKBillboardViewHolder(Context context, ViewGroup parent, int layout, int typeId) {
        super(parent, layout);
        this.context = context;
        billboard_IV = $(R.id.billboard_IV);
        billboard_class = $(R.id.billboard_class);
        billboard_name = $(R.id.billboard_name);
        billboard_time = $(R.id.billboard_time);
        billboard_score = $(R.id.billboard_score);
        more_TV = $(R.id.more_TV);
        billboard_LL = $(R.id.billboard_LL);
        rl_region = $(R.id.rl_region);
        rl_room = $(R.id.rl_room);
        this.typeId = typeId;
    }

    @Override
    public void setData(final PKBillboradBean.SchoolRankingBean data) {
        super.setData(data);
        // An empty student id marks a placeholder row.
        if (StringUtils.isEmpty(data.getM_student_id())) {
            billboard_LL.setVisibility(View.GONE);
            more_TV.setVisibility(View.VISIBLE);
        } else {
            billboard_LL.setVisibility(View.VISIBLE);
            more_TV.setVisibility(View.GONE);
        }
        // Ranks 1–3 get a medal image and no text.
        switch (data.getRanking()) {
            case 1:
                //前三名专用的成绩背景图
                billboard_IV.setText("");
                billboard_IV.setBackgroundResource(R.mipmap.billboard_1);
                break;
            case 2:
                //前三名专用的成绩背景图
                billboard_IV.setText("");
                billboard_IV.setBackgroundResource(R.mipmap.billboard_2);
                break;
            case 3:
                //前三名专用的成绩背景图
                billboard_IV.setText("");
                billboard_IV.setBackgroundResource(R.mipmap.billboard_3);
                break;
        }
        // Ranks above 3 show the number on a transparent background, replacing any medal left by a
        // recycled holder. A rank of 0 or below matches neither branch and keeps what the previous
        // bind showed.
        if (data.getRanking() > 3) {
            billboard_IV.setText(data.getRanking() + "");
            billboard_IV.setBackgroundColor(Color.argb(0, 0, 255, 0));
        }
        // getM_student_id() is checked for null first, so equals is never called on null.
        if (data.getM_student_id() != null && data.getM_student_id().equals(AppContext.getInstance().getLoginInfoFromDb().uid)) {
            itemView.findViewById(R.id.v_top).setVisibility(View.VISIBLE);
            itemView.findViewById(R.id.v_bottom).setVisibility(View.VISIBLE);
        } else {
            itemView.findViewById(R.id.v_top).setVisibility(View.GONE);
            itemView.findViewById(R.id.v_bottom).setVisibility(View.GONE);
        }
        // Each empty value is set to "" explicitly so text from a recycled row does not remain.
        if (StringUtils.isEmpty(data.getRoom_name())) {
            billboard_class.setText("");
        } else {
            billboard_class.setText(data.getRoom_name());
        }
        if (StringUtils.isEmpty(data.getCorrect_num())) {
            billboard_score.setText("");
        } else {
            billboard_score.setText(data.getCorrect_num());
        }
        if (StringUtils.isEmpty(data.getStudent_name())) {
            billboard_name.setText("");
        } else {
            billboard_name.setText(data.getStudent_name());
        }
        if (StringUtils.isEmpty(data.getUsed_time())) {
            billboard_time.setText("");
        } else {
            // Integer.parseInt throws NumberFormatException if used_time is not plain digits.
            String s = TimeZoneUtil.transformTimeToMMss(Integer.parseInt(data.getUsed_time()));
            billboard_time.setText(s);
        }
        if (typeId == 0) {
            rl_room.setVisibility(View.VISIBLE);
            rl_region.setVisibility(View.GONE);
        } else if (typeId == 1) {
            rl_region.setVisibility(View.VISIBLE);
            rl_room.setVisibility(View.GONE);
        }

    }
}
