/*
 * An event carrying cur_type, the selected challenge category as an int.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

/**
 * @description:闯关类别
 */

public class ChuangguanTypeEvent extends BaseEvent {
    public int cur_type;

    public ChuangguanTypeEvent(int cur_type) {
        this.cur_type = cur_type;
    }
}
