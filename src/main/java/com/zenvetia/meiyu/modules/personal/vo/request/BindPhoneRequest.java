/*
 * Request body for phone binding, filled either through a full constructor or through the no-arg
 * constructor plus setters.
 */
package com.zenvetia.meiyu.modules.personal.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

/**
 * 验证电话请求体(绑定手机)
 */

public class BindPhoneRequest extends BaseRequest{

    public String phone;
    public String code;
    /**
     * The no-arg constructor leaves this at 0 until setStep is called.
     */
    public int step;

    public BindPhoneRequest(){}

    /**
     * The mobile argument is stored in phone, and code stays null with this constructor.
     */
    public BindPhoneRequest(String mobile, int step) {
        this.phone = mobile;
        this.step = step;
    }

    public BindPhoneRequest(String mobile, String code, int step) {
        this.phone = mobile;
        this.code = code;
        this.step = step;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setStep(int step) {
        this.step = step;
    }
}
