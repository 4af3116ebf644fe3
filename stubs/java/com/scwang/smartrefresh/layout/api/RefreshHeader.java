/*
 * Replaces SmartRefreshLayout 1.x's RefreshHeader: what the layout shows at its top while refreshing.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
}
