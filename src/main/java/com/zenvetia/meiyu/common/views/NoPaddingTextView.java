/*
 * Draws a single line of text centred in a plain View, sizing itself from the glyph bounds of the
 * text plus padding rather than from the font's line height. Text, colour and size are read once
 * in the constructor from the NoPaddingTextView styleable attributes. The bounds are measured then
 * and reused by onMeasure and onDraw. There is no setter, so the text cannot change afterwards.
 */
package com.zenvetia.meiyu.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.zenvetia.meiyu.R;

public class NoPaddingTextView extends View {
    private String mText;
    private int mTextSize;
    private int mTextColor;

    private Paint mPaint;
    private final Rect mBound;

    public NoPaddingTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoPaddingTextView(Context context) {
        this(context, null);
    }

    public NoPaddingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.NoPaddingTextView, defStyleAttr, 0);
        // These defaults, opaque black and 16sp converted to pixels for the current display, apply
        // when the attributes are absent.
        mTextColor = 0xFF000000;
        mTextSize = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                16, getResources().getDisplayMetrics());
        // Only attributes actually present in the XML are iterated, so the defaults above survive
        // for any that are left out.
        int count = ta.getIndexCount();
        for (int i = 0; i < count; ++i){
            int idx = ta.getIndex(i);
            // styleable indices: 0 = text, 1 = text color, 2 = text size
            switch (idx){
                case 0:
                    mText = ta.getString(idx);
                    break;
                case 1:
                    mTextColor = ta.getColor(idx, 0xFF000000);
                    break;
                case 2:
                    mTextSize = ta.getDimensionPixelSize(idx, (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                            16, getResources().getDisplayMetrics()));
                    break;
            }

        }
        // A missing text attribute becomes the empty string, so getTextBounds and drawText get a
        // non-null string. Its bounds are then empty, which gives a size of padding alone.
        if (mText == null) {
            mText = "";
        }
        // Recycled once reading is done, because TypedArray instances are pooled and must not be
        // used afterwards.
        ta.recycle();
        mPaint = new Paint();
        mPaint.setTextSize(mTextSize);

        mBound = new Rect();
        // The tight bounds of the glyphs drive both measuring and drawing, so the view hugs the
        // ink of the text.
        mPaint.getTextBounds(mText, 0 , mText.length(), mBound);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width, height;
        int widthMeasureMode = MeasureSpec.getMode(widthMeasureSpec);
        int measureWidth = MeasureSpec.getSize(widthMeasureSpec);

        int heightMeasureMode = MeasureSpec.getMode(heightMeasureSpec);
        int measureHeight = MeasureSpec.getSize(heightMeasureSpec);

        switch (widthMeasureMode){
            case MeasureSpec.AT_MOST:
                // Wrap-content and unspecified widths are padding plus text width, e.g. left and
                // right padding of 4 with a 40px bound gives 48.
                width = getPaddingLeft() + getPaddingRight() + mBound.width();
                break;
            case MeasureSpec.EXACTLY:
                // The exact size from the spec already includes the padding.
                width = measureWidth;
                break;
            case MeasureSpec.UNSPECIFIED:
                width = getPaddingLeft() + getPaddingRight() + mBound.width();
                break;
            default:
                width = 0;
        }

        switch (heightMeasureMode){

            case MeasureSpec.AT_MOST:
                height = getPaddingBottom() + getPaddingTop() + mBound.height();
                break;
            case MeasureSpec.EXACTLY:
                height = measureHeight;
                break;
            case MeasureSpec.UNSPECIFIED:
                height = getPaddingBottom() + getPaddingTop() + mBound.height();
                break;
                default:
                    height = 0;
        }

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The whole measured area is filled yellow first, and then the paint is switched to the
        // text colour.
        mPaint.setColor(Color.YELLOW);
        canvas.drawRect(0,0, getMeasuredWidth(), getMeasuredHeight(), mPaint);
        mPaint.setColor(mTextColor);
        // x is the centre minus half the text width, e.g. a width of 100 with a 40px bound gives
        // 30. The baseline sits half the bound height below the centre.
        canvas.drawText(mText, getWidth()/2 - mBound.width()/2, getHeight()/2 + mBound.height()/2, mPaint);
    }


}
