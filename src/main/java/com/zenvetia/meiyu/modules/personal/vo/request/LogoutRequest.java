/*
 * Logout request that holds the student id as a String; the no-arg constructor leaves it null.
 */
package com.zenvetia.meiyu.modules.personal.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

public class LogoutRequest extends BaseRequest {
    public String student_id;

    public LogoutRequest(String student_id) {
        this.student_id = student_id;
    }

    public LogoutRequest() {
    }
}
