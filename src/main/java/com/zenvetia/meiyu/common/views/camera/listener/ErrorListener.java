package com.zenvetia.meiyu.common.views.camera.listener;

/**
 * 相机出错（打不开等，code 见 JCameraView 的 ERROR_ 常量）和没有录音权限。
 */
public interface ErrorListener {
    void onError(int code);

    void AudioPermissionError();
}
