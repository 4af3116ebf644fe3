/*
 * Holds a List of Integer plus a test index; the constructor takes the list first, then the index.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

import java.util.List;

public class PaintSortEvent extends BaseEvent {
    public List<Integer> sortList;
    public int testIndex;

    public PaintSortEvent(List<Integer> sortList,int testIndex) {
        this.sortList = sortList;
        this.testIndex=testIndex;
    }
}
