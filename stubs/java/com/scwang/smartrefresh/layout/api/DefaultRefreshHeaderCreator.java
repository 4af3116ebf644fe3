/*
 * Replaces SmartRefreshLayout 1.x's DefaultRefreshHeaderCreator: makes the header of every layout.
 */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreator {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
