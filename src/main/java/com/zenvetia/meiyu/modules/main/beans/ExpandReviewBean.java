/*
 * Holds an extended review paper entry. Its fields are private with getters only, so nothing in
 * this class sets them, and grade, semester, stype and paper_range are held as numeric codes.
 */
package com.zenvetia.meiyu.modules.main.beans;

/**
 * 拓展回顾
 */
public class ExpandReviewBean {
    private String name;
    private int grade;  // 年级
    private int semester;   //年份
    private int stype;  //上下
    private int paper_range; //试卷 期中 期末

    public String getName() {
        return name;
    }

    public int getGrade() {
        return grade;
    }

    public int getSemester() {
        return semester;
    }

    public int getStype() {
        return stype;
    }

    public int getPaper_range() {
        return paper_range;
    }
}
