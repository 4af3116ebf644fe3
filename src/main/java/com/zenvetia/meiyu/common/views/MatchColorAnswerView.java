package com.zenvetia.meiyu.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zenvetia.meiyu.modules.practice.beans.MatchAnswerColorBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 配色题解析里一组颜色：每个颜色一个色块排成一行，选中的色块加深色边框。
 */
public class MatchColorAnswerView extends View {

    private final List<MatchAnswerColorBean> colors = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public MatchColorAnswerView(Context context) {
        this(context, null);
    }

    public MatchColorAnswerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setMatchColor(List<MatchAnswerColorBean> list) {
        colors.clear();
        if (list != null) {
            colors.addAll(list);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int cell = (int) (28 * density);
        setMeasuredDimension(resolveSize(colors.size() * (cell + (int) (6 * density)), widthMeasureSpec),
                resolveSize(cell, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = getHeight();
        float gap = 6 * density;
        for (int i = 0; i < colors.size(); i++) {
            float left = i * (size + gap);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(colors.get(i).color);
            canvas.drawRect(left, 0, left + size, size, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(colors.get(i).isChoosed ? 3 * density : density);
            paint.setColor(colors.get(i).isChoosed ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawRect(left, 0, left + size, size, paint);
        }
    }
}
