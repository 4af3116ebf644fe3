/*
 * Looks up the activity's app bar, tab strip, toolbar and pager by id and assigns them to its
 * fields, then routes clicks on imageView1 to its click method.
 */
package com.zenvetia.meiyu.modules.performance.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.MyToolBar;

import magicindicator.MagicIndicator;

public class ExtraAppreciaViewPagerActivity$$ViewBinder<T extends com.zenvetia.meiyu.modules.performance.widget.ExtraAppreciaViewPagerActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		// findRequiredView throws if an id is missing from the layout, so each of these views must
		// exist in the inflated layout.
		target.al_main = (AppBarLayout) finder.castView((View) finder.findRequiredView(source, R.id.al_main, "field 'al_main'"), R.id.al_main, "field 'al_main'");
		target.mTablayout = (MagicIndicator) finder.castView((View) finder.findRequiredView(source, R.id.tab_layout, "field 'mTablayout'"), R.id.tab_layout, "field 'mTablayout'");
		target.toolbar = (MyToolBar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
		target.mViewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'"), R.id.viewpager, "field 'mViewPager'");
		Object view;
		view = finder.findRequiredView(source, R.id.imageView1, "method 'click'");
		((View) view).setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.click(clicked);
			}
		});
	}

	@Override
	public void unbind(T target) {
		// Only the four fields are cleared; the click listener on imageView1 stays attached to
		// that view.
		target.al_main = null;
		target.mTablayout = null;
		target.toolbar = null;
		target.mViewPager = null;
	}
}
