/*
 * Binds a chat message row: the raw content is parsed by MessageUtil, and only the text of the
 * first parsed part is shown.
 */
package com.zenvetia.meiyu.modules.im.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.im.beans.BaseData;
import com.zenvetia.meiyu.modules.im.beans.ChatBean;
import com.zenvetia.meiyu.modules.im.beans.SimpleData;
import com.zenvetia.meiyu.utils.MessageUtil;

import java.util.List;

public class MessageViewHolder extends BaseViewHolder<ChatBean> {
    TextView tv_message;


    public MessageViewHolder(ViewGroup parent, int layoutRes) {
        super(parent, layoutRes);
        tv_message = $(R.id.tv_message);
    }

    @Override
    public void setData(ChatBean data) {
        super.setData(data);
        // Marks the holder as not recyclable, so RecyclerView builds a fresh holder instead of
        // rebinding this one.
        setIsRecyclable(false);
        List<BaseData> datas = MessageUtil.parseMessage(data.content).datas;
        // Expects at least one parsed part, with a SimpleData first.
        tv_message.setText(((SimpleData) datas.get(0)).content);
    }
}
