/*
 * An event carrying a celesta type string; unlike the others, it does not extend BaseEvent.
 */
package com.zenvetia.meiyu.event;

/**
 * 选择钢琴事件
 */

public class ExamChoseCelestaEvent {

    public String celestaType;

    public ExamChoseCelestaEvent(String celestaType) {
        this.celestaType = celestaType;
    }


}
