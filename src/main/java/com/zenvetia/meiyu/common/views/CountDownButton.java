package com.zenvetia.meiyu.common.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 获取验证码按钮：startCountdown 后 60 秒内不可点并显示剩余秒数，结束后恢复原来的文字。
 */
public class CountDownButton extends TimeButton {

    public CountDownButton(Context context) {
        this(context, null);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickbefore(getText().length() > 0 ? getText().toString() : "获取验证码");
        setTimeafter("s后重新获取");
    }

    public void startCountdown() {
        initTimer();
    }
}
