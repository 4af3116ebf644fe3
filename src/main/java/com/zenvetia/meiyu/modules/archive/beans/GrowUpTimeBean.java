package com.zenvetia.meiyu.modules.archive.beans;

/**
 * 某一筛选条件下最近一次获取成长记录时的服务器时间（键为
 * "viewer_student_stime_etime_stype"）。
 */
public class GrowUpTimeBean {
    public String id;
    public long time;
}
