package com.zenvetia.meiyu.modules.archive.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

/**
 * The parameters of getStudentScoreDetail.
 */
public class ScoreInfoRequest extends BaseRequest {
    private String mobile_student_id;
    private String grade;
    private String semester;

    public void setMobile_student_id(String mobile_student_id) {
        this.mobile_student_id = mobile_student_id;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setSemester(String semester) {
        this.semester = semester;
    }
}
