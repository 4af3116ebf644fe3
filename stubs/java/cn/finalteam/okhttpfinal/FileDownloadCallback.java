/*
 * Stand-in for okhttpfinal's FileDownloadCallback (no registry serves cn.finalteam): told on the
 * main thread when a {@link HttpRequest#download} has written its file, or has failed.
 */
package cn.finalteam.okhttpfinal;

public class FileDownloadCallback {

    public FileDownloadCallback() {
    }

    public void onDone() {
    }

    public void onFailure() {
    }
}
