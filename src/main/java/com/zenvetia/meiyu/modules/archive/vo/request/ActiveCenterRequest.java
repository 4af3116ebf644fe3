/*
 * Request for an activity listing for one student, filtered by an integer type that is 0 unless
 * set.
 */
package com.zenvetia.meiyu.modules.archive.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

public class ActiveCenterRequest extends BaseRequest {
    private String mobile_student_id;
    private int type = 0;

    public void setMobile_student_id(String mobile_student_id) {
        this.mobile_student_id = mobile_student_id;
    }

    public void setType(int type) {
        this.type = type;
    }
}
