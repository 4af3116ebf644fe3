/*
 * Holds five String parameters that can only be set, through setters that store each value as
 * given, including null or empty. There are no getters, so the private fields can be read only by
 * code that reaches them directly, such as reflection.
 */
package com.zenvetia.meiyu.modules.main.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

public class ExpandReviewRequest extends BaseRequest {

    /**
     * mobile_student_id : 23423
     * stype : 1
     * grade : 1
     * semester : 1
     * paper_range : 3
     */
    private String mobile_student_id;
    /**
     * Kept as a String even though the sample values above are numbers, so "1" and "01" remain
     * distinct values.
     */
    private String stype;
    private String grade;
    private String semester;
    private String paper_range;

    public void setMobile_student_id(String mobile_student_id) {
        this.mobile_student_id = mobile_student_id;
    }

    public void setStype(String stype) {
        this.stype = stype;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setSemester(String semester) {
        this.semester = semester;
    }

    public void setPaper_range(String paper_range) {
        this.paper_range = paper_range;
    }
}
