package com.zenvetia.meiyu.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 可左滑的列表行：第一个子视图是内容，最后一个子视图是藏在右侧的菜单（如“删除”）。
 * 向左拖动露出菜单，松手时拖过菜单一半就展开，否则收回；状态变化回调 OnSwipeStatusChangeListener。
 */
public class SwipeView extends FrameLayout {

    private OnSwipeStatusChangeListener listener;
    private final int touchSlop;
    private float downX;
    private float lastX;
    private boolean dragging;
    private boolean open;

    public SwipeView(Context context) {
        this(context, null);
    }

    public SwipeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSwipeStatusChangeListener(OnSwipeStatusChangeListener listener) {
        this.listener = listener;
    }

    /** 不经动画直接收回菜单 */
    public void fastClose() {
        scrollTo(0, 0);
        open = false;
    }

    private void close() {
        scrollTo(0, 0);
        if (open && listener != null) {
            listener.onClose(this);
        }
        open = false;
    }

    private void openMenu() {
        scrollTo(menuWidth(), 0);
        if (!open && listener != null) {
            listener.onOpen(this);
        }
        open = true;
    }

    private View menu() {
        return getChildCount() > 1 ? getChildAt(getChildCount() - 1) : null;
    }

    private int menuWidth() {
        View menu = menu();
        return menu == null ? 0 : menu.getMeasuredWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View menu = menu();
        if (menu != null) {
            int w = right - left;
            menu.layout(w, menu.getTop(), w + menu.getMeasuredWidth(), menu.getBottom());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                int x = (int) Math.max(0, Math.min(menuWidth(), getScrollX() + lastX - ev.getX()));
                scrollTo(x, 0);
                lastX = ev.getX();
                if (listener != null) {
                    listener.onSwiping(this);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 没拖动、菜单也没展开时松手是一次点击
                boolean tap = ev.getAction() == MotionEvent.ACTION_UP && !open && Math.abs(ev.getX() - downX) <= touchSlop;
                dragging = false;
                if (getScrollX() > menuWidth() / 2) {
                    openMenu();
                } else {
                    close();
                }
                if (tap) {
                    performClick();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    public interface OnSwipeStatusChangeListener {
        void onOpen(SwipeView swipeView);

        void onClose(SwipeView swipeView);

        void onSwiping(SwipeView swipeView);
    }
}
