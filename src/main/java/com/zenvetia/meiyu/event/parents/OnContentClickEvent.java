/*
 * An event carrying one int position, set by its constructor.
 */
package com.zenvetia.meiyu.event.parents;

import com.zenvetia.meiyu.base.BaseEvent;

public class OnContentClickEvent extends BaseEvent {

    public int position;

    public OnContentClickEvent(int position){
        this.position = position;
    }
}
