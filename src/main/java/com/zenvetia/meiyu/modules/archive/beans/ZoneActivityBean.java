/*
 * Plain data holder for an activity record with all-string fields. It combines server-side
 * metadata codes, the timestamp fields listed in the sample, and descriptive details such as
 * address, image URL, organizer and tag.
 */
package com.zenvetia.meiyu.modules.archive.beans;

public class ZoneActivityBean {
    public String id;
    public String uid;
    public String title;

    /**
     *  元数据。由服务端返回
     * otype
     * stype
     * level
     * state
     * hdState
     */
    public String otype;
    public String stype;
    public String level;
    public String state;
    public String hdState;

    /**
     * stage : 1
     * stime : 2016-12-19 10:38:00
     * evaluation_upload_etime : 2017-01-31 10:38:00
     * etime : 2017-01-31 10:38:00
     * update_time : 2017-02-07 23:20:22
     * create_time : 0000-00-00 00:00:00
     * is_additional : 0
     */

    public String stage;
    /**
     * Timestamps stay as "yyyy-MM-dd HH:mm:ss" strings as in the sample, so comparing or
     * formatting them needs parsing first.
     */
    public String stime;
    public String evaluation_upload_etime;

    public String etime;
    public String update_time;
    public String create_time;
    /**
     * A flag held as a string, "0" in the sample, not as a boolean.
     */
    public String is_additional;
    /**
     * Descriptive fields that are not in the sample above; they stay null unless filled.
     */
    public String address;
    public String img_url;
    public String year;
    public String organizer;
    public String tag;
    public String content;
}
