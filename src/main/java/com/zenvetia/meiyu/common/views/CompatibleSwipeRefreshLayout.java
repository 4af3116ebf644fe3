package com.zenvetia.meiyu.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 内容不是直接子视图的下拉刷新：setViewGroup 指定真正滚动的列表，列表没滚到顶时不触发下拉。
 */
public class CompatibleSwipeRefreshLayout extends SwipeRefreshLayout {

    private ViewGroup viewGroup;

    public CompatibleSwipeRefreshLayout(Context context) {
        super(context);
    }

    public CompatibleSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewGroup(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }

    @Override
    public boolean canChildScrollUp() {
        if (viewGroup != null && viewGroup.isShown()) {
            return viewGroup.canScrollVertically(-1);
        }
        return super.canChildScrollUp();
    }
}
