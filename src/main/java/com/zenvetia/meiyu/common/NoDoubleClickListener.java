package com.zenvetia.meiyu.common;

import android.view.View;

/**
 * 防止重复点击的点击监听：距上一次被接受的点击不足 MIN_CLICK_DELAY_TIME 毫秒的点击被忽略，
 * 其余的点击交给 onNoDoubleClick。每个监听对象各自计时。
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}
