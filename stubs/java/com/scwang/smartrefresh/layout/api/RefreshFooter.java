/*
 * Replaces SmartRefreshLayout 1.x's RefreshFooter: what the layout shows at its bottom while loading more.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
}
