/*
 * Replaces the app's copy of numberprogressbar's NumberProgressBar: a bar of 0..100 with the percentage written at
 * the head of the filled part. The listener hears each change of the progress.
 */
package com.daimajia.numberprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class NumberProgressBar extends View {
    private static final int MAX = 100;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;
    private OnProgressBarListener listener;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnProgressBarListener(OnProgressBarListener listener) {
        this.listener = listener;
    }

    public void setProgress(int progress) {
        progress = Math.max(0, Math.min(progress, MAX));
        if (progress == this.progress) {
            return;
        }
        this.progress = progress;
        invalidate();
        if (listener != null) {
            listener.onProgressChange(progress, MAX);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (paint.getTextSize() * 1.6f), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String label = progress + "%";
        float textW = paint.measureText(label), gap = textW / 4, h = getHeight(), bar = h / 6;
        float head = (getWidth() - textW - 2 * gap) * progress / MAX;
        paint.setColor(0xFF3F8FD2);
        canvas.drawRect(0, (h - bar) / 2, head, (h + bar) / 2, paint);
        canvas.drawText(label, head + gap, h / 2 - (paint.descent() + paint.ascent()) / 2, paint);
        paint.setColor(0xFFDDDDDD);
        canvas.drawRect(head + textW + 2 * gap, (h - bar) / 2, getWidth(), (h + bar) / 2, paint);
    }
}
