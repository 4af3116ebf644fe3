/*
 * Finds four required views in the source (al_main, rel_tool_bar, wv_score and reload), casts each
 * one to its field's type and assigns it to the matching field of the activity. unbind sets all
 * four fields back to null. Each quoted string names the field in the error ButterKnife raises
 * when a required view is missing from the layout.
 */
package com.zenvetia.meiyu.modules.main.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;

public class TestScoreInquiryActivity$$ViewBinder<T extends TestScoreInquiryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.rel_tool_bar, "field 'rel_tool_bar'");
    target.rel_tool_bar = finder.castView(view, R.id.rel_tool_bar, "field 'rel_tool_bar'");
    view = finder.findRequiredView(source, R.id.wv_score, "field 'wv_score'");
    target.wv_score = finder.castView(view, R.id.wv_score, "field 'wv_score'");
    view = finder.findRequiredView(source, R.id.reload, "field 'reload'");
    target.reload = finder.castView(view, R.id.reload, "field 'reload'");
  }

  @Override
  public void unbind(T target) {
    target.al_main = null;
    target.rel_tool_bar = null;
    target.wv_score = null;
    target.reload = null;
  }
}
