/*
 * ImageView that tints itself gray while pressed and can paint a fixed centred overlay drawable on
 * top. init registers the view as its own touch listener. That listener applies a gray multiply
 * tint on down and clears it on up or cancel, but only while no foreground is set. After
 * showUnapproveImage installs the foreground, its gray tint stays and touches no longer change it.
 * draw paints the foreground after the normal image.
 */
package com.zenvetia.meiyu.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.zenvetia.meiyu.R;

/**
 * 带颜色过滤和前景图的ImageView
 */

public class ColorFilterImageView extends ImageView implements View.OnTouchListener {

    /**
     * Kept so showUnapproveImage can load its drawable from resources.
     */
    private Context context;
    private Drawable foreground;

    public ColorFilterImageView(Context context) {
        this(context, null, 0);
        this.context = context;
    }

    public ColorFilterImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorFilterImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    private void init() {
        this.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (foreground == null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    this.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    this.setColorFilter(Color.TRANSPARENT);
                    break;
            }
        }

        // Returning false leaves the event unconsumed, so the view's own touch handling still runs
        // after the tint changes.
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (foreground != null) {
            foreground.draw(canvas);
        }
    }


    public void showUnapproveImage(int w, int h, boolean screenMax) {
        foreground = context.getResources().getDrawable(R.mipmap.img_unapprove);
        if (foreground != null) {
            int left;
            int top;
            int right;
            int bottom;
            if (screenMax) {
                // Sizes are in raw pixels, not scaled by density. For example, w 400 and h 300
                // with screenMax give bounds 100, 65, 300, 235. A w below the overlay width gives
                // a negative left, and the overlay then extends past the view's edges.
                left = (w - 200) / 2;
                top = (h - 170) / 2;
                right = left + 200;
                bottom = top + 170;
            } else {
                left = (w - 150) / 2;
                top = (h - 126) / 2;
                right = left + 150;
                bottom = top + 126;
            }
            foreground.setBounds(left, top, right, bottom);
            // This tint persists, because onTouch skips its tint changes once the foreground is
            // set.
            this.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            invalidate();
        }
    }
}
