package com.zenvetia.meiyu.modules.archive.beans;

/**
 * The server time of the last growth-record fetch of one filter (key
 * "viewer_student_stime_etime_stype").
 */
public class GrowUpTimeBean {
    public String id;
    public long time;
}
