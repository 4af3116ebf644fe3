/*
 * Replaces SmartRefreshLayout 1.x's common part of headers and footers (not served under this package): the view
 * the layout shows while refreshing or loading, and its colours.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshInternal {
    View getView();

    /** Background first, then the colour of text and marks. */
    void setPrimaryColors(int... colors);
}
