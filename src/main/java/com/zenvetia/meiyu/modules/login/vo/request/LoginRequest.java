/*
 * Login request with mobile and passwd from the constructor; client defaults to "android" through
 * its field initialiser.
 */
package com.zenvetia.meiyu.modules.login.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

/**
 *登陆请求
 */
public class LoginRequest extends BaseRequest {
    public String client = "android";
    public String mobile;
    public String passwd;

    public LoginRequest(String mobile,String passwd)
    {
       this.mobile = mobile;
       this.passwd = passwd;
    }

}
