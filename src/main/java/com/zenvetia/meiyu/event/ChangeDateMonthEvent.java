/*
 * An event carrying a month index and a type; when built with one argument, type stays 0, the same
 * as an explicit 0.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

/**
 * 切换月份事件
 */
public class ChangeDateMonthEvent extends BaseEvent {
    public int dateIndex;
    public int type;

    public ChangeDateMonthEvent(int dateIndex) {
        this.dateIndex = dateIndex;
    }

    public ChangeDateMonthEvent(int dateIndex, int type) {
        this.dateIndex = dateIndex;
        this.type = type;
    }
}
