/*
 * Holds one int index, set by the constructor into a public field.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

public class ScantronClickEvent extends BaseEvent {
    public int index;

    public ScantronClickEvent(int index) {
        this.index = index;
    }
}
