/*
 * Binds an AppStart target's app_start_view: bind looks up the required view by id in the source
 * and assigns it, and unbind clears that reference again.
 */
package com.zenvetia.meiyu;

import android.view.View;

import butterknife.ButterKnife;

public class AppStart$$ViewBinder<T extends com.zenvetia.meiyu.AppStart> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.app_start_view, "field 'app_start_view'");
    target.app_start_view = view;
  }

  @Override public void unbind(T target) {
    target.app_start_view = null;
  }
}
