/*
 * Holds one String value, over_rate, set by the constructor and stored unparsed.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

public class OverRateEvent extends BaseEvent {
    public String over_rate;

    public OverRateEvent(String over_rate) {
        this.over_rate = over_rate;
    }
}
