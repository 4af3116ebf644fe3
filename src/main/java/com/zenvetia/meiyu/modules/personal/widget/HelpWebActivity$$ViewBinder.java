/*
 * Wires HelpWebActivity's eight tab-bar view fields to the activity's layout. bind looks each id
 * up in source and stores it on the target, and unbind sets the same eight fields to null. Every
 * lookup is required, so a layout missing any of these ids makes binding fail.
 */
package com.zenvetia.meiyu.modules.personal.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.R;

public class HelpWebActivity$$ViewBinder<T extends com.zenvetia.meiyu.modules.personal.widget.HelpWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.rel_tool_bar, "field 'rel_tool_bar'");
    target.rel_tool_bar = finder.castView(view, R.id.rel_tool_bar, "field 'rel_tool_bar'");
    view = finder.findRequiredView(source, R.id.ll_help, "field 'll_help'");
    target.ll_help = finder.castView(view, R.id.ll_help, "field 'll_help'");
    view = finder.findRequiredView(source, R.id.tv_help, "field 'tv_help'");
    target.tv_help = finder.castView(view, R.id.tv_help, "field 'tv_help'");
    // v_help and v_feed are plain View fields, so the found view is stored without a castView type
    // check.
    view = finder.findRequiredView(source, R.id.v_help, "field 'v_help'");
    target.v_help = view;
    view = finder.findRequiredView(source, R.id.ll_feed, "field 'll_feed'");
    target.ll_feed = finder.castView(view, R.id.ll_feed, "field 'll_feed'");
    view = finder.findRequiredView(source, R.id.tv_feed, "field 'tv_feed'");
    target.tv_feed = finder.castView(view, R.id.tv_feed, "field 'tv_feed'");
    view = finder.findRequiredView(source, R.id.v_feed, "field 'v_feed'");
    target.v_feed = view;
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the views be released while the target object lives on, so this list
    // must mirror bind's field list.
    target.al_main = null;
    target.rel_tool_bar = null;
    target.ll_help = null;
    target.tv_help = null;
    target.v_help = null;
    target.ll_feed = null;
    target.tv_feed = null;
    target.v_feed = null;
  }
}
