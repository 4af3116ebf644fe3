/*
 * An ExpandableListView that always measures tall enough to show every row at once.
 */
package com.zenvetia.meiyu.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

public class SuperExpandableListView extends ExpandableListView {

	public SuperExpandableListView(Context context) {
		super(context);
	}

	public SuperExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SuperExpandableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The AT_MOST size fits within a MeasureSpec's size bits; under AT_MOST, ListView
		// measuring adds up the heights of all rows, so the reported height is the full content
		// height.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
