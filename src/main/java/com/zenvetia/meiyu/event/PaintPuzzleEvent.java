/*
 * Pairs a list of Integer values with a test index; the list is held by reference, so the sender's
 * later edits show through.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

import java.util.List;

public class PaintPuzzleEvent extends BaseEvent {
    public List<Integer> sortList;
    public int testIndex;

    public PaintPuzzleEvent(List<Integer> sortList,int testIndex) {
        this.sortList = sortList;
        this.testIndex=testIndex;
    }
}
