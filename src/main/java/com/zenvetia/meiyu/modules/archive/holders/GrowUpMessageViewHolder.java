/*
 * Renders one space message, with the sender's name, text chosen by the message type code, and a
 * formatted time.
 */
package com.zenvetia.meiyu.modules.archive.holders;

import android.view.ViewGroup;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.archive.db.ZoneMsgBean;
import com.zenvetia.meiyu.utils.CommonUtils;
import com.zenvetia.meiyu.utils.StringUtils;

public class GrowUpMessageViewHolder extends BaseViewHolder<ZoneMsgBean> {
    TextView text_name = $(R.id.tv_item_message_name);
    TextView text_content = $(R.id.tv_item_message_content);
    TextView text_time = $(R.id.tv_item_message_time);

    public GrowUpMessageViewHolder(ViewGroup parent, int res) {
        super(parent, res);
    }

    @Override
    public void setData(ZoneMsgBean object) {
        super.setData(object);
        text_name.setText(object.getStudent_name());
        // getType() must be non-null. Any code other than 1 to 5 leaves text_content unchanged, so
        // a reused holder keeps the previous message's text.
        if (object.getType().equals("1")) {//1评论 2删除评论 3点赞
            text_content.setText("：" + object.getContent());
        } else if (object.getType().equals("2")) {
            text_content.setText(" 删除了评论");
        } else if (object.getType().equals("3")) {
            text_content.setText(" 给你点了赞");
        } else if (object.getType().equals("4") || object.getType().equals("5")) {
            text_content.setText(" " + object.getContent());
        }
        // The stored time is in seconds and is multiplied by 1000 to get milliseconds before
        // formatting; for example, "60" becomes 60000.
        text_time.setText(CommonUtils.parseDateTime6(StringUtils.parseLong(object.getTime()) * 1000));
    }
}
