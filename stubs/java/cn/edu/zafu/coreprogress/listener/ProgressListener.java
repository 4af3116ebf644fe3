/*
 * Stand-in for coreprogress's ProgressListener (no registry serves cn.edu.zafu.coreprogress):
 * told, on the thread that moves the bytes, how far an upload or download has come, and when it
 * failed. The tag is the one the request was started with (or null).
 */
package cn.edu.zafu.coreprogress.listener;

public interface ProgressListener {

    void onProgress(long currentBytes, long contentLength, boolean done, Object tag);

    void failed();
}
