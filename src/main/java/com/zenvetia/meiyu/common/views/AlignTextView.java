package com.zenvetia.meiyu.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 两端对齐的短标签：setAlingText 的文字按字均匀铺满视图宽度（如 “姓  名：”），setText 照常显示。
 */
public class AlignTextView extends TextView {

    private String alignText;

    public AlignTextView(Context context) {
        super(context);
    }

    public AlignTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAlingText(String text) {
        // 先按原文测量宽度，绘制时再分散排开
        super.setText(text);
        alignText = text;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        alignText = null;
        super.setText(text, type);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (alignText == null || alignText.length() < 2) {
            super.onDraw(canvas);
            return;
        }
        getPaint().setColor(getCurrentTextColor());
        float left = getPaddingLeft();
        float width = getWidth() - left - getPaddingRight();
        float textWidth = getPaint().measureText(alignText);
        float gap = Math.max(0, (width - textWidth) / (alignText.length() - 1));
        float y = getBaseline();
        for (int i = 0; i < alignText.length(); i++) {
            String ch = String.valueOf(alignText.charAt(i));
            canvas.drawText(ch, left, y, getPaint());
            left += getPaint().measureText(ch) + gap;
        }
    }
}
