/*
 * Holds an int position and a second int, y, both set by the two-argument constructor.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

public class ParentCommentEvent extends BaseEvent {
    public int position;
    public int y;

    public ParentCommentEvent(int position,int y) {
        this.position = position;
        this.y = y;
    }
}
