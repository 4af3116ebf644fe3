/*
 * Sets up a linear RecyclerView layout with two changes. Horizontal scrolling can be switched off
 * through a public flag. Smooth scrolls to a position use AdvertiseLinearSmoothScroller, which
 * lines the target's start edge up with the list's start and moves at a fixed 0.08 milliseconds
 * per pixel.
 */
package com.zenvetia.meiyu.modules.eBook.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class AdvertiseLinearLayoutManager extends LinearLayoutManager {

	/**
	 * Read on every canScrollHorizontally call; true keeps the normal behavior, and false reports
	 * that no horizontal scrolling is possible.
	 */
	public boolean canhSco = true;

	public AdvertiseLinearLayoutManager(Context context) {
		super(context);
	}

	public AdvertiseLinearLayoutManager(Context context, int orientation,
			boolean reverseLayout) {
		super(context, orientation, reverseLayout);
	}

	public AdvertiseLinearLayoutManager(Context context, AttributeSet attrs,
			int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	/**
	 * 设置是否允许水平滚动
	 * @param canhSco
	 */
	public void setCanhSco(boolean canhSco){
		this.canhSco = canhSco;
	}

	@Override
	public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
			int position) {
		AdvertiseLinearSmoothScroller scroller =
				new AdvertiseLinearSmoothScroller(recyclerView.getContext());
		scroller.setTargetPosition(position);
		startSmoothScroll(scroller);
	}

	@Override
	public boolean canScrollHorizontally() {
		if (canhSco){
			return super.canScrollHorizontally();
		}else{
			//		  	禁止recyclerview水平滚动
			return false;
		}

	}
}
