package com.zenvetia.meiyu.common.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * 计时文字（时:分:秒）：initTimer 从零开始计时，pause 暂停，restart 接着计，clearTimer 停止并归零。
 */
public class TimeTextView extends TextView {

    private final Handler handler = new Handler(Looper.getMainLooper());
    /** 暂停前累计的毫秒数 */
    private long elapsed;
    /** 本段计时开始的时刻，未在计时时为 -1 */
    private long runningSince = -1;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            showTime(getElapsed());
            if (runningSince >= 0 && !isFinished()) {
                handler.postDelayed(this, 1000);
            } else {
                stop();
            }
        }
    };

    public TimeTextView(Context context) {
        super(context);
    }

    public TimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initTimer() {
        stop();
        elapsed = 0;
        start();
    }

    public void pause() {
        stop();
    }

    public void restart() {
        if (runningSince < 0) {
            start();
        }
    }

    public void clearTimer() {
        stop();
        elapsed = 0;
        showTime(getElapsed());
    }

    public void onDestroy() {
        stop();
        handler.removeCallbacksAndMessages(null);
    }

    /** 已计的毫秒数 */
    protected long getElapsed() {
        return runningSince < 0 ? elapsed : elapsed + SystemClock.uptimeMillis() - runningSince;
    }

    /** 计到头了没有（正计时永远不到头） */
    protected boolean isFinished() {
        return false;
    }

    protected void showTime(long elapsedMillis) {
        setText(format(elapsedMillis / 1000));
    }

    static String format(long seconds) {
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    private void start() {
        runningSince = SystemClock.uptimeMillis();
        handler.removeCallbacks(tick);
        tick.run();
    }

    private void stop() {
        if (runningSince >= 0) {
            elapsed += SystemClock.uptimeMillis() - runningSince;
            runningSince = -1;
        }
        handler.removeCallbacks(tick);
    }
}
