/*
 * Stand-in for EasyRecyclerView's NoScroolLinearManager (the app's module, not served): a
 * vertical list that never scrolls itself, for lists shown whole inside a scrolling page.
 */
package com.easyrecyclerview.manager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class NoScroolLinearManager extends LinearLayoutManager {

    public NoScroolLinearManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
