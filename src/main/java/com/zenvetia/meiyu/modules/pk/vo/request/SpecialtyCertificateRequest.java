package com.zenvetia.meiyu.modules.pk.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

/**
 * 专长认证列表
 */
public class SpecialtyCertificateRequest extends BaseRequest {
    private String school_id;
    private String student_id;

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }
}
