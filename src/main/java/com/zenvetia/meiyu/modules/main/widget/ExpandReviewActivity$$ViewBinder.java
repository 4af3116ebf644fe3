/*
 * Connects ExpandReviewActivity's tab indicator, toolbar and view pager fields to views found in
 * the given source, and sends taps on imageView1 to the activity's click method. Each
 * findRequiredView and castView pair looks a view up by id and checks its type, and the quoted
 * text names the field or method in the error raised when a view is missing or has the wrong type.
 */
package com.zenvetia.meiyu.modules.main.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.MyToolBar;

import magicindicator.MagicIndicator;

public class ExpandReviewActivity$$ViewBinder<T extends ExpandReviewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTablayout'");
        target.mTablayout = (MagicIndicator) finder.castView(view, R.id.tab_layout, "field 'mTablayout'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (MyToolBar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
        target.mViewPager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'mViewPager'");
        // The tapped view is only looked up, never stored, so unbind has nothing to clear for it.
        // DebouncingOnClickListener suppresses rapid repeated taps before they reach click.
        view = finder.findRequiredView(source, R.id.imageView1, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    /**
     * Clears only the three field references. The listener set in bind stays on its view.
     */
    @Override
    public void unbind(T target) {
        target.mTablayout = null;
        target.toolbar = null;
        target.mViewPager = null;
    }
}
