package com.zenvetia.meiyu.modules.eBook.view;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Scrolls at a fixed 0.08 ms per pixel, so a 1000 px scroll takes about 80 ms.
 */
public class AdvertiseLinearSmoothScroller extends LinearSmoothScroller {

	public AdvertiseLinearSmoothScroller(Context context) {
		super(context);
	}

	/**
	 * Always lines up the view's start with the box start and ignores snapPreference. For example,
	 * a view at 300 in a box starting at 0 gives -300.
	 */
	@Override public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd,
											 int snapPreference) {
		return (boxStart - viewStart);
	}

	/**
	 * This returns the milliseconds it takes to scroll one pixel.
	 *
	 * @return proportion to scroll per pixel
	 * @param displayMetrics
	 */
	@Override
	protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
		//改变滑动速度
		return 0.08f;
	}


}
