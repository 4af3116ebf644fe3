/*
 * Carries one int, positon, supplied through the only constructor.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

public class GrowUpChangeEvent extends BaseEvent{

    public int positon;

    public GrowUpChangeEvent(int positon){
        this.positon = positon;
    }

}
