/*
 * Stand-in for EasyRecyclerView's NoScroolGridManager (the app's module, not served): a grid that
 * never scrolls itself, for grids shown whole inside a scrolling page.
 */
package com.easyrecyclerview.manager;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public class NoScroolGridManager extends GridLayoutManager {

    public NoScroolGridManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
