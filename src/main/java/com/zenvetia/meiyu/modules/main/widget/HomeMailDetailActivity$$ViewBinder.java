/*
 * Connects HomeMailDetailActivity to its layout: bind finds the required al_main and
 * toolbar_title_left views in source and casts them into the target's al_main and toolbar_title
 * fields, and unbind sets both fields back to null.
 */
package com.zenvetia.meiyu.modules.main.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;

public class HomeMailDetailActivity$$ViewBinder<T extends HomeMailDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.toolbar_title_left, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title_left, "field 'toolbar_title'");
  }

  @Override
  public void unbind(T target) {
    target.al_main = null;
    target.toolbar_title = null;
  }
}
