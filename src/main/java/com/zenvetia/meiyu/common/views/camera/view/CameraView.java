/*
 * Declares the operations a camera screen offers: video playback from a first frame and URL,
 * picture display, state reset or confirm by type, focus at a point, and tips.
 */
package com.zenvetia.meiyu.common.views.camera.view;

import android.graphics.Bitmap;

public interface CameraView {
    void playVideo(Bitmap firstFrame, String url);

    void stopVideo();

    void resetState(int type);

    void confirmState(int type);

    void showPicture(Bitmap bitmap, boolean isVertical);

    boolean handlerFoucs(float x, float y);

    void setTip(String tip);

    void startPreviewCallback();
}
