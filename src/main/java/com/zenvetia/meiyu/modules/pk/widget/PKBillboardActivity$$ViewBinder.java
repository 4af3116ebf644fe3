/*
 * Binds the billboard screen's views into a PKBillboardActivity. For each field, bind looks the
 * view up by resource id in source and assigns it, cast to the field's declared type; unbind sets
 * the same fields back to null. The string passed with each lookup names the field, so a missing
 * id or a wrong view type reports which field failed.
 */
package com.zenvetia.meiyu.modules.pk.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.WrapContentHeightViewPager;

/**
 * Generic over T, so the same binder accepts the activity or any subclass of it.
 */
public class PKBillboardActivity$$ViewBinder<T extends com.zenvetia.meiyu.modules.pk.widget.PKBillboardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // tabs and viewPager are public fields, but the rest are package-private, so direct assignment
    // only compiles because this binder sits in the same package.
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = (TabLayout) finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = (WrapContentHeightViewPager) finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.complete_num_tv, "field 'complete_num_tv'");
    target.complete_num_tv = (TextView) finder.castView(view, R.id.complete_num_tv, "field 'complete_num_tv'");
    view = finder.findRequiredView(source, R.id.again_text, "field 'again_text'");
    target.again_text = (TextView) finder.castView(view, R.id.again_text, "field 'again_text'");
    view = finder.findRequiredView(source, R.id.max_num_tv, "field 'max_num_tv'");
    target.max_num_tv = (TextView) finder.castView(view, R.id.max_num_tv, "field 'max_num_tv'");
    view = finder.findRequiredView(source, R.id.used_time_tv, "field 'used_time_tv'");
    target.used_time_tv = (TextView) finder.castView(view, R.id.used_time_tv, "field 'used_time_tv'");
    view = finder.findRequiredView(source, R.id.pk_text, "field 'pk_text'");
    target.pk_text = (TextView) finder.castView(view, R.id.pk_text, "field 'pk_text'");
    // line_view is declared as a plain View, so the lookup result is stored directly, with no
    // cast.
    view = finder.findRequiredView(source, R.id.line_view, "field 'line_view'");
    target.line_view = view;
    view = finder.findRequiredView(source, R.id.option_LL, "field 'option_LL'");
    target.option_LL = (LinearLayout) finder.castView(view, R.id.option_LL, "field 'option_LL'");
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tv_share'");
    target.tv_share = (TextView) finder.castView(view, R.id.tv_share, "field 'tv_share'");
    view = finder.findRequiredView(source, R.id.tv_try_other_test, "field 'tv_try_other_test'");
    target.tv_try_other_test = (TextView) finder.castView(view, R.id.tv_try_other_test, "field 'tv_try_other_test'");
    view = finder.findRequiredView(source, R.id.rl_other, "field 'rl_other'");
    target.rl_other = (RelativeLayout) finder.castView(view, R.id.rl_other, "field 'rl_other'");
  }

  /**
   * Nulls all twelve fields that bind set. After this, activity code that reads them would get
   * null.
   */
  @Override
  public void unbind(T target) {
    target.tabs = null;
    target.viewPager = null;
    target.complete_num_tv = null;
    target.again_text = null;
    target.max_num_tv = null;
    target.used_time_tv = null;
    target.pk_text = null;
    target.line_view = null;
    target.option_LL = null;
    target.tv_share = null;
    target.tv_try_other_test = null;
    target.rl_other = null;
  }
}
