/*
 * Connects PrimaryPracticeActivity to its layout with ButterKnife: bind looks up the required
 * tab_layout and viewpager views into mTablayout and mViewPager and fails if either is missing,
 * and unbind nulls both fields.
 */
package com.zenvetia.meiyu.modules.practice.widget;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;

public class PrimaryPracticeActivity$$ViewBinder<T extends com.zenvetia.meiyu.modules.practice.widget.PrimaryPracticeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.mTablayout = finder.castView(finder.findRequiredView(source, R.id.tab_layout, "field 'mTablayout'"), R.id.tab_layout, "field 'mTablayout'");
        target.mViewPager = finder.castView(finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'"), R.id.viewpager, "field 'mViewPager'");
    }

    @Override
    public void unbind(T target) {
        target.mTablayout = null;
        target.mViewPager = null;
    }
}
