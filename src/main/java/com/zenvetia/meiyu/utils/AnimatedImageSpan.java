package com.zenvetia.meiyu.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.style.DynamicDrawableSpan;

import java.lang.ref.WeakReference;

public class AnimatedImageSpan extends DynamicDrawableSpan {
    private Drawable mDrawable;

    public AnimatedImageSpan(final Drawable b) {
        mDrawable = b;
        // The Handler binds to the calling thread's Looper, so construct this on a thread that has
        // one.
        animate(new Handler(), new WeakReference<>(this));
    }

    private static void animate(final Handler mHandler, final WeakReference<AnimatedImageSpan> span) {
        // 通过handler更新GifDrawable进度
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                AnimatedImageSpan s = span.get();
                // The runnable holds the span weakly: once nothing else holds it (its text is
                // gone), the frames stop and the drawable is freed with it.
                if (s == null) {
                    return;
                }
                ((AnimatedGifDrawable) s.mDrawable).nextFrame();
                // The runnable reposts itself after each frame's delay, so frames keep advancing
                // while the span is held.
                mHandler.postDelayed(this, ((AnimatedGifDrawable) s.mDrawable).getFrameDuration());
            }
        });
    }


    @Override
    public Drawable getDrawable() {
        return ((AnimatedGifDrawable)mDrawable).getDrawable();
    }

    // 设置ImageSpan的大小
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();

        if (fm != null) {
            // The whole image sits above the baseline: ascent is the image height, and descent is
            // zero.
            fm.ascent = -rect.bottom;
            fm.descent = 0;

            fm.top = fm.ascent;
            fm.bottom = 0;
        }

        // The span's width is the right edge of the frame bounds.
        return rect.right;
    }

    // 绘制GIF至Span中
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable d = getDrawable();
        canvas.save();
        // This aligns the image bottom with the line bottom. For example, a line bottom of 100 and
        // an image bottom of 40 give transY = 60.
        int transY = bottom - d.getBounds().bottom;
        if (mVerticalAlignment == DynamicDrawableSpan.ALIGN_BASELINE) {
            // For baseline alignment the image is lifted by the font descent so that it rests on
            // the baseline.
            transY -= paint.getFontMetricsInt().descent;
        }

        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }
}
