/*
 * Wraps one ZoneMsgBean reference, stored directly by the constructor, so the event and its sender
 * share the same bean.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;
import com.zenvetia.meiyu.modules.archive.db.ZoneMsgBean;

public class ReceiveZoneMessageEvent extends BaseEvent {
    public ZoneMsgBean zoneMsgBean;

    public ReceiveZoneMessageEvent(ZoneMsgBean zoneMsgBean){
        this.zoneMsgBean=zoneMsgBean;
    }
}
