/*
 * Stand-in for coreprogress's UIProgressListener (no registry serves cn.edu.zafu.coreprogress):
 * a {@link ProgressListener} that hands each report on to the main thread, as onUIProgress and
 * onFailed. The tag given to the constructor stands in when a report carries none.
 */
package cn.edu.zafu.coreprogress.listener.impl;

import android.os.Handler;
import android.os.Looper;

import cn.edu.zafu.coreprogress.listener.ProgressListener;

public abstract class UIProgressListener implements ProgressListener {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Object tag;

    public UIProgressListener() {
        this(null);
    }

    public UIProgressListener(Object tag) {
        this.tag = tag;
    }

    public abstract void onUIProgress(long currentBytes, long contentLength, boolean done, Object tag);

    public abstract void onFailed(Object tag);

    @Override
    public final void onProgress(final long currentBytes, final long contentLength, final boolean done, Object tag) {
        final Object t = tag != null ? tag : this.tag;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                onUIProgress(currentBytes, contentLength, done, t);
            }
        });
    }

    @Override
    public final void failed() {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                onFailed(tag);
            }
        });
    }
}
