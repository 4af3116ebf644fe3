/*
 * Wires the four views of HomeTaskActivity's layout into its same-named fields, and clears them
 * again. bind looks up each view by its resource id in source, fails with the quoted field
 * description if the view is absent, and casts it to the field's type; unbind nulls the same four
 * fields.
 */
package com.zenvetia.meiyu.modules.main.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;

public class HomeTaskActivity$$ViewBinder<T extends com.zenvetia.meiyu.modules.main.widget.HomeTaskActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refresh_layout'");
    target.refresh_layout = finder.castView(view, R.id.refresh_layout, "field 'refresh_layout'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.selv_home_task, "field 'selv_home_task'");
    target.selv_home_task = finder.castView(view, R.id.selv_home_task, "field 'selv_home_task'");
  }

  @Override
  public void unbind(T target) {
    // Dropping these references lets the views be released with the layout, so nothing should read
    // these fields after unbind.
    target.al_main = null;
    target.refresh_layout = null;
    target.scrollview = null;
    target.selv_home_task = null;
  }
}
