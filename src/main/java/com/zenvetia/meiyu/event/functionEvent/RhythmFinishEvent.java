/*
 * An event carrying one int index, assigned by its constructor.
 */
package com.zenvetia.meiyu.event.functionEvent;

import com.zenvetia.meiyu.base.BaseEvent;

public class RhythmFinishEvent extends BaseEvent {
    public int index;

    public RhythmFinishEvent(int index){
        this.index = index;
    }
}
