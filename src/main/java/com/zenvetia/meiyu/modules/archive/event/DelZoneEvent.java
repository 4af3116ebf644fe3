/*
 * Event object carrying a type code and a list position, both fixed once by the constructor.
 */
package com.zenvetia.meiyu.modules.archive.event;

import com.zenvetia.meiyu.base.BaseEvent;

/**
 * @desc 删除空间
 */

public class DelZoneEvent extends BaseEvent{
    public int type;
    public int position;
    public DelZoneEvent(int type,int position) {
        this.type = type;
        this.position=position;
    }
}
