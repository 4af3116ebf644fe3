/*
 * Has no fields, so its meaning comes entirely from its class type.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

public class InviteEnterRoomEvent extends BaseEvent{

    public InviteEnterRoomEvent(){

    }

}
