/*
 * Binds five views of ExerciseNotesActivity, namely the toolbar, the list and three count texts,
 * and sends clicks on the select view to target.click. unbind clears those five fields.
 */
package com.zenvetia.meiyu.modules.performance.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetia.meiyu.R;

public class ExerciseNotesActivity$$ViewBinder<T extends ExerciseNotesActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.rv_main, "field 'mRecyclerView'");
    // The rv_main view is cast to the field's EasyRecyclerView type, so castView fails if the
    // layout holds another kind of view under that id.
    target.mRecyclerView = finder.castView(view, R.id.rv_main, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.num, "field 'num'");
    target.num = finder.castView(view, R.id.num, "field 'num'");
    view = finder.findRequiredView(source, R.id.total_num, "field 'total_num'");
    target.total_num = finder.castView(view, R.id.total_num, "field 'total_num'");
    view = finder.findRequiredView(source, R.id.correct, "field 'correct'");
    target.correct = finder.castView(view, R.id.correct, "field 'correct'");
    view = finder.findRequiredView(source, R.id.select, "method 'click'");
    // Taps that arrive right after an earlier one are dropped before click(View) is reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the select view's listener is left attached.
    target.mToolbar = null;
    target.mRecyclerView = null;
    target.num = null;
    target.total_num = null;
    target.correct = null;
  }
}
