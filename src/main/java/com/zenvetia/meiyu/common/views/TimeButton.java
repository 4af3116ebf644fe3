package com.zenvetia.meiyu.common.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 倒计时按钮。倒计时中显示 “timebefore + 剩余秒数 + timeafter” 且不可点；
 * 数到零后恢复可点并回调 TimeCallback.timeEnd（没有回调时显示 initText 的文字）。
 * 空闲时 initText 显示 clickbefore，没设 clickbefore 时显示总秒数。
 */
public class TimeButton extends Button {

    private final Handler handler = new Handler(Looper.getMainLooper());
    /** 倒计时总长（毫秒） */
    private long length = 60 * 1000;
    private long remaining;
    private String timeBefore = "";
    private String timeAfter = "s";
    private String clickBefore;
    private TimeCallback timeCallback;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remaining -= 1000;
            if (remaining > 0) {
                setText(timeBefore + remaining / 1000 + timeAfter);
                if (timeCallback != null) {
                    timeCallback.timeGo(remaining);
                }
                handler.postDelayed(this, 1000);
            } else {
                setText(timeBefore + 0 + timeAfter);
                clearTimer();
                if (timeCallback != null) {
                    timeCallback.timeEnd();
                } else {
                    initText();
                }
            }
        }
    };

    public TimeButton(Context context) {
        super(context);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeButton setLength(long length) {
        this.length = length;
        return this;
    }

    public void setTimebefore(String timeBefore) {
        this.timeBefore = timeBefore == null ? "" : timeBefore;
    }

    public void setTimeafter(String timeAfter) {
        this.timeAfter = timeAfter == null ? "" : timeAfter;
    }

    public void setClickbefore(String clickBefore) {
        this.clickBefore = clickBefore;
    }

    public void setTimeCallback(TimeCallback timeCallback) {
        this.timeCallback = timeCallback;
    }

    public void initText() {
        if (clickBefore != null && clickBefore.length() > 0) {
            setText(clickBefore);
        } else {
            setText(timeBefore + length / 1000 + timeAfter);
        }
    }

    /** 开始倒计时 */
    public void initTimer() {
        handler.removeCallbacks(tick);
        remaining = length;
        setEnabled(false);
        setText(timeBefore + remaining / 1000 + timeAfter);
        if (timeCallback != null) {
            timeCallback.timeStart();
        }
        handler.postDelayed(tick, 1000);
    }

    /** 停止倒计时，按钮恢复可点，文字不变 */
    public void clearTimer() {
        handler.removeCallbacks(tick);
        setEnabled(true);
    }

    /** 停止倒计时并显示固定文字 */
    public void setStaticText(String text) {
        clearTimer();
        setText(text);
    }

    public void setStaticText(int resId) {
        setStaticText(getContext().getString(resId));
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        timeCallback = null;
    }

    public interface TimeCallback {
        void timeStart();

        void timeGo(long millisUntilFinished);

        void timeEnd();
    }
}
