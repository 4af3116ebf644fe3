/*
 * A focusable popup, 150 dp wide, that closes on outside touch, slides in with AnimLeft and may
 * extend past the screen edge because clipping is off. The caller supplies the content through
 * setPopView and can read its natural size to place it.
 */
package com.zenvetia.meiyu.common.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.utils.DisplayUtil;

public class HaveTipsPop extends PopupWindow {
	@SuppressWarnings("unused")
	private Context context;

	public HaveTipsPop(Context context) {
		super();
		this.context = context;
		this.setWidth(DisplayUtil.dp2px(context, 150));
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.setClippingEnabled(false);
		this.setAnimationStyle(R.style.AnimLeft);
		// Transparent background drawable, so only the content view is visible.
		this.setBackgroundDrawable(new ColorDrawable(0));
	}

	public void setPopView(View view) {
		this.setContentView(view);
	}

	public void setParam(int width, int height) {
		setWidth(width);
		setHeight(height);
	}

	/**
	 * Measures the content with no size limits, so the result is its natural height; setPopView
	 * must have been called first.
	 */
	public int getMeasureHeight() {
		getContentView().measure(View.MeasureSpec.UNSPECIFIED,
				View.MeasureSpec.UNSPECIFIED);
		return getContentView().getMeasuredHeight();
	}

	/**
	 * Same unconstrained measure, returning the natural width.
	 */
	public int getMeasuredWidth() {
		getContentView().measure(View.MeasureSpec.UNSPECIFIED,
				View.MeasureSpec.UNSPECIFIED);
		return getContentView().getMeasuredWidth();
	}
}
