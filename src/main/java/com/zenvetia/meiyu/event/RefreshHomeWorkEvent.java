/*
 * Holds a date index and an int type; the one-argument constructor leaves type at the default 0,
 * so a nonzero type needs the two-argument form or a later assignment.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

public class RefreshHomeWorkEvent extends BaseEvent {
    public int dateIndex;
    public int type;//1表示切换home tab

    public RefreshHomeWorkEvent(int dateIndex, int type) {
        this.dateIndex = dateIndex;
        this.type = type;
    }

    public RefreshHomeWorkEvent(int dateIndex) {
        this.dateIndex = dateIndex;
    }
}
