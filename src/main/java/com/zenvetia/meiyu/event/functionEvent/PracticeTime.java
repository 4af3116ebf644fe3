/*
 * A plain holder, not a BaseEvent, pairing a long duration with an int index.
 */
package com.zenvetia.meiyu.event.functionEvent;

public class PracticeTime {
    public long duration;
    public int index;//表示该曲子在第几页

    public PracticeTime(long duration, int index) {
        this.duration = duration;
        this.index = index;
    }
}
