/*
 * Wraps a ChatBean reference given to the constructor; the bean is shared, not copied, so changes
 * to it show through.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;
import com.zenvetia.meiyu.modules.im.beans.ChatBean;

public class ReceiveMessageEvent extends BaseEvent {
    public ChatBean chatBean;

    public ReceiveMessageEvent(ChatBean chatBean) {
        this.chatBean = chatBean;
    }
}
