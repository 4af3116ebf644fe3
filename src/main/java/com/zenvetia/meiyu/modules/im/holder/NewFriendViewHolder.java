/*
 * Binds one friend-request row with avatar, name, formatted time, a status label, a content line,
 * and refuse and accept buttons. Pressing either button posts an AgreeEvent on the shared bus
 * carrying the bean and whether it was accepted, so the request is handled outside the holder. The
 * status string picks the layout. For "0" both buttons show and the label is hidden. For "1" to
 * "5" disposeState swaps the buttons for a fixed label, and setReason or a status-specific line
 * fills the content text.
 */
package com.zenvetia.meiyu.modules.im.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.event.AgreeEvent;
import com.zenvetia.meiyu.event.BusProvider;
import com.zenvetia.meiyu.modules.im.beans.NewFriendBean;
import com.zenvetia.meiyu.utils.CommonUtils;
import com.zenvetia.meiyu.utils.ImageLoaderUtils;
import com.zenvetia.meiyu.utils.StringUtils;

public class NewFriendViewHolder extends BaseViewHolder<NewFriendBean> {
    SimpleDraweeView sdv_head;
    TextView tv_name;
    TextView tv_content;
    TextView tv_time;

    /**
     * Action controls for a pending request; refused_tv is the read-only label shown in their
     * place once the request is settled.
     */
    TextView refuse_tv;
    TextView accepter_tv;
    TextView refused_tv;

    public NewFriendViewHolder(ViewGroup parent, int layoutRes) {
        super(parent, layoutRes);

        sdv_head = $(R.id.sdv_head);
        tv_name = $(R.id.tv_name);
        tv_content = $(R.id.tv_content);
        tv_time = $(R.id.tv_time);

        refuse_tv = $(R.id.refuse_tv);
        accepter_tv = $(R.id.accepter_tv);
        refused_tv = $(R.id.refused_tv);
    }


    @Override
    public void setData(final NewFriendBean data) {
        super.setData(data);
        ImageLoaderUtils.dealPhoto(getContext(), data.getSex(), data.getHead_img(), sdv_head);
        tv_name.setText(data.getName());

        if (!StringUtils.isEmpty(data.getCreate_time())) {
            //毫秒
            long time = Long.valueOf(data.getCreate_time());
            String str = CommonUtils.parseDateTimeToxinzhi(time);
            tv_time.setText(str);
        }

        // Listeners are set again on every bind so they capture the bean now shown, not one from
        // an earlier bind.
        refuse_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                BusProvider.getBusInstance().post(new AgreeEvent(data,
                        false, 1));
            }
        });
        accepter_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                BusProvider.getBusInstance().post(new AgreeEvent(data,
                        true, 1));
            }
        });

        // Cleared first so that a status outside "0" to "5", which sets no content, does not leave
        // the previous row's text behind.
        tv_content.setText("");

        if ("0".equals(data.getStatus())) {
            refuse_tv.setVisibility(View.VISIBLE);
            accepter_tv.setVisibility(View.VISIBLE);
            refused_tv.setVisibility(View.GONE);
            setReason(data);
        } else if ("1".equals(data.getStatus())) {
            String state = "已同意";
            disposeState(state);
            setReason(data);
        } else if ("2".equals(data.getStatus())) {
            String state = "已拒绝";
            disposeState(state);
            setReason(data);
        } else if ("3".equals(data.getStatus())) {
            String state = "对方已同意";
            disposeState(state);
            setReason(data);
        } else if ("4".equals(data.getStatus())) {
            String state = "已拒绝";
            disposeState(state);
            // For status "4" the reason follows a refusal prefix; an empty reason or the literal
            // text "null" leaves only the prefix.
            if (StringUtils.isEmpty(data.getReason())
                    || "null".equals(data.getReason())) {
                tv_content.setText("拒绝理由：");
            } else {
                tv_content.setText("拒绝理由：" + data.getReason());
            }
        } else if ("5".equals(data.getStatus())) {
            tv_content.setText("添加" + data.getName() + "为好友");
            String state = "等待验证";
            disposeState(state);
        }
    }

    public void setReason(NewFriendBean data) {
        if (StringUtils.isEmpty(data.getReason())
                || "null".equals(data.getReason())) {
            tv_content.setText("好友申请");
        } else {
            tv_content.setText(data.getReason());
        }
    }

    private void disposeState(String state) {
        refuse_tv.setVisibility(View.GONE);
        accepter_tv.setVisibility(View.GONE);
        refused_tv.setVisibility(View.VISIBLE);
        refused_tv.setText(state);
    }
}
