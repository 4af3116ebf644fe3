package com.zenvetia.meiyu.common.newNetWork;

/**
 * Retrofit 接口应答的信封：{"code":0,"msg":"","data":…}，code 为 0 表示成功。
 */
public class BaseCallModel<T> {
    public int code;
    public String msg;
    public T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
