/*
 * Connects the four views that DialogScantroFragment reads to its fields. The two lists are cast
 * to MyEasyRecycleView, and the two containers are kept as plain View. unbind resets all four
 * fields to null.
 */
package com.zenvetia.meiyu.common.views;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;

public class DialogScantroFragment$$ViewBinder<T extends DialogScantroFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (MyEasyRecycleView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.recyclerView_painting, "field 'recyclerView_painting'");
    target.recyclerView_painting = (MyEasyRecycleView) finder.castView(view, R.id.recyclerView_painting, "field 'recyclerView_painting'");
    view = finder.findRequiredView(source, R.id.fl_music, "field 'fl_music'");
    // No cast is needed here because the field is declared as View.
    target.fl_music = view;
    view = finder.findRequiredView(source, R.id.fl_painting, "field 'fl_painting'");
    target.fl_painting = view;
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.recyclerView_painting = null;
    target.fl_music = null;
    target.fl_painting = null;
  }
}
