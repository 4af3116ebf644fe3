/*
 * Draws its own content in a three-column grid, filled row by row as the 1 to 9 sketch shows, from
 * a string split into single characters or from a list of strings. The setters build the paint,
 * glyph height and column width, then request layout. onMeasure turns the item count into a row
 * count, and onDraw resets padding and places each item. Up to three items keep TextView's own
 * measuring. ce uses paint, so a setter must run before any item can be drawn.
 */
package com.zenvetia.meiyu.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.zenvetia.meiyu.R;

import java.util.List;

//1 2 3
//4 5 6
//7 8 9
public class LineTextView extends AppCompatTextView {
	private int oneWidth;// 一个字宽
	private int oneHight;// 一个字高

	/**
	 * viewHight holds one row: glyph height plus top and bottom padding, refreshed in init.
	 */
	private int viewWidth, viewHight; // 总宽 总高

	private int lines;//总行
	private int innerSpace;
	private Context context;

	public LineTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public LineTextView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	private TextPaint paint;
	private String[] texts;
	private int num;
	/**
	 * Width of a fixed sample label, used as the column width when placing columns 2 and 3.
	 */
	private int w1 = 0;
	private String str;

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Sizes are refreshed on each draw because getWidth is only known after layout.
		init();
		drawText(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Three or fewer items fit in one row, so the parent's measurement stands.
		if(num<=3){
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		int height = measure(heightMeasureSpec);
		int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
		setMeasuredDimension(widthSize, height);

	}

	/**
	 * Rows are ceil(num / 3), capped at 7, and each row is glyph height plus both paddings.
	 * Example: num 10 gives 4 rows; num 30 still gives 7.
	 */
	private int measure(int measureSpec) {
		int result = 0;
		int specMode = View.MeasureSpec.getMode(measureSpec);
		int specSize = View.MeasureSpec.getSize(measureSpec);
		if(num>18){
			lines=7;
			result=7*(oneHight+getPaddingTop()+getPaddingBottom());
		}else if(num>15){
			lines=6;
			result=6*(oneHight+getPaddingTop()+getPaddingBottom());
		}else if(num>12){
			lines=5;
			result=5*(oneHight+getPaddingTop()+getPaddingBottom());
		}else if(num>9){
			lines=4;
			result=4*(oneHight+getPaddingTop()+getPaddingBottom());
		}else if(num>6){
			lines=3;
			result=3*(oneHight+getPaddingTop()+getPaddingBottom());
		}else if(num>3){
			lines=2;
			result=2*(oneHight+getPaddingTop()+getPaddingBottom());
		}else {
			lines=1;
			result=oneHight+getPaddingTop()+getPaddingBottom();
		}
		return result;
	}

	private void drawText(Canvas canvas) {
		if (num == 0)
			return;
		// The width left over after three columns is split into two gaps. Example: width 600 and
		// w1 160 give (600 - 480) / 2 = 60.
		innerSpace=(int)((viewWidth-3*w1)/2f);
		// First baseline: half the padding spare plus the glyph height, and row r (from 0) draws
		// at baseL * (r + 1). Example: glyph 40 and padding 30 + 0 give viewHight 70, so baseL =
		// 15 + 40 = 55 and the second row is at 110.
		int baseL=(viewHight-oneHight)/2+oneHight;
		for (int i = 0; i < num; i++) {
			int hightT = baseL*(i/3+1);
			int text=i%3;
			if(text==0){
				canvas.drawText(texts[i], getPaddingLeft(), hightT, paint);
			}else if(text==1){
				canvas.drawText(texts[i],getPaddingLeft()+innerSpace+w1, hightT, paint);
			}else if(text==2){
				canvas.drawText(texts[i],getPaddingLeft()+2*innerSpace+2*w1, hightT, paint);
			}
		}
	}

	private void init() {
		// Forces 10 dp top and right padding, overriding any XML padding.
		this.setPadding(0, dip2px(context, 10), dip2px(context, 10), 0);
		viewWidth = getWidth();
		viewHight = oneHight + getPaddingBottom() + getPaddingTop();
	}

	public void setText(String str) {
		if (str == null)
			return;
		paint = new TextPaint();
		paint.setAntiAlias(true);
		paint.setColor(context.getResources().getColor(R.color.black_shallow));
		paint.setTextSize(getTextSize());
		this.str = str;
		num = str.length();
		oneWidth = ce("汉").width();
		// Row height comes from the first character only, and all items are drawn as if they share
		// it.
		oneHight = ce(str).height();
		texts = new String[num];
		for (int i = 0; i < num; i++) {
			texts[i] = str.substring(i, i + 1);
		}
		// The column width comes from a fixed sample label, not from the actual items.
		w1= (int) paint.measureText("选择题：22题");
		// requestLayout because the row count may change; invalidate to redraw.
		requestLayout();
		invalidate();
	}

	public void setTexts(List<String> list) {
		if (list == null||list.size()==0)
			return;
		paint = new TextPaint();
		paint.setAntiAlias(true);
		paint.setColor(context.getResources().getColor(R.color.black_shallow));
		paint.setTextSize(getTextSize());
		num = list.size();
		oneWidth = ce("汉").width();
		oneHight = ce(list.get(0)).height();
		texts = list.toArray(new String[0]);
		w1= (int) paint.measureText("选择题：22题");
		requestLayout();
		invalidate();
	}



	// 测量首个字符的边界
	public Rect ce(String text) {
		Rect bounds = new Rect();
		// Measures only the first character, or a sample glyph when text is empty. Paint must
		// already exist.
		paint.getTextBounds(text.isEmpty() ? "汉" : text, 0, 1, bounds);
		return bounds;
	}

	/**
	 * Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5, which is 28.
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

}
