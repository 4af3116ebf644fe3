/*
 * Stand-in for EasyRecyclerView's MyRecycleView (the app's module, not served): a RecyclerView
 * used inside scrolling pages and built in code; it leaves nested scrolling to the page around it.
 */
package com.easyrecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class MyRecycleView extends RecyclerView {

    public MyRecycleView(Context context) {
        this(context, null);
    }

    public MyRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }
}
