/*
 * Stand-in for EasyRecyclerView's BGANoramlRefreshViewHolder (the app's module, not served): the
 * served library's plain pull-to-refresh header and load-more footer for a BGARefreshLayout.
 */
package com.easyrecyclerview.swipe;

import android.content.Context;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

public class BGANoramlRefreshViewHolder extends BGANormalRefreshViewHolder {

    public BGANoramlRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        super(context, isLoadingMoreEnabled);
    }
}
