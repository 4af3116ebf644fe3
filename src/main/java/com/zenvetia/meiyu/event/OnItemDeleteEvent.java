/*
 * A BaseEvent subtype holding one int position, set at construction.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

public class OnItemDeleteEvent extends BaseEvent
{
    public int position;
    public OnItemDeleteEvent(int position) {
        this.position=position;
    }
}
