/*
 * Shows one exam as a row with its name and an image chosen from its subject code. The child views
 * are looked up once in the constructor and reused each time setData binds a new item.
 */
package com.zenvetia.meiyu.modules.simulation.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.simulation.beans.ExamBean;

public class ExamViewHolder extends BaseViewHolder<ExamBean> {

    TextView tv_primary_practice;
    SimpleDraweeView sdv_practice_type;


    public ExamViewHolder(ViewGroup parent, int resId) {
        super(parent, resId);
        tv_primary_practice=$(R.id.tv_primary_practice);
        sdv_practice_type=$(R.id.sdv_practice_type);
    }

    @Override
    public void setData(ExamBean data) {
        super.setData(data);

        tv_primary_practice.setText(data.getName());
        //1:音乐 2:美术 3:综合
         switch (data.stype){
             case 1://音乐
                 sdv_practice_type.getHierarchy().setPlaceholderImage(R.mipmap.image_music);
                 break;
             case 2://美术
                 sdv_practice_type.getHierarchy().setPlaceholderImage(R.mipmap.image_paint);
                 break;
             case 3://综合
                 sdv_practice_type.getHierarchy().setPlaceholderImage(R.mipmap.image_all);
                 break;
         }
    }
}
