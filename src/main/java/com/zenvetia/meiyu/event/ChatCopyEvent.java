/*
 * An event carrying the chat text to copy, as one string.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

/**
 * 复制聊天内容
 */
public class ChatCopyEvent extends BaseEvent {
    public String copyStr;
    public ChatCopyEvent(String copyStr){
        this.copyStr = copyStr;
    }
}
