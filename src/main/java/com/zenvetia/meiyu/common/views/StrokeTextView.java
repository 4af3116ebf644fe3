/*
 * Draws text with a coloured outline by running TextView's own drawing twice per frame. The first
 * pass uses the outer colour with a 5 px fill-and-stroke and fake bold, so the glyphs grow
 * outward; the second pass draws the inner colour with no stroke on top of it. Each colour is
 * written into TextView's private mCurTextColor by reflection, because TextView.onDraw resets the
 * paint colour from that field, and setTextColor would request another redraw from inside onDraw.
 * Outlining can be switched off, which leaves a single plain pass.
 */
package com.zenvetia.meiyu.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zenvetia.meiyu.R;

import java.lang.reflect.Field;

public class StrokeTextView extends TextView {

    int mInnerColor;
    int mOuterColor;
    private boolean m_bDrawSideLine = true;   //是否绘制文字描边
    /**
     * TextView's own paint, so the changes made here carry into super.onDraw.
     */
    TextPaint m_TextPaint = this.getPaint();

    public StrokeTextView(Context context, int mOuterColor, int mInnerColor) {
        super(context);
        this.mInnerColor = mInnerColor;
        this.mOuterColor = mOuterColor;
    }

    public StrokeTextView(Context context,AttributeSet attrs){
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView);
        // Index 0 is the inner colour and 1 the outer; the default 0xffffff has zero alpha, so it
        // is fully transparent.
        this.mInnerColor = ta.getColor(0,0xffffff);
        this.mOuterColor = ta.getColor(1,0xffffff);
        ta.recycle();
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr, int mOuterColor, int mInnerColor) {
        super(context, attrs, defStyleAttr);
        this.mInnerColor = mInnerColor;
        this.mOuterColor = mOuterColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if(m_bDrawSideLine){
            //绘制描边
            setTextColorUseReflection(mOuterColor);
            m_TextPaint.setStrokeWidth(5);
            m_TextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            m_TextPaint.setFakeBoldText(true);
            // A radius-1 shadow in colour 0, which is transparent, for the outline pass; the inner
            // pass sets the radius back to 0.
            m_TextPaint.setShadowLayer(1, 0, 0, 0);
            super.onDraw(canvas);

            //绘制中间的文字
            setTextColorUseReflection(mInnerColor);
            m_TextPaint.setStrokeWidth(0);
            m_TextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            m_TextPaint.setFakeBoldText(false);
            m_TextPaint.setShadowLayer(0, 0, 0, 0);
        }
        // This is the inner-colour pass, or, when outlining is off, the only pass with the current
        // paint settings.
        super.onDraw(canvas);
    }

    public int getmInnerColor() {
        return mInnerColor;
    }

    public void setmInnerColor(int mInnerColor) {
        this.mInnerColor = mInnerColor;
    }

    public int getmOuterColor() {
        return mOuterColor;
    }

    public void setmOuterColor(int mOuterColor) {
        this.mOuterColor = mOuterColor;
    }

    public boolean isM_bDrawSideLine() {
        return m_bDrawSideLine;
    }

    public void setM_bDrawSideLine(boolean m_bDrawSideLine) {
        this.m_bDrawSideLine = m_bDrawSideLine;
    }

    /**
     * Takes a colour value, not a resource id; if reflection fails the error is printed, and the
     * paint colour below is still set.
     */
    private void setTextColorUseReflection(int colorRes){
        Field textColorField;
        try {
            textColorField = TextView.class.getDeclaredField("mCurTextColor");
            textColorField.setAccessible(true);
            textColorField.set(this, colorRes);
            textColorField.setAccessible(false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        m_TextPaint.setColor(colorRes);
    }
}
