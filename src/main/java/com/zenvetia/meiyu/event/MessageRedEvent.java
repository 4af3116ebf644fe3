/*
 * Optionally carries a MessageListBean; the no-argument constructor leaves it null, so receivers
 * must handle a missing entry.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;
import com.zenvetia.meiyu.modules.im.beans.MessageListBean;

/**
 * 消息列表红点
 *
 */

public class MessageRedEvent extends BaseEvent {

    public MessageRedEvent() {
    }

    public MessageRedEvent(MessageListBean messageListBean) {
        this.messageListBean = messageListBean;
    }

    public MessageListBean messageListBean;


}
