/*
 * Replaces AndroidCharts' pie chart (im.dacer.androidcharts, not served): slices in proportion to their shares (of
 * the shares' sum), each optionally labelled with its percentage.
 */
package im.dacer.androidcharts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PieView extends View {
    private final Paint slice = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint label = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private List<PieHelper> data = new ArrayList<>();
    private boolean showPercentLabel = true;

    public PieView(Context context) {
        this(context, null);
    }

    public PieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        label.setColor(0xFFFFFFFF);
        label.setTextAlign(Paint.Align.CENTER);
        label.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setDate(ArrayList<PieHelper> helpers) {
        data = helpers == null ? new ArrayList<>() : helpers;
        invalidate();
    }

    public void showPercentLabel(boolean show) {
        showPercentLabel = show;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int side = (int) (160 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(side, widthMeasureSpec), resolveSize(side, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float sum = 0;
        for (PieHelper h : data) {
            sum += Math.max(0, h.percent);
        }
        if (sum <= 0) {
            return;
        }
        float r = Math.min(getWidth(), getHeight()) / 2f, cx = getWidth() / 2f, cy = getHeight() / 2f;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        float start = -90;
        for (PieHelper h : data) {
            float sweep = 360 * Math.max(0, h.percent) / sum;
            slice.setColor(h.color);
            canvas.drawArc(oval, start, sweep, true, slice);
            if (showPercentLabel && sweep > 0) {
                double mid = Math.toRadians(start + sweep / 2);
                canvas.drawText(Math.round(100 * Math.max(0, h.percent) / sum) + "%",
                        cx + (float) Math.cos(mid) * r * 0.6f, cy + (float) Math.sin(mid) * r * 0.6f, label);
            }
            start += sweep;
        }
    }
}
