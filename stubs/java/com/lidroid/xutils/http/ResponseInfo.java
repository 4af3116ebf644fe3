/*
 * Stand-in for xUtils 2's ResponseInfo (no registry serves xUtils 2): what a finished request of
 * {@link com.lidroid.xutils.HttpUtils} hands to onSuccess — for a download, the written file.
 */
package com.lidroid.xutils.http;

public final class ResponseInfo<T> {

    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
