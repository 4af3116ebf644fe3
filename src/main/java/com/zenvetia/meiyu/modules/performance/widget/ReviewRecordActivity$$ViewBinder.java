/*
 * Connects ReviewRecordActivity's view fields to views in its layout and releases them again. bind
 * looks up each required view by id through the Finder, casts it where the field is narrower than
 * View, and stores it on the target. unbind sets the same six fields back to null. The description
 * string passed with each lookup names the field in the error raised when that id is missing from
 * the layout.
 */
package com.zenvetia.meiyu.modules.performance.widget;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.R;

import magicindicator.MagicIndicator;

public class ReviewRecordActivity$$ViewBinder<T extends ReviewRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = (AppBarLayout) finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTablayout'");
    target.mTablayout = (MagicIndicator) finder.castView(view, R.id.tab_layout, "field 'mTablayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    // parent and rl_check_date are declared as plain View, so they are stored without a cast.
    view = finder.findRequiredView(source, R.id.kao_shi_parent, "field 'parent'");
    target.parent = view;
    view = finder.findRequiredView(source, R.id.rl_check_date, "field 'rl_check_date'");
    target.rl_check_date = view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = (TextView) finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
  }

  @Override
  public void unbind(T target) {
    target.al_main = null;
    target.mTablayout = null;
    target.mViewPager = null;
    target.parent = null;
    target.rl_check_date = null;
    target.toolbar_title = null;
  }
}
