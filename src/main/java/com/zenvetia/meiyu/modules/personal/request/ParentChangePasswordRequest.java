/*
 * Holds the mobile number, new password, its repeat and code for a parent's password change.
 */
package com.zenvetia.meiyu.modules.personal.request;

import com.zenvetia.meiyu.base.BaseRequest;

public class ParentChangePasswordRequest extends BaseRequest{
    public String mobile;
    public String new_passwd;
    public String re_passwd;
    public String code;

    /**
     * Values are stored as given; new_passwd and re_passwd are not compared here.
     */
    public ParentChangePasswordRequest(String mobile,String new_passwd,String re_passwd,String code) {
        this.mobile = mobile;
        this.new_passwd = new_passwd;
        this.re_passwd = re_passwd;
        this.code = code;
    }
}
