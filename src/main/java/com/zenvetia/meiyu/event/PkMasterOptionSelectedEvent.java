/*
 * Carries one boolean state flag, set by the constructor and held in a public field.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

public class PkMasterOptionSelectedEvent extends BaseEvent {
    public boolean state;

    public PkMasterOptionSelectedEvent(boolean state) {
        this.state = state;
    }
}
