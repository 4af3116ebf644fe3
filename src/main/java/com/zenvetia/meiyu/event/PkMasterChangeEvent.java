/*
 * Holds a single int index, supplied at construction and stored unchanged.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

public class PkMasterChangeEvent extends BaseEvent {
    public int index;

    public PkMasterChangeEvent(int index) {
        this.index = index;
    }
}
