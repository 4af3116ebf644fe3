package com.zenvetia.meiyu.modules.archive.db;

/**
 * A notice about the student's archive posts (UDP 211: type 1 comment, 2 comment deleted, 3 like,
 * 4/5 other) or a new activity (UDP 212, isActivity), kept until read.
 */
public class ZoneMsgBean {
    public int id;
    private String uid;
    private String type;
    private String student_name;
    private String content;
    private String time;
    private String evaluation_id;
    public boolean isRead;
    public boolean isActivity;

    public String getEvaluation_id() {
        return evaluation_id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStudent_name() {
        return student_name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public void setActivity(boolean activity) {
        isActivity = activity;
    }
}
