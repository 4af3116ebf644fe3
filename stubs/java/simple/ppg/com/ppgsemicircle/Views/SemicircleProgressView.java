/*
 * Replaces the semicircle score gauge (simple.ppg.com.ppgsemicircle, not served): a half ring filled in the ratio of
 * a value to its full mark, with the value written in the middle.
 */
package simple.ppg.com.ppgsemicircle.Views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class SemicircleProgressView extends View {
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int value;
    private int total;

    public SemicircleProgressView(Context context) {
        this(context, null);
    }

    public SemicircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeCap(Paint.Cap.ROUND);
        text.setTextAlign(Paint.Align.CENTER);
        text.setColor(0xFF333333);
    }

    /** The actual value and the full mark. */
    public void setSesameValues(int values, int total) {
        this.value = values;
        this.total = total;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = resolveSize((int) (200 * getResources().getDisplayMetrics().density), widthMeasureSpec);
        setMeasuredDimension(w, resolveSize(w / 2 + w / 10, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = getWidth() / 15f;
        float r = Math.min(getWidth() / 2f, getHeight() - stroke) - stroke;
        float cx = getWidth() / 2f, cy = r + stroke;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        ring.setStrokeWidth(stroke);
        ring.setColor(0xFFDDDDDD);
        canvas.drawArc(oval, 180, 180, false, ring);
        float ratio = total > 0 ? Math.max(0, Math.min(1, value / (float) total)) : 0;
        ring.setColor(0xFF3F8FD2);
        canvas.drawArc(oval, 180, 180 * ratio, false, ring);
        text.setTextSize(r / 2.5f);
        canvas.drawText(String.valueOf(value), cx, cy - stroke, text);
    }
}
