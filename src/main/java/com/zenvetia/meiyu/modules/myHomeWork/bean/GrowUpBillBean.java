package com.zenvetia.meiyu.modules.myHomeWork.bean;

/**
 * 成长榜上的一名学生：名次（cnt）、成长值和班级或学校；学生本人的一行 isMine 为真。
 */
public class GrowUpBillBean {
    private int m_student_id;
    private String name;
    private String head_img;
    private String room_name;
    private String school_name;
    private String score;
    private int cnt;
    private int isMine;

    public int getM_student_id() {
        return m_student_id;
    }

    public String getName() {
        return name;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getRoom_name() {
        return room_name;
    }

    public String getSchool_name() {
        return school_name;
    }

    public String getScore() {
        return score;
    }

    public int getCnt() {
        return cnt;
    }

    public int getIsMine() {
        return isMine;
    }

    public void setIsMine(int isMine) {
        this.isMine = isMine;
    }
}
