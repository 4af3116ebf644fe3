/*
 * Replaces MNImageBrowser's MNGestureView (com.maning.imagebrowserlibrary, not served): a frame whose content can
 * be dragged down (when the OnCanSwipeListener allows it). While dragging the listener hears the distance in
 * pixels; let go beyond a quarter of the height it hears downSwipe, else the content springs back (overSwipe).
 */
package com.maning.imagebrowserlibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class MNGestureView extends FrameLayout {
    public interface OnCanSwipeListener {
        boolean canSwipe();
    }

    public interface OnSwipeListener {
        void downSwipe();

        void onSwiping(float swipeRatio);

        void overSwipe();
    }

    private final int touchSlop;
    private OnCanSwipeListener canSwipeListener;
    private OnSwipeListener swipeListener;
    private float downX, downY;
    private boolean swiping;

    public MNGestureView(Context context) {
        this(context, null);
    }

    public MNGestureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnGestureListener(OnCanSwipeListener listener) {
        canSwipeListener = listener;
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        swipeListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY, dx = Math.abs(ev.getX() - downX);
                swiping = ev.getPointerCount() == 1 && dy > touchSlop && dy > 2 * dx
                        && (canSwipeListener == null || canSwipeListener.canSwipe());
                return swiping;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = Math.max(0, ev.getY() - downY);
        View content = getChildCount() > 0 ? getChildAt(0) : this;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (swiping) {
                    content.setTranslationY(dy);
                    if (swipeListener != null) {
                        swipeListener.onSwiping(dy);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    if (dy > getHeight() / 4f && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        if (swipeListener != null) {
                            swipeListener.downSwipe();
                        }
                    } else {
                        content.setTranslationY(0);
                        if (swipeListener != null) {
                            swipeListener.overSwipe();
                        }
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
