package com.lidroid.xutils.exception;

/**
 * Stand-in for xUtils 2's HttpException (no registry serves xUtils 2): why a download of
 * {@link com.lidroid.xutils.HttpUtils} failed, with the HTTP status (0 when no answer came).
 */
public class HttpException extends Exception {

    private final int exceptionCode;

    public HttpException(int exceptionCode, String message, Throwable cause) {
        super(message, cause);
        this.exceptionCode = exceptionCode;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}
