/*
 * Replaces Luban's listener (top.zibin.luban; the served one has other signatures).
 */
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
