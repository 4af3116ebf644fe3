/*
 * Binds RepositoryActivity's six view fields to views found by id in the given source, and clears
 * them again on unbind. bind must run after the activity's layout is set, because every lookup is
 * required, and unbind drops the references so the views can be released together with the
 * activity.
 */
package com.zenvetia.meiyu.modules.practice.widget;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.R;

public class RepositoryActivity$$ViewBinder<T extends RepositoryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first finds a required view by id and then casts it to the field's type.
   * The quoted field name labels the error raised when the view is missing or is of another type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = (AppBarLayout) finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.rel_tool_bar, "field 'rel_tool_bar'");
    target.rel_tool_bar = (RelativeLayout) finder.castView(view, R.id.rel_tool_bar, "field 'rel_tool_bar'");
    view = finder.findRequiredView(source, R.id.wv_repository, "field 'wv_repository'");
    target.wv_repository = (WebView) finder.castView(view, R.id.wv_repository, "field 'wv_repository'");
    view = finder.findRequiredView(source, R.id.image_forward, "field 'image_forward'");
    target.image_forward = (ImageView) finder.castView(view, R.id.image_forward, "field 'image_forward'");
    view = finder.findRequiredView(source, R.id.reload, "field 'reload'");
    target.reload = (LinearLayout) finder.castView(view, R.id.reload, "field 'reload'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = (TextView) finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
  }

  /**
   * Sets every field bound above back to null, so after this the activity must not touch these
   * views.
   */
  @Override public void unbind(T target) {
    target.al_main = null;
    target.rel_tool_bar = null;
    target.wv_repository = null;
    target.image_forward = null;
    target.reload = null;
    target.toolbar_title = null;
  }
}
