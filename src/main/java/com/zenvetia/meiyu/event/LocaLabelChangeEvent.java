/*
 * Carries one int, positon, assigned by the constructor without checks.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

public class LocaLabelChangeEvent extends BaseEvent{

    public int positon;

    public LocaLabelChangeEvent(int positon){
        this.positon = positon;
    }

}
