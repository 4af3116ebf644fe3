package com.zenvetia.meiyu.modules.pk.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

/**
 * 驳回原因 of one certificate
 */
public class SpecialtyRejectReasonRequest extends BaseRequest {
    private String school_id;
    private String student_id;
    private String id;

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
