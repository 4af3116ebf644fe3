/*
 * Wraps one String, josnString, exactly as passed in; nothing here parses or validates it.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

public class PkMasterLastScoreEvent extends BaseEvent {
    public String josnString;

    public PkMasterLastScoreEvent(String josnString) {
        this.josnString = josnString;
    }
}
