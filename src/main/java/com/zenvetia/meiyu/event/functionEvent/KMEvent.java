/*
 * An event carrying a range string and a fromType int; the constructor takes range first, fromType
 * second.
 */
package com.zenvetia.meiyu.event.functionEvent;

import com.zenvetia.meiyu.base.BaseEvent;

public class KMEvent extends BaseEvent {
    public int fromType;
    public String range;

    public KMEvent(String range, int fromType) {
        this.fromType = fromType;
        this.range = range;
    }
}
