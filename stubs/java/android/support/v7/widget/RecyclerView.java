/*
 * Replaces the old support-library RecyclerView that one leftover import names: the androidx RecyclerView under the
 * old name, so RecyclerView.ViewHolder is the androidx type.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {
    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
