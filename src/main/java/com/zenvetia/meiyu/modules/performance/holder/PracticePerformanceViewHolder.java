/*
 * Fills one row of a practice or exam performance list with a right-hand figure, a date, a title
 * and a subject badge. The type passed by the adapter is stored at construction and is used only
 * to choose the fallback title when the name is empty. Numeric fields arrive as strings or numbers
 * and are converted to integer text through StringUtils.
 */
package com.zenvetia.meiyu.modules.performance.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.performance.beans.PracticePerformanceBean;
import com.zenvetia.meiyu.utils.StringUtils;

public class PracticePerformanceViewHolder extends BaseViewHolder<PracticePerformanceBean>{

    /**
     * List kind given by the adapter; only 1004 and 1005 are checked.
     */
    int type;

    TextView ctv_index = $(R.id.ctv_index);
    TextView tv_date = $(R.id.tv_date);
    TextView tv_ranking_right = $(R.id.tv_ranking_right);
    TextView sdv_practice_type = $(R.id.sdv_practice_type);


    public PracticePerformanceViewHolder(ViewGroup parent, int res,int type){
        super(parent, res);
        this.type = type;
    }

    @Override
    public void setData(PracticePerformanceBean data) {
        super.setData(data);
        // With no score, the row shows average accuracy as integer text plus "%". Otherwise the
        // score string is parsed to a float and shown as integer text.
        if(data.score == null){
            tv_ranking_right.setText(
                    StringUtils.getFloatToIntString(data.avg_accuracy)+"%");
        }else{
            float str = StringUtils.parseFloat(data.score);
            tv_ranking_right.setText(StringUtils.getIntFromFloat(str));
        }


        tv_date.setText(data.create_time);
        // If the name is empty and the type is neither 1004 nor 1005, ctv_index is not set and
        // keeps the previous bind's text.
        if(StringUtils.isEmpty(data.name)){
            // 1004: practice list, 1005: exam list
            if(type==1004)
                ctv_index.setText("自选练习");
            else if(type==1005)
                ctv_index.setText("自选考试");
        }else{
            ctv_index.setText(data.name);
        }
        // stype is an int here: 1 gives music, 2 art and 3 comprehensive, each with its own
        // background. Other values leave the badge as the previous bind set it.
        switch (data.stype){
            case 1:
                sdv_practice_type.setText("音乐");
                sdv_practice_type.setBackgroundResource(R.drawable.test_round_music_blue);
                break;
            case 2:
                sdv_practice_type.setText("美术");
                sdv_practice_type.setBackgroundResource(R.drawable.test_round_art_orange);
                break;
            case 3:
                sdv_practice_type.setText("综合");
                sdv_practice_type.setBackgroundResource(R.drawable.test_round_zonghe_green);
                break;

        }
    }
}
