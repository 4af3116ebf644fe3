package com.zenvetia.meiyu.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 节奏题的答题回看：上面一行是标准节奏，下面一行是学生的敲击，同一时间轴。
 * 时间都是毫秒，一个数是一次敲击，"a-b" 是从 a 按到 b 的长按。
 * 学生的敲击离某个标准拍不超过 200 毫秒画绿色，否则画红色。
 */
public class VisualBitView extends View {

    private static final long MAX_ERROR = 200;
    private final List<long[]> rhythm = new ArrayList<>();
    private final List<long[]> taps = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public VisualBitView(Context context) {
        this(context, null);
    }

    public VisualBitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * @param answer     学生的敲击，逗号分隔
     * @param rhythmFile 节奏音频（这里不播放）
     * @param rhythmText 标准节奏，一行一拍
     */
    public void setViewData(String answer, String rhythmFile, String rhythmText) {
        parse(rhythmText, "\n", rhythm);
        parse(answer, ",", taps);
        invalidate();
    }

    private static void parse(String text, String separator, List<long[]> into) {
        into.clear();
        if (text == null) {
            return;
        }
        for (String item : text.split(separator)) {
            item = item.trim();
            if (item.isEmpty()) {
                continue;
            }
            String[] ab = item.split("-");
            try {
                long a = Long.parseLong(ab[0].trim());
                long b = ab.length > 1 ? Long.parseLong(ab[1].trim()) : a;
                into.add(new long[]{a, b});
            } catch (NumberFormatException e) {
                // 不认识的一项跳过
            }
        }
    }

    private boolean hit(long[] tap) {
        for (long[] beat : rhythm) {
            if (Math.abs(beat[0] - tap[0]) <= MAX_ERROR) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = resolveSize((int) (60 * density), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long end = 1;
        for (long[] t : rhythm) end = Math.max(end, t[1]);
        for (long[] t : taps) end = Math.max(end, t[1]);
        end += 500;
        float pad = 8 * density;
        float width = getWidth() - 2 * pad;
        float rowH = getHeight() / 2f;
        paint.setStrokeWidth(1);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(pad, rowH, pad + width, rowH, paint);
        drawRow(canvas, rhythm, rowH / 2, pad, width, end, false);
        drawRow(canvas, taps, rowH * 1.5f, pad, width, end, true);
    }

    private void drawRow(Canvas canvas, List<long[]> items, float y, float pad, float width, long end, boolean judge) {
        float r = 4 * density;
        paint.setStrokeWidth(2 * r);
        for (long[] t : items) {
            paint.setColor(!judge ? Color.DKGRAY : hit(t) ? Color.parseColor("#43A047") : Color.parseColor("#E53935"));
            float x1 = pad + width * t[0] / end;
            float x2 = pad + width * t[1] / end;
            if (t[1] > t[0]) {
                canvas.drawLine(x1, y, x2, y, paint);
            } else {
                canvas.drawCircle(x1, y, r, paint);
            }
        }
    }
}
