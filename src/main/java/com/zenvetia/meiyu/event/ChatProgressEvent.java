/*
 * An event wrapping the ChatBean of the message being sent; it adds no progress value of its own.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;
import com.zenvetia.meiyu.modules.im.beans.ChatBean;

/**
 * 消息发送进度通知
 */
public class ChatProgressEvent extends BaseEvent {
    public ChatBean chatBean;
    public ChatProgressEvent(ChatBean chatBean){
        this.chatBean = chatBean;
    }
}
