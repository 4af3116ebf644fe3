/*
 * Replaces SmartRefreshLayout 1.x's RefreshLayout: what listeners and creators call on the layout.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    /** Ends the refresh after the given milliseconds. */
    RefreshLayout finishRefresh(int delayed);

    /** Ends the loading of more after the given milliseconds. */
    RefreshLayout finishLoadMore(int delayed);

    /** Colour resources: the header's and footer's background first, then their text. */
    RefreshLayout setPrimaryColorsId(int... colorIds);
}
