package com.zenvetia.meiyu.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zenvetia.meiyu.R;

/**
 * 录音时的频谱条：setWaveData 给一帧频谱数据（每个字节一个幅度），画成左右对称的竖条。可在任意线程调用。
 */
public class AudioView extends View {

    private static final int BARS = 32;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] levels = new float[BARS];

    public AudioView(Context context) {
        this(context, null);
    }

    public AudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(context.getResources().getColor(R.color.colorPrimary));
    }

    public void setWaveData(byte[] data) {
        if (data == null || data.length == 0) {
            return;
        }
        int step = Math.max(1, data.length / BARS);
        for (int i = 0; i < BARS; i++) {
            int index = Math.min(data.length - 1, i * step);
            levels[i] = Math.min(1f, Math.abs(data[index]) / 128f);
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float barW = getWidth() / (BARS * 2f);
        float mid = getHeight() / 2f;
        for (int i = 0; i < BARS; i++) {
            float h = Math.max(2, levels[i] * mid);
            float x = getWidth() / 2f + i * barW;
            float xm = getWidth() / 2f - (i + 1) * barW;
            canvas.drawRect(x + barW * 0.2f, mid - h, x + barW * 0.8f, mid + h, paint);
            canvas.drawRect(xm + barW * 0.2f, mid - h, xm + barW * 0.8f, mid + h, paint);
        }
    }
}
