/*
 * Pairs a ForwardBean with an int type code, so one event carries the item and its classification
 * together.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;
import com.zenvetia.meiyu.modules.im.beans.ForwardBean;

public class ForwardBeanEvent extends BaseEvent{

    public ForwardBean mForwardBean;

    public int type;

    public ForwardBeanEvent(ForwardBean fwdBean,int type){
        this.mForwardBean = fwdBean;
        this.type = type;
    }

}
