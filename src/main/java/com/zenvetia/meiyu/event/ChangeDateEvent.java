/*
 * An event carrying a calendar date index and an optional type; the one-argument constructor
 * leaves type at Java's default of 0.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

/**
 * @description: 日历改变事件
 */

public class ChangeDateEvent extends BaseEvent {
    public int dateIndex;
    public int type;

    public ChangeDateEvent(int dateIndex) {
        this.dateIndex = dateIndex;
    }

    public ChangeDateEvent(int dateIndex, int type) {
        this.dateIndex = dateIndex;
        this.type = type;
    }
}
