/*
 * Request for a page of activities taken part in, filtered by a type and a status.
 */
package com.zenvetia.meiyu.modules.archive.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

public class ActivePartakeRequest extends BaseRequest{
    private String mobile_student_id;
    private String type;
    private String a_status;//状态
    /**
     * Public, unlike the other fields, and 0 when never set because it is a primitive int.
     */
    public int page;

    public void setA_status(String a_status) {
        this.a_status = a_status;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setMobile_student_id(String mobile_student_id) {
        this.mobile_student_id = mobile_student_id;
    }

    public void setType(String type) {
        this.type = type;
    }
}
