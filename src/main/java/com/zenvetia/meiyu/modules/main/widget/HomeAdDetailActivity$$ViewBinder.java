/*
 * Binds the ad detail screen's app bar, web view and reload panel. bind finds each view by
 * resource id under source, casts it to the field's type and assigns it, using the quoted field
 * name in failure messages. unbind clears all three fields.
 */
package com.zenvetia.meiyu.modules.main.widget;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.R;

public class HomeAdDetailActivity$$ViewBinder<T extends HomeAdDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = (AppBarLayout) finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.wv_homeAdsDetail, "field 'wv_adDetail'");
    // The web view field is bound from the wv_homeAdsDetail id, whose name differs from the
    // field's name.
    target.wv_adDetail = (WebView) finder.castView(view, R.id.wv_homeAdsDetail, "field 'wv_adDetail'");
    view = finder.findRequiredView(source, R.id.reload, "field 'reload'");
    target.reload = (LinearLayout) finder.castView(view, R.id.reload, "field 'reload'");
  }

  @Override
  public void unbind(T target) {
    target.al_main = null;
    target.wv_adDetail = null;
    target.reload = null;
  }
}
