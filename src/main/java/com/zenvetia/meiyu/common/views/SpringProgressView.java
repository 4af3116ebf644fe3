/*
 * Draws a rounded horizontal progress bar whose fill length and colour follow
 * currentCount/maxCount. onMeasure records the width and height that onDraw uses, and onDraw
 * paints a white rounded background inset 2 px and then a single-colour fill from the left. The
 * fill is blue up to half, orange up to three quarters and red above that. Call setMaxCount before
 * setCurrentCount, because the clamp reads the current maximum and only setCurrentCount triggers a
 * redraw.
 */
package com.zenvetia.meiyu.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class SpringProgressView extends View {
    private Paint mPaint;
    private int mWidth,mHeight;
    private int BLUE = Color.parseColor("#2880bb"),ORANGE = Color.parseColor("#ff8f0b"),RED = Color.parseColor("#e60000");
    private final static int[] SECTION_COLORS = {0xFF00FF00,0xFFFFFF00,0xFFFF0000};
    private float maxCount,currentCount;

    public SpringProgressView(Context context) {
        super(context);
        initView(context);
    }

    public SpringProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public SpringProgressView(Context context, AttributeSet attrs) {
        super(context,attrs);
        initView(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);

        // A radius of half the height gives fully rounded ends.
        int corners = mHeight/2;
        mPaint.setColor(Color.rgb(71, 76, 80));
        RectF allRectF = new RectF(0, 0, mWidth, mHeight);

        mPaint.setColor(0xffffffff);
        RectF bgRectF = new RectF(2, 2, mWidth-2, mHeight-2);
        canvas.drawRoundRect(bgRectF, corners, corners, mPaint);
        drawProgressWithOneColor(canvas,corners);
    }

    private void drawProgressWithOneColor(Canvas canvas,int corners){
        // Example: current 30 of max 40 is 0.75, which is still orange; with a 400 px width the
        // fill ends at 398 * 0.75 = 298.5.
        float rate = currentCount/maxCount;
        RectF rectF = new RectF(2, 2, (mWidth-2)*rate, mHeight-2);
        if (rate <= 0.5){
            if (rate != 0){
                mPaint.setColor(BLUE);
                canvas.drawRoundRect(rectF, corners, corners, mPaint);
            }else{
                // A zero ratio paints a transparent, zero-width rectangle, so only the background
                // shows.
                mPaint.setColor(Color.TRANSPARENT);
                canvas.drawRoundRect(rectF, corners, corners, mPaint);
            }
        }else if(rate > 0.5 && rate <= 0.75){
            mPaint.setColor(ORANGE);
            canvas.drawRoundRect(rectF, corners, corners, mPaint);
        }else if (rate > 0.75){
            mPaint.setColor(RED);
            canvas.drawRoundRect(rectF, corners, corners, mPaint);
        }
    }
    /**
     * Draws stacked bands instead: the full fill in the top band's colour first, then yellow up to
     * 75% and green up to 50% over it, so the later, shorter draws cover the start of the earlier
     * ones.
     */
    private void drawProgress(Canvas canvas,int corners){

        float winner = currentCount/maxCount;
        RectF rectF = new RectF(3, 3, (mWidth-3)*winner, mHeight-3);
        if (winner <= 0.5){
            if (winner != 0){
                mPaint.setColor(Color.GREEN);
                canvas.drawRoundRect(rectF, corners, corners, mPaint);
            }else{
                mPaint.setColor(Color.TRANSPARENT);
                canvas.drawRoundRect(rectF, corners, corners, mPaint);
            }
        }else if(winner > 0.5 && winner <= 0.75){
            mPaint.setColor(Color.YELLOW);
            canvas.drawRoundRect(rectF, corners, corners, mPaint);
            RectF rectF1 = new RectF(3, 3, (mWidth-3)*0.50f, mHeight-3);
            mPaint.setColor(Color.GREEN);
            canvas.drawRoundRect(rectF1, corners, corners, mPaint);
        }else if (winner > 0.75){
            mPaint.setColor(Color.RED);
            canvas.drawRoundRect(rectF, corners, corners, mPaint);
            RectF rectF2 = new RectF(3, 3, (mWidth-3)*0.75f, mHeight-3);
            mPaint.setColor(Color.YELLOW);
            canvas.drawRoundRect(rectF2, corners, corners, mPaint);
            RectF rectF1 = new RectF(3, 3, (mWidth-3)*0.50f, mHeight-3);
            mPaint.setColor(Color.GREEN);
            canvas.drawRoundRect(rectF1, corners, corners, mPaint);
        }
    }


    /**
     * Rounds half away from zero: 15dp at density 1.5 is 22.5 + 0.5, giving 23 px.
     */
    private int dipToPx(int dip) {
        return (int) (dip * getContext().getResources().getDisplayMetrics().density + (dip >= 0 ? 0.5f  : -0.5f));
    }

    public void setMaxCount(float maxCount) {
        this.maxCount = maxCount;
    }

    public void setCurrentCount(float currentCount) {
        // Clamps to the maximum in effect at call time: 50 with a maximum of 40 stores 40.
        this.currentCount = currentCount > maxCount ? maxCount : currentCount;
        invalidate();
    }
    public float getMaxCount() {
        return maxCount;
    }

    public float getCurrentCount() {
        return currentCount;
    }

    private void initView(Context context){

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // With an UNSPECIFIED width mode the view measures 0 wide.
        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST)
        {
            mWidth = widthSize;
        } else
        {
            mWidth = 0;
        }

        if (heightMode == MeasureSpec.AT_MOST
                || heightMode == MeasureSpec.UNSPECIFIED)
        {
            // 高xml文件中设置为wrap_content时，设置默认高度
            mHeight = dipToPx(15);
        } else
        {
            mHeight = heightSize;
        }
        setMeasuredDimension(mWidth, mHeight);
    }

}
