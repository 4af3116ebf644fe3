/*
 * An event carrying one int, tab, set through its constructor.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

public class TabEvent extends BaseEvent {
    public int tab;

    public TabEvent(int tab) {
        this.tab = tab;
    }
}
