/*
 * Registration request carrying mobile, name, password and its confirmation, an int sex and a
 * code, all set by the constructor; client defaults to "android" and the passwords are not
 * compared here.
 */
package com.zenvetia.meiyu.modules.login.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

public class PRegistRequest extends BaseRequest {
    public String client = "android";
    public String mobile;  //手机号	String
    public String name; //姓名
    public String passwd; //密码
    public String re_passwd; //确认密码
    public int sex;  //性别
    public String code;  //验证码

    public PRegistRequest(String mobile, String name, String passwd, String re_passwd, int sex, String code) {
        this.mobile = mobile;
        this.name = name;
        this.passwd = passwd;
        this.re_passwd = re_passwd;
        this.sex = sex;
        this.code = code;
    }
}
