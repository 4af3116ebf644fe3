/*
 * Pairs a checked or unchecked state with the MessageListBean it applies to, both set once by the
 * constructor.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;
import com.zenvetia.meiyu.modules.im.beans.MessageListBean;

public class ForwardCheckEvent extends BaseEvent{

    public boolean isChecked;

    public MessageListBean messageListBean;

    public ForwardCheckEvent(boolean checked,MessageListBean msg){
        this.isChecked = checked;
        this.messageListBean = msg;
    }

}
