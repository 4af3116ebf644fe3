/*
 * Holds one int position, assigned by the constructor to a public field.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

public class ParentGoodEvent extends BaseEvent {
    public int position;

    public ParentGoodEvent(int position) {
        this.position = position;
    }
}
