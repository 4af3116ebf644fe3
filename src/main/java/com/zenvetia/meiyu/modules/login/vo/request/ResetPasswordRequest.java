/*
 * Password reset request with a mobile number, a new password and its confirmation; the empty
 * constructor leaves all three null.
 */
package com.zenvetia.meiyu.modules.login.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

/**
 * 重置
 */
public class ResetPasswordRequest extends BaseRequest {

    public String mobile;
    public String new_passwd;
    public String re_passwd;

    public ResetPasswordRequest(String mobile, String new_passwd, String re_passwd)
    {
        this.mobile = mobile;
        this.new_passwd = new_passwd;
        this.re_passwd = re_passwd;
    }

    public ResetPasswordRequest() {
    }
}
