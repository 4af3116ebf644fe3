package com.zenvetia.meiyu.modules.login.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

/**
 * checkMessageCode 的参数：手机号、收到的验证码和用途（同 GetYzmRequest.type：1 注册，2 找回密码 ...）。
 */
public class CheckYzmRequest extends BaseRequest {
    public String mobile;
    public String code;
    public int type;

    public CheckYzmRequest(String mobile, String code, int type) {
        this.mobile = mobile;
        this.code = code;
        this.type = type;
    }
}
