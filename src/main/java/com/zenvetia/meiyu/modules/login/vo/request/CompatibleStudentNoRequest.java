/*
 * Request pairing a mobile number with a system_no; the no-argument constructor leaves both null
 * for filling in later.
 */
package com.zenvetia.meiyu.modules.login.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

/**
 * 尚未登录时候的学号验证请求
 */
public class CompatibleStudentNoRequest extends BaseRequest {
    public String mobile;
    public String system_no;

    public CompatibleStudentNoRequest() {
    }

    public CompatibleStudentNoRequest(String mobile, String system_no) {
        this.mobile = mobile;
        this.system_no = system_no;
    }
}
