package com.zenvetia.meiyu.common.views;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Locale;

/**
 * 倒计时文字（分:秒）：setTime 只显示时长，initTimer 从给定秒数开始倒数到零。
 */
public class CountDownTimeTextView extends TimeTextView {

    private long totalMillis;

    public CountDownTimeTextView(Context context) {
        super(context);
    }

    public CountDownTimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTime(int seconds) {
        totalMillis = seconds * 1000L;
        showTime(0);
    }

    public void initTimer(int seconds) {
        totalMillis = seconds * 1000L;
        initTimer();
    }

    @Override
    protected boolean isFinished() {
        return getElapsed() >= totalMillis;
    }

    @Override
    protected void showTime(long elapsedMillis) {
        long left = Math.max(0, totalMillis - elapsedMillis);
        long seconds = (left + 999) / 1000;
        setText(String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60));
    }
}
