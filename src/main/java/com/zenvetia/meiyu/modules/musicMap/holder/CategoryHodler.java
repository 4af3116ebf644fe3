/*
 * Binds one shop result into a list row: the constructor looks up the views once, and setData
 * refills them each time the row is reused. It shows a sized head image, the name, address and
 * description, and the distance in km, which is blank when negative, whole metres below 1 and
 * three-decimal km otherwise.
 */
package com.zenvetia.meiyu.modules.musicMap.holder;

import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.musicMap.bean.MusicShopFromServer;
import com.zenvetia.meiyu.utils.DisplayUtil;
import com.zenvetia.meiyu.utils.StringUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 分类界面
 */
public class CategoryHodler extends BaseViewHolder<MusicShopFromServer.ListBean.ResultsBean> {

    SimpleDraweeView image_head;
    TextView text_name;
    TextView text_location;
    TextView text_dis;
    TextView text_course;
    Context context;
    public CategoryHodler(ViewGroup parent, int item_layout, Context context) {
        super(parent, item_layout);
        this.context = context;
        image_head=$(R.id.image_head);
        text_name = $(R.id.text_name);
        text_location = $(R.id.text_location);
        text_dis=$(R.id.text_dis);
        text_course=$(R.id.text_course);

    }

    @Override
    public void setData(MusicShopFromServer.ListBean.ResultsBean object) {
        super.setData(object);
        String shop_head=object.getObj().getHead_img();

        // Requests a sized image by appending _<width>x<height>.jpg, using the pixel sizes
        // DisplayUtil.dp2px returns for 86dp and 60dp.
        Uri uri= Uri.parse(shop_head+"_"+ DisplayUtil.dp2px(context,86)+"x"+DisplayUtil.dp2px(context,60)+".jpg");
        image_head.setImageURI(uri);
        text_name.setText(object.getObj().getShop_name());
        text_location.setText(object.getObj().getAddr());
        text_course.setText(object.getObj().getDescribe());

        // Uses the default locale and always three decimals, so 2.5 becomes 2.500, which is the km
        // text below.
        String dis = new  DecimalFormat("0.000").format(object.getDis());//format 返回的是字符串
        if (!StringUtils.isEmpty(dis)) {

            if (object.getDis() < 0) {
                text_dis.setText("");
            } else if (object.getDis() < 1) {
                // US symbols give a dot separator that Double.valueOf can parse; the value is
                // rounded to three decimals and then scaled, so 0.5 becomes 0.500, then 500.0,
                // shown as 500m after the int cast.
                double dis_m = Double.valueOf(new DecimalFormat("0.000", DecimalFormatSymbols.getInstance(Locale.US)).format(object.getDis())) * 1000;// 转m
                text_dis.setText((int) dis_m + "m");
            } else { // <1km:显示值向下取整，单位m>1km:保留三位小数,加单位km
                text_dis.setText(dis + "km");
            }
        }

    }
}
