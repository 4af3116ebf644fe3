/*
 * Binds the four view fields of a SplashAdDetailActivity to views found in the given source, by
 * resource id. Each view is fetched with findRequiredView and cast to the field's type. No
 * listeners are attached here. unbind nulls the same four fields.
 */
package com.zenvetia.meiyu.modules.main.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;

public class SplashAdDetailActivity$$ViewBinder<T extends SplashAdDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.wv_homeAdsDetail, "field 'wv_adDetail'");
    target.wv_adDetail = finder.castView(view, R.id.wv_homeAdsDetail, "field 'wv_adDetail'");
    view = finder.findRequiredView(source, R.id.reload, "field 'reload'");
    target.reload = finder.castView(view, R.id.reload, "field 'reload'");
    view = finder.findRequiredView(source, R.id.image_forward, "field 'image_forward'");
    target.image_forward = finder.castView(view, R.id.image_forward, "field 'image_forward'");
  }

  /**
   * Clears exactly the four fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.al_main = null;
    target.wv_adDetail = null;
    target.reload = null;
    target.image_forward = null;
  }
}
