/*
 * Holds a single int type code supplied to the constructor and stored unchanged.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

public class PkMasterCreatRoomEvent extends BaseEvent {
    public int type;

    public PkMasterCreatRoomEvent(int type) {
        this.type = type;
    }
}
