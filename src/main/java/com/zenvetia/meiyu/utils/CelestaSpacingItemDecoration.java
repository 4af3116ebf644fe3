/*
 * Adds grid spacing between RecyclerView items, splitting each column gap between the two
 * neighbours so the outer edges get none.
 */
package com.zenvetia.meiyu.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CelestaSpacingItemDecoration extends RecyclerView.ItemDecoration{

    private int spanCount;
    private int spacing;

    public CelestaSpacingItemDecoration(int spanCount, int spacing){
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;

        outRect.left = spacing * column / spanCount;
        // With spanCount 3 and spacing 30: column 0 gets 0 and 20, column 1 gets 10 and 10, and
        // column 2 gets 20 and 0, so each inner gap totals 30.
        outRect.right = spacing - (column + 1) * spacing / spanCount;

        // Items in the first row get no top offset.
        if(position >= spanCount){
            outRect.top = spacing;
        }
    }

}
