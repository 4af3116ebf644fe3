/*
 * Binds HomeActivity's login and register text fields to their views by id, and unbind clears them
 * again. Each lookup requires the view to exist and be castable to the field type, or binding
 * fails with an error naming the field.
 */
package com.zenvetia.meiyu.modules.login.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;

@SuppressWarnings("unchecked")
public class HomeActivity$$ViewBinder<T extends com.zenvetia.meiyu.modules.login.widget.HomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tv_login'");
    target.tv_login = finder.castView(view, R.id.tv_login, "field 'tv_login'");
    view = finder.findRequiredView(source, R.id.tv_regist, "field 'tv_regist'");
    target.tv_regist = finder.castView(view, R.id.tv_regist, "field 'tv_regist'");
  }

  @Override
  public void unbind(T target) {
    target.tv_login = null;
    target.tv_regist = null;
  }
}
