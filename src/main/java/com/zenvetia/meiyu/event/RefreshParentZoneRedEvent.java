/*
 * Holds one int type code, set by the constructor and stored unchanged.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

public class RefreshParentZoneRedEvent extends BaseEvent {
    public int type;

    public RefreshParentZoneRedEvent(int type) {
        this.type = type;
    }
}
