/*
 * BaseEvent subtype with no data and an empty constructor.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

public class ShowHomeSignPopEvent extends BaseEvent{
    public ShowHomeSignPopEvent() {

    }
}
