/*
 * Wraps a ChatBean like MessageCallbackEvent, but as a distinct type, so forward results can be
 * handled separately.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;
import com.zenvetia.meiyu.modules.im.beans.ChatBean;

/**
 * 转发消息的返回
 *
 */

public class MessageForwardCallbackEvent extends BaseEvent {

    public ChatBean chatBean;

    public MessageForwardCallbackEvent(ChatBean chatBean) {
        this.chatBean = chatBean;
    }

}
