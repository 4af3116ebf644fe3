/*
 * Single-int event with no default, so every instance needs the source value passed in.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

/**
 * 从哪个页面转发过来的
 */

public class ForwardEvent extends BaseEvent{

    public int fromType;

    public ForwardEvent(int fromType){
        this.fromType = fromType;
    }

}
