package com.zenvetia.meiyu.modules.im.beans;

import java.io.Serializable;

/**
 * A friend request (sent or received), stored in the new-friend database under the key
 * "uid_fromId".
 */
public class NewFriendBean implements Serializable {
    private String id;
    private int u_id;
    private int from_id;
    private String mobile;
    private String name;
    private String password;
    private String sex;
    private String school_id;
    private String admin_id;
    private String student_id;
    private String student_no;
    private String grade;
    private String semester;
    private String client;
    private String head_img;
    private String state;
    private String vip_id;
    private String room_id;
    private String reason;
    private String create_time;
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getU_id() {
        return u_id;
    }

    public void setU_id(int u_id) {
        this.u_id = u_id;
    }

    public int getFrom_id() {
        return from_id;
    }

    public void setFrom_id(int from_id) {
        this.from_id = from_id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public void setAdmin_id(String admin_id) {
        this.admin_id = admin_id;
    }

    public String getStudent_id() {
        return student_id;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public void setStudent_no(String student_no) {
        this.student_no = student_no;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setSemester(String semester) {
        this.semester = semester;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setVip_id(String vip_id) {
        this.vip_id = vip_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
