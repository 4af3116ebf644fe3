/*
 * Carries a UDPMessage and an int type; the one-argument constructor leaves type at 0, the same
 * value a caller could pass explicitly.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;
import com.zenvetia.meiyu.common.UDPMessage;

/**
 * 是否删除好友
 */

public class NewFriendEvent extends BaseEvent{

    public UDPMessage udpMessage;
    public int type;

    public NewFriendEvent(UDPMessage udpMessage){
        this.udpMessage = udpMessage;
    }

    public NewFriendEvent(UDPMessage udpMessage,int type){
        this.udpMessage = udpMessage;
        this.type = type;
    }

}
