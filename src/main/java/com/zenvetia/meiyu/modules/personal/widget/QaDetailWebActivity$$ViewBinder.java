/*
 * Connects QaDetailWebActivity's toolbar title, WebView and reload layout fields to their layout
 * views, and clears them on unbind.
 */
package com.zenvetia.meiyu.modules.personal.widget;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;

public class QaDetailWebActivity$$ViewBinder<T extends QaDetailWebActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id must be present and match its cast type, otherwise binding fails; the reload layout
   * is the error fallback shown in place of the WebView.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = (TextView) finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = (View) finder.findRequiredView(source, R.id.wv_QaDetail, "field 'wv_QaDetail'");
    target.wv_QaDetail = (WebView) finder.castView(view, R.id.wv_QaDetail, "field 'wv_QaDetail'");
    view = (View) finder.findRequiredView(source, R.id.reload, "field 'reload'");
    target.reload = (LinearLayout) finder.castView(view, R.id.reload, "field 'reload'");
  }

  /**
   * Drops all three view references so the activity holds none after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.toolbar_title = null;
    target.wv_QaDetail = null;
    target.reload = null;
  }
}
