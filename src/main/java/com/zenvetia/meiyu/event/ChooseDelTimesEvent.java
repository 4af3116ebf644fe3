/*
 * An event carrying one int index, the choice made in the delete-count selector.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

/**
 * 选择删除多少道题
 */
public class ChooseDelTimesEvent extends BaseEvent {

    public int index;

    public ChooseDelTimesEvent(int index){
        this.index = index;
    }
}
