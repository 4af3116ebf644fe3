package com.zenvetia.meiyu.modules.archive.db;

/**
 * The server time of the last feed fetch of one zone kind (key "studentId_type").
 */
public class ZoneUpdateTimeBean {
    private String id;
    private String type;
    private int time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
