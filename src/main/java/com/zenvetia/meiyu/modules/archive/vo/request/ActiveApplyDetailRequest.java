/*
 * Request that names one activity application to look up, by activity id, type, two student
 * identifiers and a join flag, all kept as strings.
 */
package com.zenvetia.meiyu.modules.archive.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

public class ActiveApplyDetailRequest extends BaseRequest {
    /**
     * Fields are private and have only setters, so nothing shown reads them back; any field left
     * unset stays null.
     */
    private String mobile_student_id;
    private String a_id;
    private String type;
    private String student_id;
    private String is_join;

    public void setMobile_student_id(String mobile_student_id) {
        this.mobile_student_id = mobile_student_id;
    }

    public void setA_id(String a_id) {
        this.a_id = a_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public void setIs_join(String is_join) {
        this.is_join = is_join;
    }
}
