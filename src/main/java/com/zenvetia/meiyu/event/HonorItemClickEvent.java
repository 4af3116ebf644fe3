/*
 * Carries a single int position, assigned by the only constructor.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

public class HonorItemClickEvent extends BaseEvent{

    public int position;

    public HonorItemClickEvent(int position){
        this.position  = position;
    }

}
