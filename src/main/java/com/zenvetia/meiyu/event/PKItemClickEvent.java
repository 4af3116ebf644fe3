/*
 * Holds one int position, assigned by the sole constructor to a public field.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

public class PKItemClickEvent extends BaseEvent {
    public int position;
    public PKItemClickEvent(int position) {
        this.position=position;
    }
}
