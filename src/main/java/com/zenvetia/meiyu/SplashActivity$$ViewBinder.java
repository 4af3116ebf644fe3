/*
 * Binds SplashActivity's sp_bg and sp_jump_btn: bind finds each required view by id in the source,
 * casts it to its field's type and assigns it, and unbind sets both fields to null, so they are
 * usable only between bind and unbind.
 */
package com.zenvetia.meiyu;

import android.view.View;

import butterknife.ButterKnife;

public class SplashActivity$$ViewBinder<T extends com.zenvetia.meiyu.SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sp_bg, "field 'sp_bg'");
    target.sp_bg = finder.castView(view, R.id.sp_bg, "field 'sp_bg'");
    view = finder.findRequiredView(source, R.id.sp_jump_btn, "field 'sp_jump_btn'");
    target.sp_jump_btn = finder.castView(view, R.id.sp_jump_btn, "field 'sp_jump_btn'");
  }

  @Override public void unbind(T target) {
    target.sp_bg = null;
    target.sp_jump_btn = null;
  }
}
