package com.zenvetia.meiyu.base;

/**
 * 带 data 的应答的基类，子类声明自己的 data。
 */
public class CallbackBaseResponse extends BaseResponse {

    public CallbackBaseResponse() {
    }

    public CallbackBaseResponse(String msg, int code) {
        this.msg = msg;
        this.code = code;
    }
}
