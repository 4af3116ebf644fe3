/*
 * An event holding three ints, type, a list position and isSupport, all assigned by its one
 * constructor.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

public class SupportEvent extends BaseEvent {

    public int type;//类别，1-朋友圈，2-往期精彩
    public int position;
    public int isSupport;

    public SupportEvent(int type, int position, int isSupport) {
        this.type = type;
        this.position = position;
        this.isSupport = isSupport;
    }
}
