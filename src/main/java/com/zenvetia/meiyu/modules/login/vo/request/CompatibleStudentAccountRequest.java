/*
 * Request holding a mobile number and password, set through the constructor, for the compatible
 * student account call.
 */
package com.zenvetia.meiyu.modules.login.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

public class CompatibleStudentAccountRequest extends BaseRequest {
    public String mobile;
    public String password;
    public CompatibleStudentAccountRequest(String mobile, String password) {
        this.mobile = mobile;
        this.password = password;
    }
}
