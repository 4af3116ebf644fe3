/*
 * Holds one practice record as sixteen public String fields covering ids, times, durations, and
 * type and state codes. It has no methods, so every value, even a time or a duration, stays as
 * text.
 */
package com.zenvetia.meiyu.modules.performance.model;

public class GetPracticeBean {
    public
    String create_time;
    public
    String student_id;
    public
    String name;
    public
    String room_id;
    public
    String school_id;
    public
    String item_id;
    public
    String use_time;
    public
    String stype;
    public
    String ttype;
    public
    String state;
    public
    String rest_time;
    public
    String submit_time;
    public
    String duration;
    public
    String id;
    public
    String deadline_time;
    public
    String record_id;
}
