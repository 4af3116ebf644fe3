package com.zenvetia.meiyu.common.views.camera.listener;

/**
 * 拍摄界面左下角按钮的点击。
 */
public interface ClickListener {
    void onClick();
}
