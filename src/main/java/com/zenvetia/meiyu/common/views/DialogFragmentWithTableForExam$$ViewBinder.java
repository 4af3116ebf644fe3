/*
 * Connects DialogFragmentWithTableForExam to its inflated layout: bind finds five views by id,
 * stores them in the target's fields and forwards tv_right taps to click, while unbind clears the
 * same five fields so the fragment no longer refers to those views.
 */
package com.zenvetia.meiyu.common.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetia.meiyu.R;

public class DialogFragmentWithTableForExam$$ViewBinder<T extends com.zenvetia.meiyu.common.views.DialogFragmentWithTableForExam> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when no view with this id exists under source; the description
    // string names the field in that error.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'click'");
    target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
    // Repeated taps that come before the main thread has handled the first are ignored, so click
    // is called once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.tv_message = finder.castView(finder.findRequiredView(source, R.id.tv_message, "field 'tv_message'"), R.id.tv_message, "field 'tv_message'");
    target.text_title = finder.castView(finder.findRequiredView(source, R.id.text_title, "field 'text_title'"), R.id.text_title, "field 'text_title'");
    target.tableRecylerView = finder.castView(finder.findRequiredView(source, R.id.recyclerview_table, "field 'tableRecylerView'"), R.id.recyclerview_table, "field 'tableRecylerView'");
    target.tv_exam_growth = finder.castView(finder.findRequiredView(source, R.id.tv_exam_growth, "field 'tv_exam_growth'"), R.id.tv_exam_growth, "field 'tv_exam_growth'");
  }

  @Override
  public void unbind(T target) {
    target.tv_right = null;
    target.tv_message = null;
    target.text_title = null;
    target.tableRecylerView = null;
    target.tv_exam_growth = null;
  }
}
