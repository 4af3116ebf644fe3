/*
 * Wraps one int position, stored by the constructor in a public field.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

public class OnItemClickEvent extends BaseEvent {
    public int position;

    public OnItemClickEvent(int position) {
        this.position=position;
    }
}
