package com.zenvetia.meiyu.modules.archive.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;

/**
 * Assigns seven view fields from the layout. Each id must exist there, because findRequiredView
 * fails otherwise.
 */
public class GrowUpViewPagerActivity$$ViewBinder<T extends com.zenvetia.meiyu.modules.archive.widget.GrowUpViewPagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
    // The ids viewpager and toolbar fill the fields mViewPager and mToolbar. The quoted names only
    // label the error message.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.rel_tool_bar, "field 'rel_tool_bar'");
    target.rel_tool_bar = finder.castView(view, R.id.rel_tool_bar, "field 'rel_tool_bar'");
    view = finder.findRequiredView(source, R.id.image_publish, "field 'image_publish'");
    target.image_publish = finder.castView(view, R.id.image_publish, "field 'image_publish'");
    view = finder.findRequiredView(source, R.id.rl_filter_grow_up, "field 'rl_filter_grow_up'");
    target.rl_filter_grow_up = finder.castView(view, R.id.rl_filter_grow_up, "field 'rl_filter_grow_up'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
  }

  @Override
  public void unbind(T target) {
    target.al_main = null;
    target.mViewPager = null;
    target.toolbar_title = null;
    target.rel_tool_bar = null;
    target.image_publish = null;
    target.rl_filter_grow_up = null;
    target.mToolbar = null;
  }
}
