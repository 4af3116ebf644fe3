package com.zenvetia.meiyu.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 钢琴跑道上的一个音：把 MIDI 音高显示成简谱（60 为中央 C = "1"，升号写在前面），
 * 高八度在数字上方加点，低八度在下方加点。音高 0 是休止，显示 "0"。
 */
public class PainoKeyView extends TextView {

    private static final String[] NAMES = {"1", "#1", "2", "#2", "3", "4", "#4", "5", "#5", "6", "#6", "7"};
    private int octave;
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PainoKeyView(Context context) {
        super(context);
    }

    public PainoKeyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTones(int tones) {
        if (tones <= 0) {
            octave = 0;
            setText("0");
            return;
        }
        octave = tones / 12 - 5;
        setText(NAMES[tones % 12]);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (octave == 0) {
            return;
        }
        dotPaint.setColor(getCurrentTextColor());
        float r = getTextSize() / 10f;
        float cx = getWidth() / 2f;
        for (int i = 0; i < Math.abs(octave); i++) {
            float cy = octave > 0 ? r * (2 + 3 * i) : getHeight() - r * (2 + 3 * i);
            canvas.drawCircle(cx, cy, r, dotPaint);
        }
    }
}
