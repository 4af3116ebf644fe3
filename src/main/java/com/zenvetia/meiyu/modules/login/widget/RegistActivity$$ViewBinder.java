/*
 * Binds RegistActivity's app bar and toolbar title to their views by id, and unbind sets both back
 * to null. Each lookup requires the view to exist with a castable type, or binding fails with an
 * error naming the field.
 */
package com.zenvetia.meiyu.modules.login.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;

@SuppressWarnings("unchecked")
public class RegistActivity$$ViewBinder<T extends com.zenvetia.meiyu.modules.login.widget.RegistActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
  }

  @Override
  public void unbind(T target) {
    target.al_main = null;
    target.toolbar_title = null;
  }
}
