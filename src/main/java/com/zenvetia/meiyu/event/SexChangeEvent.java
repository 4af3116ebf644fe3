/*
 * Holds one int index, assigned by the constructor to a public field.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

public class  SexChangeEvent extends BaseEvent {
    public int index;

    public SexChangeEvent(int index) {
        this.index = index;
    }
}
