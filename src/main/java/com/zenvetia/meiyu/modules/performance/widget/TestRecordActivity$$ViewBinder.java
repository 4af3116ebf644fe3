/*
 * Looks up five views in the source by resource id and stores them in the fields of a
 * TestRecordActivity, then clears those same fields on unbind. Three of them are cast to their
 * declared field types, while the two fields declared as plain View are stored without a cast. The
 * fields are only usable after bind has run, and after unbind every one of them is null.
 */
package com.zenvetia.meiyu.modules.performance.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.R;

import magicindicator.MagicIndicator;

@SuppressWarnings("unchecked")
public class TestRecordActivity$$ViewBinder<T extends TestRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is missing, and the quoted
    // field name goes into that failure message.
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTablayout'");
    target.mTablayout = finder.castView(view, R.id.tab_layout, "field 'mTablayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.kao_shi_parent, "field 'parent'");
    // No castView call is needed here because parent is declared as a plain View.
    target.parent = view;
    view = finder.findRequiredView(source, R.id.rl_check_date, "field 'rl_check_date'");
    target.rl_check_date = view;
  }

  @Override
  public void unbind(T target) {
    target.al_main = null;
    target.mTablayout = null;
    target.mViewPager = null;
    target.parent = null;
    target.rl_check_date = null;
  }
}
