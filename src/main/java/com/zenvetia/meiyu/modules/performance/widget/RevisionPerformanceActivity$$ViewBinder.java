/*
 * Binds RevisionPerformanceActivity's al_main and toolbar_title fields to the required views with
 * those ids, casting each to its field type, and unbind nulls both. Each lookup fails with the
 * given field description if the layout lacks that id.
 */
package com.zenvetia.meiyu.modules.performance.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.R;

public class RevisionPerformanceActivity$$ViewBinder<T extends RevisionPerformanceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = (AppBarLayout) finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = (TextView) finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
  }

  @Override
  public void unbind(T target) {
    target.al_main = null;
    target.toolbar_title = null;
  }
}
