/*
 * Request for the growth labels of one student at one school, for a given year and term grade.
 */
package com.zenvetia.meiyu.modules.archive.vo;

import com.zenvetia.meiyu.base.BaseRequest;

public class GrowLabelRequest extends BaseRequest {

    public int student_id;
    public int school_id;
    /**
     * 1-->上学期 2-->下学期
     */
    public int grade;
    
    public String year;

    /**
     * Sets only grade, so student_id and school_id stay 0 and year stays null unless assigned
     * later.
     */
    public GrowLabelRequest(int grade) {
        this.grade = grade;
    }

    public GrowLabelRequest(int student_id, int school_id, int grade, String year) {
        this.student_id = student_id;
        this.school_id = school_id;
        this.grade = grade;
        this.year = year;
    }
}
