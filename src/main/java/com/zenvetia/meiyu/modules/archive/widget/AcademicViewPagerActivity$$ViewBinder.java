/*
 * Connects an AcademicViewPagerActivity to its layout. bind finds five required views by id,
 * including the filter icon and the toolbar container, casts each to its field's type and assigns
 * it to the target. unbind sets the same five fields back to null. initView and initEvent read
 * these fields, so binding must come before them.
 */
package com.zenvetia.meiyu.modules.archive.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.R;

import magicindicator.MagicIndicator;

public class AcademicViewPagerActivity$$ViewBinder<T extends AcademicViewPagerActivity> implements ButterKnife.ViewBinder<T> {
    public AcademicViewPagerActivity$$ViewBinder() {
    }

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.al_main = (AppBarLayout) finder.castView((View) finder.findRequiredView(source, R.id.al_main, "field 'al_main'"), R.id.al_main, "field 'al_main'");
        target.mTablayout = (MagicIndicator) finder.castView((View) finder.findRequiredView(source, R.id.tab_layout, "field 'mTablayout'"), R.id.tab_layout, "field 'mTablayout'");
        target.mViewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'"), R.id.viewpager, "field 'mViewPager'");
        // The spelling iv_fliter appears in the resource id, this field name and the activity's
        // field, so renaming one means renaming all three.
        target.iv_fliter = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_fliter, "field 'iv_fliter'"), R.id.iv_fliter, "field 'iv_fliter'");
        target.rel_tool_bar = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rel_tool_bar, "field 'rel_tool_bar'"), R.id.rel_tool_bar, "field 'rel_tool_bar'");
    }

    @Override
    public void unbind(T target) {
        target.al_main = null;
        target.mTablayout = null;
        target.mViewPager = null;
        target.iv_fliter = null;
        target.rel_tool_bar = null;
    }
}
