/*
 * Registration request with sex, mobile, name, password and its confirmation, grade and semester;
 * client defaults to "android".
 */
package com.zenvetia.meiyu.modules.login.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

/**
 * 注册请求
 */
public class RegistRequest extends BaseRequest {

    public String client = "android";
    public int sex;  //性别
    public String mobile;  //手机号	String
    public String name; //姓名
    public String passwd; //密码
    public String re_passwd; //确认密码
    public int grade;//年级
    public int semester;//学期

    /**
     * The empty constructor leaves the strings null and the int fields 0, while client still gets
     * "android" from its initialiser.
     */
    public RegistRequest() {
    }

    public RegistRequest(int sex, String mobile, String name, String passwd, String re_passwd, int grade, int semester)
    {

        this.sex = sex;
        this.mobile = mobile;
        this.name = name;
        this.passwd = passwd;
        this.re_passwd = re_passwd;
        this.grade = grade;
        this.semester = semester;
    }
}
