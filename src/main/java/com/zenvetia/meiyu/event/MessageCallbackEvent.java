/*
 * Wraps one ChatBean for a received message; the bean reference is held as given, not copied.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;
import com.zenvetia.meiyu.modules.im.beans.ChatBean;

/**
 * XMPP收到Message
 *
 */

public class MessageCallbackEvent extends BaseEvent {

    public ChatBean chatBean;

    public MessageCallbackEvent(ChatBean chatBean) {
        this.chatBean = chatBean;
    }

}
