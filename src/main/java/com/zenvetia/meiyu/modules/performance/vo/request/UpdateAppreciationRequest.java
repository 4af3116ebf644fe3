/*
 * Request with three string fields, each reachable both as a public field and through a getter and
 * setter. All three stay null until set.
 */
package com.zenvetia.meiyu.modules.performance.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

public class UpdateAppreciationRequest extends BaseRequest {

    public String mobile_student_id;
    public String textbook_id;
    public String time_status;

    public void setMobile_student_id(String mobile_student_id) {
        this.mobile_student_id = mobile_student_id;
    }

    public void setTextbook_id(String textbook_id) {
        this.textbook_id = textbook_id;
    }

    public void setTime_status(String time_status) {
        this.time_status = time_status;
    }

    public String getMobile_student_id() {
        return mobile_student_id;
    }

    public String getTextbook_id() {
        return textbook_id;
    }

    public String getTime_status() {
        return time_status;
    }
}
