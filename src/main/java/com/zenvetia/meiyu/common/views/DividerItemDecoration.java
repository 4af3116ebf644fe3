package com.zenvetia.meiyu.common.views;

import android.content.Context;

/**
 * 列表条目之间的分隔线（主题的 listDivider），orientation 为 LinearLayoutManager 的方向。
 */
public class DividerItemDecoration extends androidx.recyclerview.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
