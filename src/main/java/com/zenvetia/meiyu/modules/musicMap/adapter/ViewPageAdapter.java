/*
 * Pages a ViewPager through a fixed array of SimpleDraweeView instances, one page per array
 * element. instantiateItem adds the view at the page's index to the pager and returns that same
 * view as the page key, which isViewFromObject then matches by identity; destroyItem removes the
 * same view again.
 */
package com.zenvetia.meiyu.modules.musicMap.adapter;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;

public class ViewPageAdapter extends PagerAdapter {
    private SimpleDraweeView[] mImageViews;
    public ViewPageAdapter(SimpleDraweeView[] imageViews) {
        this.mImageViews = imageViews;
    }

    @Override
    public int getCount() {
        return this.mImageViews.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Page keys are the views themselves, so identity comparison is enough.
        return view == object;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(this.mImageViews[position
                % this.mImageViews.length]);
    }

    /**
     * Positions are reduced modulo the array length; with three views, position 4 maps to index 1,
     * and since getCount equals the length, in-range positions map to themselves.
     */
    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(this.mImageViews[position
                % this.mImageViews.length], 0);
        return this.mImageViews[position % this.mImageViews.length];
    }

}
