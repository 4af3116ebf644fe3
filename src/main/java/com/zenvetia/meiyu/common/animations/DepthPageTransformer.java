/*
 * Animates ViewPager page changes: pages at or left of center show normally, a page right of
 * center fades and shrinks toward MIN_SCALE while a translation cancels its page offset, and pages
 * more than one page away are hidden.
 */
package com.zenvetia.meiyu.common.animations;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager的页面切换动画  缩放透明度
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.75f;   //缩放的比例下限

    @Override
    public void transformPage(View view, float position) {
        int width = view.getWidth();
        if (position < -1) {
            view.setAlpha(0);
        } else if (position <= 0) {
            view.setAlpha(1);
            view.setTranslationX(0);
            view.setScaleX(1);
            view.setScaleY(1);

        } else if (position <= 1) {
            view.setAlpha(1 - position);
            view.setTranslationX(width * -position);
            // Example: position 0.5 gives 0.75 + 0.25 × 0.5 = 0.875.
            float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
        } else {
            view.setAlpha(0);
        }
    }

}
