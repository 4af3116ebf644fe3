/*
 * Holds only the student id for the rating query, whose response carries a single reviewed value.
 */
package com.zenvetia.meiyu.modules.roadToLearn.request;

import com.zenvetia.meiyu.base.BaseRequest;

/**
 * 查询老师评语
 */

public class TeacherRatingRequest extends BaseRequest {
    private String mobile_student_id;

    public void setMobile_student_id(String mobile_student_id) {
        this.mobile_student_id = mobile_student_id;
    }
}
