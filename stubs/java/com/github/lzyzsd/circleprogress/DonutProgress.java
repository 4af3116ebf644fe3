/*
 * Replaces the app's modified copy of circleprogress' DonutProgress (the served 1.1.0 lacks setText/setContentText):
 * a ring filled in the ratio progress/max. The middle shows the text set with setText, else the content text set
 * with setContentText, else the progress, followed by the suffix in the last two cases.
 */
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class DonutProgress extends View {
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;
    private int max = 100;
    private int finishedColor = 0xFF3F8FD2;
    private int unfinishedColor = 0xFFDDDDDD;
    private String text;
    private String contentText;
    private String suffixText = "%";

    public DonutProgress(Context context) {
        this(context, null);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        ring.setStyle(Paint.Style.STROKE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(finishedColor);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    public void setMax(int max) {
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
        invalidate();
    }

    public void setSuffixText(String suffixText) {
        this.suffixText = suffixText;
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setUnfinishedStrokeColor(int color) {
        unfinishedColor = color;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int side = (int) (80 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(side, widthMeasureSpec), resolveSize(side, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float side = Math.min(getWidth(), getHeight()), stroke = side / 12;
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = side / 2 - stroke / 2;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        ring.setStrokeWidth(stroke);
        ring.setColor(unfinishedColor);
        canvas.drawArc(oval, 0, 360, false, ring);
        ring.setColor(finishedColor);
        canvas.drawArc(oval, -90, 360f * progress / max, false, ring);
        String shown = text != null ? text : (contentText != null ? contentText : String.valueOf(progress)) + suffixText;
        textPaint.setTextSize(side / 4);
        canvas.drawText(shown, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
