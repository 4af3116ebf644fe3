package com.zenvetia.meiyu.common.exception;

/**
 * 网络请求失败。errorCode：-1 请求错误，-2 网络失败，-3 数据解析异常，-4 网络超时（CommonUtils.getErrorMsg 据此给出提示）。
 */
public class NetWorkException extends Exception {

    public static final int REQUEST_ERROR = -1;
    public static final int NETWORK_ERROR = -2;
    public static final int PARSE_ERROR = -3;
    public static final int TIMEOUT = -4;

    public int errorCode;

    public NetWorkException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public NetWorkException(int errorCode, Throwable cause) {
        super(cause);
        this.errorCode = errorCode;
    }
}
