/*
 * Stand-in for xUtils 2's HttpException (no registry serves xUtils 2): why a download of
 * {@link com.lidroid.xutils.HttpUtils} failed (the HTTP status, or the I/O error).
 */
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    public HttpException(String message, Throwable cause) {
        super(message, cause);
    }
}
