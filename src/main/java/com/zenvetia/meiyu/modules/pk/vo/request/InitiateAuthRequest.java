/*
 * Request to start authentication; both fields are private and have no getters, so callers fill
 * them only through the two setters before sending.
 */
package com.zenvetia.meiyu.modules.pk.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

/**
 * 发起认证
 * */


public class InitiateAuthRequest extends BaseRequest {
    private String mobile_student_id;
    private String id;

    public void setMobile_student_id(String mobile_student_id) {
        this.mobile_student_id = mobile_student_id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
