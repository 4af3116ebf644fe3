/*
 * Binds a system-message row with title, contents, optional image and send time. Its timestamp is
 * compared with a second bean, data1, to decide whether the time shows. A tap posts a
 * SysMsgItemClickEvent with the row's position, then opens HomeAdDetailActivity with the message
 * URL, using the context given to the constructor.
 */
package com.zenvetia.meiyu.modules.im.holder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.CircleImageView;
import com.zenvetia.meiyu.common.views.MyTextView;
import com.zenvetia.meiyu.event.BusProvider;
import com.zenvetia.meiyu.event.SysMsgItemClickEvent;
import com.zenvetia.meiyu.modules.im.beans.SystemMessageBean;
import com.zenvetia.meiyu.modules.main.widget.HomeAdDetailActivity;
import com.zenvetia.meiyu.utils.CommonUtils;
import com.zenvetia.meiyu.utils.DisplayUtil;
import com.zenvetia.meiyu.utils.ImageLoaderUtils;
import com.zenvetia.meiyu.utils.StringUtils;

public class SystemViewHolder extends BaseViewHolder<SystemMessageBean> {
    /**
     * Pixel sizes converted from dp once, when the class is first loaded, using the context held
     * in AppContext._context.
     */
    public static int max_height = DisplayUtil.dp2px(AppContext._context, 150);
    public static int min_height = DisplayUtil.dp2px(AppContext._context, 40);

    public static int max_width = DisplayUtil.dp2px(AppContext._context, 150);
    public static int min_width = DisplayUtil.dp2px(AppContext._context, 40);

    public MyTextView tv_chatcontent;
    CircleImageView iv_userhead;

    RelativeLayout rl_text;
    LinearLayout ll_content;
    TextView tv_sendtime;  //发送时间
    TextView text_title;
    LinearLayout ll_msg;
    ImageView image_sys_message;
    TextView tv_to_work;

    Context context;

    public SystemViewHolder(ViewGroup parent, int layoutRes, Context context) {
        super(parent, layoutRes);

        tv_chatcontent = $(R.id.tv_chatcontent);
        iv_userhead = $(R.id.iv_userhead);
        rl_text = $(R.id.rl_text);
        ll_content = $(R.id.ll_content);
        tv_sendtime = $(R.id.tv_sendtime);
        text_title = $(R.id.text_title);
        ll_msg = $(R.id.ll_msg);
        image_sys_message = $(R.id.image_sys_message);
        tv_to_work = $(R.id.tv_to_work);
        this.context = context;
    }

    @Override
    public void setData(final SystemMessageBean data, SystemMessageBean data1) {
        super.setData(data, data1);
        text_title.setText(data.getTitle());
        tv_chatcontent.setText(data.getContents());

        //发信时间
        String str = CommonUtils.parseDateTimeToxinzhi(StringUtils.parseLong(data.time) * 1000l);
        tv_sendtime.setText(str);

        // Visibility is set in both branches so a reused row never keeps the image state of an
        // earlier message.
        if (StringUtils.isEmpty(data.getImage())) {
            image_sys_message.setVisibility(View.GONE);
        } else {
            image_sys_message.setVisibility(View.VISIBLE);
            ImageLoaderUtils.displayImageByGlide2(context, data.getImage(), image_sys_message);
        }

        if (data1 != null) {
            long time1= StringUtils.parseLong(data.time)*1000l;
            long time2= StringUtils.parseLong(data1.time)*1000l;
            // The time shows only if data1 is more than 3 minutes (180000 ms) later than data.
            // Times 1000 s and 1200 s differ by 200000 ms, so the time shows. A data1 earlier than
            // data gives a negative gap and hides it.
            if(time2-time1>3*60*1000){
                //超过3分钟显示时间
                tv_sendtime.setVisibility(View.VISIBLE);
            }else{
                tv_sendtime.setVisibility(View.GONE);
            }
        } else {
            // With no data1 to compare against, the time is always shown.
            tv_sendtime.setVisibility(View.VISIBLE);
        }

        tv_to_work.setVisibility(View.GONE);
        ll_msg.setVisibility(View.VISIBLE);

        ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read when the tap happens, so the event carries the row's
                // current position.
                BusProvider.getBusInstance().post(new SysMsgItemClickEvent(getAdapterPosition()));
                Intent intent = new Intent(context, HomeAdDetailActivity.class);
                Bundle bundle = new Bundle();
                // The URL travels inside a nested Bundle stored under the extra key "bundle", so
                // the receiver has to read it from there.
                bundle.putString("url", data.getUrl());
                intent.putExtra("bundle", bundle);
                context.startActivity(intent);
            }
        });
    }

}
