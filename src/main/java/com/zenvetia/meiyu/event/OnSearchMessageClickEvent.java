/*
 * Holds a ChatBean reference passed to the constructor; the same object is shared with the sender,
 * not copied.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;
import com.zenvetia.meiyu.modules.im.beans.ChatBean;

public class OnSearchMessageClickEvent extends BaseEvent {
    public ChatBean chatBean;

    public OnSearchMessageClickEvent(ChatBean chatBean) {
        this.chatBean = chatBean;
    }
}
