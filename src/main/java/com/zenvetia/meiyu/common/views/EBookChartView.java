package com.zenvetia.meiyu.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 可横向滚动的柱状图：左侧刻度（从上到下），每天一根柱（高度为 0~1 的比例），柱下写日期。
 */
public class EBookChartView extends HorizontalScrollView {

    private final ChartView chart;
    private List<String> levels = new ArrayList<>();
    private List<String> dates = new ArrayList<>();
    private List<Float> values = new ArrayList<>();
    private boolean needBottomText = true;
    private final float density;

    public EBookChartView(Context context) {
        this(context, null);
    }

    public EBookChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        setHorizontalScrollBarEnabled(false);
        chart = new ChartView(context);
        addView(chart, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (180 * density)));
    }

    /**
     * @param levels 纵轴刻度，从上到下
     * @param dates  横轴日期，与 values 一一对应
     * @param values 每根柱的高度比例 0~1
     */
    public void setData(List<String> levels, List<String> dates, List<Float> values) {
        this.levels = levels == null ? new ArrayList<String>() : levels;
        this.dates = dates == null ? new ArrayList<String>() : dates;
        this.values = values == null ? new ArrayList<Float>() : values;
        chart.requestLayout();
        chart.invalidate();
    }

    public void setNeedBottomText(boolean needBottomText) {
        this.needBottomText = needBottomText;
        chart.invalidate();
    }

    public void scrollToEnd() {
        fullScroll(FOCUS_RIGHT);
    }

    private class ChartView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        ChartView(Context context) {
            super(context);
            paint.setTextSize(11 * density);
        }

        private float axisWidth() {
            return 36 * density;
        }

        private float columnWidth() {
            return 44 * density;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int w = (int) (axisWidth() + columnWidth() * values.size());
            int min = EBookChartView.this.getWidth();
            setMeasuredDimension(Math.max(w, min), getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float top = 10 * density;
            float bottom = getHeight() - (needBottomText ? 22 * density : 6 * density);
            float plotH = bottom - top;
            paint.setColor(Color.GRAY);
            int n = levels.size();
            for (int i = 0; i < n; i++) {
                float y = n == 1 ? bottom : top + plotH * i / (n - 1);
                canvas.drawText(levels.get(i), 4 * density, y + 4 * density, paint);
                paint.setColor(Color.parseColor("#E0E0E0"));
                canvas.drawLine(axisWidth(), y, getWidth(), y, paint);
                paint.setColor(Color.GRAY);
            }
            for (int i = 0; i < values.size(); i++) {
                float left = axisWidth() + columnWidth() * i + columnWidth() / 4;
                float right = left + columnWidth() / 2;
                float v = values.get(i) == null ? 0 : Math.max(0, Math.min(1, values.get(i)));
                paint.setColor(Color.parseColor("#3F8FD2"));
                canvas.drawRect(left, bottom - plotH * v, right, bottom, paint);
                if (needBottomText && i < dates.size()) {
                    paint.setColor(Color.GRAY);
                    float tw = paint.measureText(dates.get(i));
                    canvas.drawText(dates.get(i), (left + right - tw) / 2, getHeight() - 6 * density, paint);
                }
            }
        }
    }
}
