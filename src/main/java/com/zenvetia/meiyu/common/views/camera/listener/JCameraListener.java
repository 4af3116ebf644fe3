package com.zenvetia.meiyu.common.views.camera.listener;

import android.graphics.Bitmap;

/**
 * 拍照或录像确认之后的结果。
 */
public interface JCameraListener {
    void captureSuccess(Bitmap bitmap);

    void recordSuccess(String url, Bitmap firstFrame);
}
