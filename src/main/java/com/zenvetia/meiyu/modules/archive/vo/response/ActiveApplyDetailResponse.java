/*
 * Holds the details of one activity and an application to it: descriptive text, timing, capacity,
 * organizer, attendance, points, application state and content, and attached files and images.
 * Some fields have both a getter and a setter. The application-related fields and the two lists
 * have only getters, so within Java they can be filled only by code that writes private fields
 * directly, such as a reflective JSON mapper. Other callers can only read them.
 */
package com.zenvetia.meiyu.modules.archive.vo.response;

import java.util.List;

public class ActiveApplyDetailResponse {
    private String name;
    private String img_url;
    private String bm_end;
    private String active_content;
    private String condition;
    private String room_name;
    private String organization;
    private String date_interval;
    /**
     * Count held as text, so comparing it with other numbers needs parsing first.
     */
    private String num;
    private String remark;
    private String attendance;
    private String point;
    private String apply_state;
    private String type;
    private String state;
    /**
     * The getter hands back this same list, not a copy, so a caller's changes to it show in this
     * object; it is null when never filled.
     */
    private List<String> file;
    private String apply_content;
    private String a_id;
    /**
     * Like file, this is returned as the stored list itself and is null when absent.
     */
    private List<String> other_img;

    public List<String> getFile() {
        return file;
    }

    public String getApply_state() {
        return apply_state;
    }

    public String getState() {
        return state;
    }

    public String getRemark() {
        return remark;
    }

    public String getAttendance() {
        return attendance;
    }

    public String getPoint() {
        return point;
    }

    public String getApply_content() {
        return apply_content;
    }

    public String getA_id() {
        return a_id;
    }

    public void setA_id(String a_id) {
        this.a_id = a_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getBm_end() {
        return bm_end;
    }

    public void setBm_end(String bm_end) {
        this.bm_end = bm_end;
    }

    public String getActive_content() {
        return active_content;
    }

    public void setActive_content(String active_content) {
        this.active_content = active_content;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public String getDate_interval() {
        return date_interval;
    }

    public void setDate_interval(String date_interval) {
        this.date_interval = date_interval;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public List<String> getOther_img() {
        return other_img;
    }
}
