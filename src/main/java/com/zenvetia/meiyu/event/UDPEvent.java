/*
 * An event wrapping a UDPMessage; the no-argument constructor leaves udpMessage null, so receivers
 * may see null.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;
import com.zenvetia.meiyu.common.UDPMessage;

public class UDPEvent extends BaseEvent {

    public UDPMessage udpMessage;

    public UDPEvent(UDPMessage udpMessage) {
        this.udpMessage = udpMessage;
    }

    public UDPEvent() {
    }

}
