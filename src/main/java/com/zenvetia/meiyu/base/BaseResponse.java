package com.zenvetia.meiyu.base;

import java.io.Serializable;

/**
 * 接口应答的信封：code 为 0 表示成功，否则 msg 是给用户看的说明。
 */
public class BaseResponse implements Serializable {
    public int code;
    public String msg;
}
