/*
 * Carries only an int forwardType, assigned by its one constructor.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

public class ForwardSuccessEvent extends BaseEvent{

    public int forwardType;

    public ForwardSuccessEvent(int type){
        this.forwardType = type;
    }

}
