/*
 * Wraps a SystemMessageBean plus an int type; the one-argument constructor leaves type at its
 * initial 0, while the two-argument form sets it.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;
import com.zenvetia.meiyu.modules.im.beans.SystemMessageBean;

public class ReceiveSysMessageEvent extends BaseEvent {
    public SystemMessageBean systemMessageBean;
    public int type = 0;   //1表示收到解散群聊  其他正常

    public ReceiveSysMessageEvent(SystemMessageBean systemMessageBean) {
        this.systemMessageBean = systemMessageBean;
    }

    /**
     * The field initializer runs before this body, so passing 1 here ends with type equal to 1,
     * not 0.
     */
    public ReceiveSysMessageEvent(SystemMessageBean systemMessageBean,int type) {
        this.systemMessageBean = systemMessageBean;
        this.type = type;
    }
}
