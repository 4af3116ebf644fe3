/*
 * Stand-in for EasyRecyclerView's SpaceChuangguanItemDecorationF (the app's module, not served):
 * spacing of the level grid — the horizontal gap (in pixels) split between neighbouring cells,
 * the vertical gap under each cell.
 */
package com.easyrecyclerview.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceChuangguanItemDecorationF extends RecyclerView.ItemDecoration {

    private final int horizontal;
    private final int vertical;

    public SpaceChuangguanItemDecorationF(int horizontal, int vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = horizontal / 2;
        outRect.right = horizontal - horizontal / 2;
        outRect.bottom = vertical;
    }
}
