/*
 * Read-only value object with five private fields and getters only. It does not extend
 * CallbackBaseResponse, so it carries no base response fields.
 */
package com.zenvetia.meiyu.modules.main.vo.response;

public class ExpandReviewResponse {

    /**
     * grade : 1
     * semester : 1
     * stype : 1
     * paper_range : 3
     */
    private String name;
    private int grade;
    private int semester;
    private int stype;//题型1.语文，2.数学
    private int paper_range;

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
