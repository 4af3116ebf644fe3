/*
 * Pairs an int position with an int type; the only constructor requires both and stores them
 * unchanged.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

public class OpenOrColseParentTaskEvent extends BaseEvent{
    public int position;
    public int type;

    public OpenOrColseParentTaskEvent(int position,int type) {
        this.position = position;
        this.type = type;
    }
}
