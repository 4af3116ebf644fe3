package com.zenvetia.meiyu.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenvetia.meiyu.R;

/**
 * 闯关称号的星星：一排 5 颗，setStarNum 点亮几颗（可有半颗），未点亮的半透明。
 */
public class ChuangguanStarLayout extends LinearLayout {

    private static final int MAX_STAR = 5;

    public ChuangguanStarLayout(Context context) {
        this(context, null);
    }

    public ChuangguanStarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int size = (int) (16 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < MAX_STAR; i++) {
            ImageView star = new ImageView(context);
            star.setImageResource(R.mipmap.image_star_yellow);
            LayoutParams lp = new LayoutParams(size, size);
            lp.rightMargin = size / 4;
            addView(star, lp);
        }
        setStarNum(0);
    }

    public void setStarNum(float starNum) {
        for (int i = 0; i < getChildCount(); i++) {
            float fill = Math.max(0f, Math.min(1f, starNum - i));
            getChildAt(i).setAlpha(fill >= 1f ? 1f : fill >= 0.5f ? 0.6f : 0.2f);
        }
    }
}
