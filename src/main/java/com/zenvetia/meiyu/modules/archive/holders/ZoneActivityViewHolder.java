package com.zenvetia.meiyu.modules.archive.holders;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.archive.beans.ZoneActivityBean;
import com.zenvetia.meiyu.utils.CommonUtils;
import com.zenvetia.meiyu.utils.ImageLoaderUtils;

/**
 * 班级活动列表项：活动图片、标题、科目和起止时间。
 */
public class ZoneActivityViewHolder extends BaseViewHolder<ZoneActivityBean> {
    ImageView iv_activity;
    TextView tv_title;
    TextView tv_stype;
    TextView tv_time;

    public ZoneActivityViewHolder(ViewGroup parent, int layoutRes) {
        super(parent, layoutRes);
        iv_activity = $(R.id.iv_activity);
        tv_title = $(R.id.tv_title);
        tv_stype = $(R.id.tv_stype);
        tv_time = $(R.id.tv_time);
    }

    @Override
    public void setData(ZoneActivityBean data) {
        super.setData(data);
        tv_title.setText(data.title);
        // stype 1 为音乐，其他为美术，与活动详情页一致
        tv_stype.setText("1".equals(data.stype) ? "音乐" : "美术");
        tv_time.setText(time(data.stime) + " 至 " + time(data.etime));
        ImageLoaderUtils.displayImageByGlide2(getContext(), data.img_url, iv_activity);
    }

    /** 秒数按活动详情页的格式显示为日期，其他文字原样显示 */
    private static String time(String value) {
        return value != null && value.matches("\\d+") ? CommonUtils.parseDateTime6(Long.parseLong(value) * 1000L) : value;
    }
}
