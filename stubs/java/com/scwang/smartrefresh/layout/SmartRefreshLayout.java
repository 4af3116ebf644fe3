/*
 * Replaces SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served; 2.x is served under another package): a
 * frame around the content. Pulling down while the content is at its top refreshes, pulling up at its end loads more
 * (when enabled); the listener is called, the header or footer made by the default creators shows meanwhile, and
 * finishRefresh/finishLoadMore hide it again.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static DefaultRefreshHeaderCreator headerCreator;
    private static DefaultRefreshFooterCreator footerCreator;

    private final int touchSlop;
    private final float triggerDistance;
    private View content;
    private RefreshInternal header;
    private RefreshInternal footer;
    private boolean decorated;
    private int[] primaryColors;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true;
    private boolean refreshing;
    private boolean loading;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 60 * getResources().getDisplayMetrics().density;
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        footerCreator = creator;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    /** Shows the header and, on the next frame, calls the refresh listener set by then, as a pull would; false while a refresh runs. */
    public boolean autoRefresh() {
        decorate();
        if (refreshing) {
            return false;
        }
        refreshing = true;
        show(header, true);
        post(() -> {
            if (refreshListener != null) {
                refreshListener.onRefresh(this);
            }
        });
        return true;
    }

    private void loadMore() {
        loading = true;
        show(footer, true);
        loadMoreListener.onLoadMore(this);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        postDelayed(() -> {
            refreshing = false;
            show(header, false);
        }, Math.max(0, delayed));
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        postDelayed(() -> {
            loading = false;
            show(footer, false);
        }, Math.max(0, delayed));
        return this;
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... colorIds) {
        primaryColors = new int[colorIds.length];
        for (int i = 0; i < colorIds.length; i++) {
            primaryColors[i] = ContextCompat.getColor(getContext(), colorIds[i]);
        }
        paint(header);
        paint(footer);
        return this;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        decorate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        decorate();
    }

    /** Takes the first child as the content and adds the header and footer of the default creators over it. */
    private void decorate() {
        if (decorated) {
            return;
        }
        decorated = true;
        content = getChildCount() > 0 ? getChildAt(0) : null;
        if (headerCreator != null) {
            header = headerCreator.createRefreshHeader(getContext(), this);
            addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
        if (footerCreator != null) {
            footer = footerCreator.createRefreshFooter(getContext(), this);
            addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        show(header, false);
        show(footer, false);
        paint(header);
        paint(footer);
    }

    private void paint(RefreshInternal part) {
        if (part != null && primaryColors != null) {
            part.setPrimaryColors(primaryColors);
        }
    }

    private static void show(RefreshInternal part, boolean shown) {
        if (part != null) {
            part.getView().setVisibility(shown ? VISIBLE : GONE);
        }
    }

    private boolean canPullDown(float dy) {
        return dy > touchSlop && !refreshing && refreshListener != null
                && (content == null || !content.canScrollVertically(-1));
    }

    private boolean canPullUp(float dy) {
        return -dy > touchSlop && !loading && enableLoadMore && loadMoreListener != null
                && (content == null || !content.canScrollVertically(1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        float dy = ev.getY() - downY;
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && (canPullDown(dy) || canPullUp(dy));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - downY;
                if (dy > triggerDistance && canPullDown(dy)) {
                    autoRefresh();
                } else if (-dy > triggerDistance && canPullUp(dy)) {
                    loadMore();
                }
                return true;
            default:
                return true;
        }
    }
}
