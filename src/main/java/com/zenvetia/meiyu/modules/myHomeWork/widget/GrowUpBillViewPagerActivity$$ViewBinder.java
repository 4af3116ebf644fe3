/*
 * Binds five views from the growth bill activity's layout to that activity's package-private
 * fields, and sets those fields back to null on unbind.
 */
package com.zenvetia.meiyu.modules.myHomeWork.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.R;

import magicindicator.MagicIndicator;

public class GrowUpBillViewPagerActivity$$ViewBinder<T extends GrowUpBillViewPagerActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is missing from the inflated layout, and the
        // description string names the field in that error message. Each castView call then casts
        // the view to the field's declared type.
        view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
        target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
        view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTablayout'");
        target.mTablayout = finder.castView(view, R.id.tab_layout, "field 'mTablayout'");
        view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.iv_tip, "field 'iv_tip'");
        target.iv_tip = finder.castView(view, R.id.iv_tip, "field 'iv_tip'");
        view = finder.findRequiredView(source, R.id.rel_tool_bar, "field 'rel_tool_bar'");
        target.rel_tool_bar = finder.castView(view, R.id.rel_tool_bar, "field 'rel_tool_bar'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every bound field drops the activity's references to the views once binding
        // ends, so the fields are null again after unbind.
        target.al_main = null;
        target.mTablayout = null;
        target.mViewPager = null;
        target.iv_tip = null;
        target.rel_tool_bar =null;
    }
}
