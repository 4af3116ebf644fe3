/*
 * Carries one exam schedule entry as plain public string fields.
 */
package com.zenvetia.meiyu.modules.main.beans;

public class ExamScheduleModel {
    public String type;
    public String start_time;
    public String time;        //截止时间
    public String classroom;
    public String state;
    public String record_id;
    public String name;
}
