/*
 * Turns a finger drag on a RecyclerView into one page-turn callback. While the state is dragging,
 * onScrolled adds each horizontal dx to slideDistance, and settling scrolls are not counted. When
 * the list comes to rest with a non-zero total, a negative sum calls goLeft, a positive one calls
 * goRight, and the total is cleared.
 */
package com.zenvetia.meiyu.modules.eBook.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class AdvertiseRecyclerView extends RecyclerView {

	/**
	 * 0 means idle, 1 dragging and 2 settling; only 1 lets dx accumulate.
	 */
	private int scrollState = 0;
	private float slideDistance = 0.0f;
	private NextPageListenter mListenter;

	public AdvertiseRecyclerView(Context context) {
		super(context);
	}

	public AdvertiseRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AdvertiseRecyclerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	/**
	 * 动态设置监听器
	 */
	public void setListenter(NextPageListenter listenter) {
		mListenter = listenter;
	}

	@Override
	public void onScrollStateChanged(int state) {
		switch (state) {
			case RecyclerView.SCROLL_STATE_IDLE:{ //停滞状态
				// Example: drags of dx 40 and then 80 sum to 120, so goRight fires once. The sum
				// is reset even when no listener is set.
				if (slideDistance != 0.0f) {
					scrollState = 0;
					if (mListenter != null) {
						//说明向左滑动
						if (slideDistance < 0) {
							mListenter.goLeft();
						} else {
							mListenter.goRight();
						}
					}
					slideDistance = 0.0f;
				}
			}
				break;
			case RecyclerView.SCROLL_STATE_DRAGGING://正在被外部拖拽,一般为用户正在用手指滚动
				scrollState = 1;
				break;
			case RecyclerView.SCROLL_STATE_SETTLING: //自动滚动开始
				scrollState = 2;
				break;
		}
		super.onScrollStateChanged(state);
	}

	@Override
	public void onScrolled(int dx, int dy) {
		if (scrollState == 1) {
			slideDistance = slideDistance + dx;
		}
		super.onScrolled(dx, dy);
	}
	/**
	 * 拖动结束后的翻页回调
	 */
	public interface NextPageListenter {
		void goLeft();

		void goRight();
	}
}
