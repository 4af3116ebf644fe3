/*
 * A NestedScrollView that never scrolls on its own to bring a focused or requested child rectangle
 * into view. The constructors and onLayout only pass through to the parent.
 */
package com.zenvetia.meiyu.common.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

//这个是自动滑动到顶部的问题
public class MyScrollView extends NestedScrollView {

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * Returning 0 tells the parent that no scroll is needed to show the rectangle, so focus
     * changes and requestChildRectangleOnScreen leave the scroll position unchanged.
     */
    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        return 0;
    }

}
