/*
 * Replaces the app's ReviewDonutProgress (added to its circleprogress copy, not in the served one): the same ring,
 * used for review accuracy.
 */
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.util.AttributeSet;

public class ReviewDonutProgress extends DonutProgress {
    public ReviewDonutProgress(Context context) {
        super(context);
    }

    public ReviewDonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
