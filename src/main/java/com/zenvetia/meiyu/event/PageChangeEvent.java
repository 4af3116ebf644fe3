/*
 * Holds the current page number as an int set at construction time.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

public class PageChangeEvent extends BaseEvent {
    public int currentPage;

    public PageChangeEvent(int currentPage) {
        this.currentPage = currentPage;
    }
}
