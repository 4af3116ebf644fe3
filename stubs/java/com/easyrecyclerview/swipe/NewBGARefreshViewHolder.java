/*
 * Stand-in for EasyRecyclerView's NewBGARefreshViewHolder (the app's module, not served): the
 * pull-to-refresh header (and, if asked, load-more footer) of a BGARefreshLayout: the served
 * library's plain one.
 */
package com.easyrecyclerview.swipe;

import android.content.Context;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

public class NewBGARefreshViewHolder extends BGANormalRefreshViewHolder {

    public NewBGARefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        super(context, isLoadingMoreEnabled);
    }
}
