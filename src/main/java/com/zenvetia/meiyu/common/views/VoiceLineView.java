package com.zenvetia.meiyu.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.zenvetia.meiyu.R;

/**
 * 声音波形：start 后不停流动，波幅随 setVolume 的音量（0~150 分贝左右）变化。setVolume 可在任意线程调用。
 */
public class VoiceLineView extends View {

    private static final float MAX_VOLUME = 150f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private volatile float level;
    private float phase;
    private boolean running;

    public VoiceLineView(Context context) {
        this(context, null);
    }

    public VoiceLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        paint.setColor(context.getResources().getColor(R.color.colorPrimary));
    }

    public void setVolume(int volume) {
        level = Math.max(0f, Math.min(1f, volume / MAX_VOLUME));
        postInvalidate();
    }

    public void start() {
        setStarted(true);
    }

    public void setStarted(boolean started) {
        running = started;
        postInvalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        running = false;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        float mid = getHeight() / 2f;
        float amp = Math.max(1f, level * (mid - paint.getStrokeWidth()));
        path.reset();
        for (int x = 0; x <= w; x += 4) {
            // 两端收窄的正弦波
            float fade = (float) Math.sin(Math.PI * x / Math.max(1, w));
            float y = mid + (float) (amp * fade * Math.sin(x * 2 * Math.PI / Math.max(1, w) * 3 + phase));
            if (x == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        canvas.drawPath(path, paint);
        if (running) {
            phase += 0.3f;
            postInvalidateDelayed(50);
        }
    }
}
