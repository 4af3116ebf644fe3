/*
 * Wraps one raw String, josnString, stored by the constructor without parsing or any null check.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

public class PkMasterMatchEvent extends BaseEvent {
    public String josnString;

    public PkMasterMatchEvent(String josnString) {
        this.josnString = josnString;
    }
}
