/*
 * Draws items in a two-column grid, filled row by row as the 1 to 4 sketch shows, from single
 * characters of a string or from a list of strings, in black at a size given in dp. The setters
 * rebuild the paint and glyph height, then request layout. onMeasure always sets the height itself
 * from the item count, and onDraw resets padding and draws each item. setTestSize rebuilds only
 * text passed through setText.
 */
package com.zenvetia.meiyu.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.zenvetia.meiyu.R;

import java.util.List;

//1 2
//3 4
public class LineTextView2 extends TextView {
	private int oneWidth;// 一个字宽
	private int oneHight;// 一个字高

	private int viewWidth, viewHight; // 总宽 总高

	private int innerSpace;
	private Context context;
	/**
	 * Text size in dp, converted to px whenever the paint is built.
	 */
	private int textSize=15;//字体大小

	public LineTextView2(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public LineTextView2(Context context) {
		super(context);
		this.context = context;
		init();
	}

	private TextPaint paint;
	private String[] texts;
	private int num;
	private int w1 = 0;
	private String str;

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		init();
		drawText(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Width is whatever the parent offers; height comes only from the row count.
		int height = measure(heightMeasureSpec);
		int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
		setMeasuredDimension(widthSize, height);

	}

	/**
	 * Rows are ceil(num / 2), capped at 7 from 13 items on, and 0 items still get one row.
	 * Example: num 9 falls past the first two checks to num > 8 and gets 5 rows.
	 */
	private int measure(int measureSpec) {
		int result = 0;
		int specMode = View.MeasureSpec.getMode(measureSpec);
		int specSize = View.MeasureSpec.getSize(measureSpec);
		if(num>2&&num<=4){
			result=2*(oneHight+getPaddingTop()+getPaddingBottom());
		}else if (num<=2){
			result=oneHight+getPaddingTop()+getPaddingBottom();
		}else if(num>12){
			result=7*(oneHight+getPaddingTop()+getPaddingBottom());
		}else if(num>10){
			result=6*(oneHight+getPaddingTop()+getPaddingBottom());
		}else if(num>8){
			result=5*(oneHight+getPaddingTop()+getPaddingBottom());
		}else if(num>6){
			result=4*(oneHight+getPaddingTop()+getPaddingBottom());
		}else if(num>4){
			result=3*(oneHight+getPaddingTop()+getPaddingBottom());
		}

		return result;
	}

	private void drawText(Canvas canvas) {
		if (num == 0)
			return;
		// The gap between columns is a fixed 10 dp, so the right column starts at padding + 10 dp
		// + w1.
		innerSpace= dip2px(getContext(),10);
		// Same baseline rule: row r (from 0) draws at baseL * (r + 1), where baseL is half the
		// padding spare plus the glyph height.
		int baseL=(viewHight-oneHight)/2+oneHight;
		for (int i = 0; i < num; i++) {
			int hightT = baseL*(i/2+1);
			int text=i%2;
			if(text==0){//左
				canvas.drawText(texts[i], getPaddingLeft(), hightT, paint);
			}else if(text==1){//右
				canvas.drawText(texts[i],getPaddingLeft()+innerSpace+w1, hightT, paint);
			}
		}
	}

	private void init() {
		this.setPadding(0, dip2px(context, 10), dip2px(context, 10), 0);
		viewWidth = getWidth();
		viewHight = oneHight + getPaddingBottom() + getPaddingTop();
	}

	public void setText(String str) {
		if (str == null)
			return;
		paint = new TextPaint();
		paint.setAntiAlias(true);
		paint.setColor(context.getResources().getColor(R.color.black));
		// textSize is in dp, so 15 at density 2 gives a 30 px paint.
		paint.setTextSize(dip2px(context,textSize));
		this.str = str;
		num = str.length();
		oneWidth = ce("汉").width();
		oneHight = ce(str).height();
		texts = new String[num];
		for (int i = 0; i < num; i++) {
			texts[i] = str.substring(i, i + 1);
		}
		requestLayout();
		invalidate();
	}

	public void setTexts(List<String> list) {
		if (list == null||list.size()==0)
			return;
		paint = new TextPaint();
		paint.setAntiAlias(true);
		paint.setColor(context.getResources().getColor(R.color.black));
		paint.setTextSize(dip2px(context,textSize));
		num = list.size();
		oneWidth = ce("汉").width();
		oneHight = ce(list.get(0)).height();
		texts = list.toArray(new String[0]);
		// Column width comes from a fixed sample label's measured width.
		w1= (int) paint.measureText("选择题：22题");
		requestLayout();
		invalidate();
	}

	/**
	 * Only text kept from setText is redrawn at the new size; a list from setTexts keeps its size
	 * until it is set again.
	 */
	public void setTestSize(int testSize) {
		this.textSize = testSize;
		if (str != null)
			setText(str);
	}

	// 测量首个字符的边界
	public Rect ce(String text) {
		Rect bounds = new Rect();
		// Math.min makes the end index 0 for an empty string, so empty text measures an empty
		// range instead of throwing.
		paint.getTextBounds(text, 0, Math.min(1, text.length()), bounds);
		return bounds;
	}

	/**
	 * Rounds to the nearest pixel, as dpValue * density + 0.5 truncated.
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

}
