/*
 * Stand-in for EasyRecyclerView (the app's module, not served): a FrameLayout around a
 * RecyclerView inside a pull-to-refresh SwipeRefreshLayout (enabled once a refresh listener is
 * set), with a progress, an empty and an error view shown in its place. When the adapter's data
 * changes, the list comes back (or the empty view, when it has no rows) and the refresh spinner
 * stops. Under a wrap_content height it takes the height of its rows.
 */
package com.easyrecyclerview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class EasyRecyclerView extends FrameLayout {

    protected RecyclerView mRecycler;
    protected SwipeRefreshLayout mPtrLayout;
    private View mProgressView;
    private View mEmptyView;
    private View mErrorView;
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener;
    private RecyclerView.OnScrollListener mScrollListener;

    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            update();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            update();
        }
    };

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecycler = new RecyclerView(context);
        mRecycler.setClipToPadding(false);
        mPtrLayout = new WrapSwipeRefreshLayout(context, mRecycler);
        mPtrLayout.setEnabled(false);
        mPtrLayout.addView(mRecycler, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mPtrLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mProgressView = new ProgressBar(context);
        mEmptyView = stateText(context, "暂无数据");
        mErrorView = stateText(context, "加载失败");
        for (View v : new View[]{mProgressView, mEmptyView, mErrorView}) {
            v.setVisibility(GONE);
            addView(v, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    private static TextView stateText(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(Color.GRAY);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    public RecyclerView getmRecycler() {
        return mRecycler;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        RecyclerView.Adapter old = mRecycler.getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(observer);
        }
        mRecycler.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        showRecycler();
    }

    /** Sets the adapter and, while it holds no rows, shows the progress view until its first data arrives. */
    public void setAdapterWithProgress(RecyclerView.Adapter adapter) {
        setAdapter(adapter);
        if ((adapter instanceof RecyclerArrayAdapter ? ((RecyclerArrayAdapter) adapter).getCount() : adapter.getItemCount()) == 0) {
            showProgress();
        }
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        mRecycler.setLayoutManager(manager);
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return mRecycler.getLayoutManager();
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        mRecycler.addItemDecoration(decoration);
    }

    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        mRecycler.setItemAnimator(animator);
    }

    public void setOnScrollListener(RecyclerView.OnScrollListener listener) {
        if (mScrollListener != null) {
            mRecycler.removeOnScrollListener(mScrollListener);
        }
        mScrollListener = listener;
        if (listener != null) {
            mRecycler.addOnScrollListener(listener);
        }
    }

    /** Touches on the list reach this listener. */
    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        mRecycler.setOnTouchListener(listener);
    }

    public void scrollToPosition(int position) {
        mRecycler.scrollToPosition(position);
    }

    public void smoothToPosition(int position) {
        mRecycler.smoothScrollToPosition(position);
    }

    // ------------------------------------------------------------------ refresh

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        mRefreshListener = listener;
        mPtrLayout.setEnabled(listener != null);
        mPtrLayout.setOnRefreshListener(listener);
    }

    public void setRefreshing(boolean refreshing) {
        mPtrLayout.setRefreshing(refreshing);
    }

    /** Shows the refresh spinner and, on the next frame, runs the refresh listener set by then, as a pull would. */
    public void startRefresh() {
        mPtrLayout.post(() -> {
            mPtrLayout.setRefreshing(true);
            if (mRefreshListener != null) {
                mRefreshListener.onRefresh();
            }
        });
    }

    public void setRefreshingColorResources(int... colorRes) {
        mPtrLayout.setColorSchemeResources(colorRes);
    }

    // ------------------------------------------------------------------ states

    public void showRecycler() {
        show(mPtrLayout);
    }

    public void showEmpty() {
        show(mEmptyView);
    }

    public void showError() {
        show(mErrorView);
    }

    public void showProgress() {
        show(mProgressView);
    }

    public void hideAll() {
        show(null);
    }

    /** Drops the load-more footer of a RecyclerArrayAdapter. */
    public void hideMore() {
        if (mRecycler.getAdapter() instanceof RecyclerArrayAdapter) {
            ((RecyclerArrayAdapter) mRecycler.getAdapter()).hideMore();
        }
    }

    private void show(View shown) {
        mPtrLayout.setRefreshing(false);
        for (View v : new View[]{mPtrLayout, mProgressView, mEmptyView, mErrorView}) {
            v.setVisibility(v == shown ? VISIBLE : (v == mPtrLayout ? INVISIBLE : GONE));
        }
    }

    private void update() {
        RecyclerView.Adapter adapter = mRecycler.getAdapter();
        if (adapter == null) {
            return;
        }
        int rows = adapter instanceof RecyclerArrayAdapter
                ? ((RecyclerArrayAdapter) adapter).getCount() + ((RecyclerArrayAdapter) adapter).getHeaderCount()
                : adapter.getItemCount();
        if (rows == 0) {
            showEmpty();
        } else {
            showRecycler();
        }
    }

    /** A SwipeRefreshLayout that, when not given an exact height, takes its list's height. */
    private static class WrapSwipeRefreshLayout extends SwipeRefreshLayout {
        private final View list;

        WrapSwipeRefreshLayout(Context context, View list) {
            super(context);
            this.list = list;
        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
                int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
                list.measure(MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.getMode(widthMeasureSpec)),
                        heightMeasureSpec);
                int height = list.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
