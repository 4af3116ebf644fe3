/*
 * Replaces Tiny's file callback (com.zxy.tiny, not served).
 */
package com.zxy.tiny.callback;

public interface FileCallback {
    void callback(boolean isSuccess, String outfile);
}
