/*
 * Binds the app bar, tab indicator, toolbar and pager to the activity's fields by id, and sends
 * taps on imageView1 to the activity's click method. Every lookup uses findRequiredView, so a
 * missing id fails during binding. Unbind sets only the four fields to null; the click listener
 * stays attached to the view.
 */
package com.zenvetia.meiyu.modules.archive.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.MyToolBar;

import magicindicator.MagicIndicator;

public class ActiveProfileViewPagerActivity$$ViewBinder<T extends ActiveProfileViewPagerActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        target.al_main = (AppBarLayout) finder.castView((View) finder.findRequiredView(source, R.id.al_main, "field 'al_main'"), R.id.al_main, "field 'al_main'");
        target.mTablayout = (MagicIndicator)finder.castView((View) finder.findRequiredView(source, R.id.tab_layout, "field 'mTablayout'"), R.id.tab_layout, "field 'mTablayout'");
        target.toolbar = (MyToolBar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.mViewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'"), R.id.viewpager, "field 'mViewPager'");

        ((View) finder.findRequiredView(source, R.id.imageView1, "method 'click'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.al_main = null;
        target.mTablayout = null;
        target.toolbar = null;
        target.mViewPager = null;
    }
}
