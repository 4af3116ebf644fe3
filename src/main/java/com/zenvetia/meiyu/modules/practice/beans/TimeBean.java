/*
 * Plain mutable holder for one timestamp and its tag; startTime and endTime stay 0 unless the
 * four-argument constructor is used.
 */
package com.zenvetia.meiyu.modules.practice.beans;

/**
 * 用来存储时间戳，tag=0为开始点击的时间戳，tag=1为结束操作的时间戳
 */
public class TimeBean {

    public int time;
    public int tag;
    public int startTime;
    public int endTime;

    public TimeBean(int time, int tag) {
        this.time = time;
        this.tag = tag;
    }

    public TimeBean(int time, int tag, int startTime, int endTime) {
        this.time = time;
        this.tag = tag;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * Leaves every field at 0.
     */
    public TimeBean() {
    }

    @Override
    public String
    toString() {
        return "TimeBean{" + "time=" + time + ", tag=" + tag + ", startTime=" + startTime + '}';
    }
}
