/*
 * Makes a TextView measure as a square by taking the larger of its normally measured width and
 * height for both sides.
 */
package com.zenvetia.meiyu.common.views;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 宽高取较大值，使TextView保持正方形
 */

public class CircleTextView extends TextView {
    private Paint mBgPaint = new Paint();

    public CircleTextView(Context context) {
        super(context);
    }

    public CircleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CircleTextView(Context context, AttributeSet attrs, int defStyle, int up) {
        super(context, attrs, defStyle, up);
    }

    PaintFlagsDrawFilter pfd = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
            | Paint.FILTER_BITMAP_FLAG);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: a measured 80 by 40 becomes 80 by 80. Neither side ever shrinks below what the
        // TextView measured, but the result is set directly, so it can exceed the size the
        // parent's measure spec allowed.
        int measureSpec = Math.max(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(measureSpec, measureSpec);
    }
}
