/*
 * Connects an AcademicRecordsViewPagerActivity to its layout. bind looks up four required views by
 * resource id, casts each one to its field's type and stores it on the target. unbind sets those
 * same four fields back to null so the activity no longer holds the views. Binding has to happen
 * before any code reads these fields.
 */
package com.zenvetia.meiyu.modules.archive.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.MyToolBar;

import magicindicator.MagicIndicator;

public class AcademicRecordsViewPagerActivity$$ViewBinder<T extends AcademicRecordsViewPagerActivity> implements ButterKnife.ViewBinder<T> {
    public AcademicRecordsViewPagerActivity$$ViewBinder() {
    }

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // ButterKnife reports the quoted field name if the view is missing or cannot be cast to
        // the expected type.
        target.al_main = (AppBarLayout) finder.castView((View) finder.findRequiredView(source, R.id.al_main, "field 'al_main'"), R.id.al_main, "field 'al_main'");
        target.mTablayout = (MagicIndicator) finder.castView((View) finder.findRequiredView(source, R.id.tab_layout, "field 'mTablayout'"), R.id.tab_layout, "field 'mTablayout'");
        target.toolbar = (MyToolBar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.mViewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'"), R.id.viewpager, "field 'mViewPager'");
    }

    @Override
    public void unbind(T target) {
        target.al_main = null;
        target.mTablayout = null;
        target.toolbar = null;
        target.mViewPager = null;
    }
}
