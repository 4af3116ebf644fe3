/*
 * Holds the mobile number, new password, its repeat and code for a parent's password reset.
 */
package com.zenvetia.meiyu.modules.personal.request;

import com.zenvetia.meiyu.base.BaseRequest;

public class ParentResetPasswordRequest extends BaseRequest{
    public String mobile;
    public String new_passwd;
    public String re_passwd;
    public String code;

    /**
     * Stores each argument unchanged, with no check that the two passwords match.
     */
    public ParentResetPasswordRequest(String mobile, String new_passwd, String re_passwd,String code) {
        this.mobile = mobile;
        this.new_passwd = new_passwd;
        this.re_passwd = re_passwd;
        this.code = code;
    }
}
