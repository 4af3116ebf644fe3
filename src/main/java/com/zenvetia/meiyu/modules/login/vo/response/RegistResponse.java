/*
 * Standalone registration result holding an int code and a String data, with no base class.
 */
package com.zenvetia.meiyu.modules.login.vo.response;

/**
 * 注册返回
 */
public class RegistResponse {

    public int code;
    public String data;

    public RegistResponse(int code, String data) {
        this.code = code;
        this.data = data;
    }

    public RegistResponse() {
    }
}
