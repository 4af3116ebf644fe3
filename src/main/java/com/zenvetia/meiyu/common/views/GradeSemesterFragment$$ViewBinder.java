/*
 * Binds GradeSemesterFragment's three view fields to views found by id in source, and sets them
 * back to null on unbind. findRequiredView throws when an id is absent. castView converts each
 * view to the field's declared type, while v_line keeps plain View.
 */
package com.zenvetia.meiyu.common.views;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;

public class GradeSemesterFragment$$ViewBinder<T extends com.zenvetia.meiyu.common.views.GradeSemesterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.v_line, "field 'v_line'");
    target.v_line = view;
    view = finder.findRequiredView(source, R.id.tv_grade, "field 'tv_grade'");
    target.tv_grade = finder.castView(view, R.id.tv_grade, "field 'tv_grade'");
    view = finder.findRequiredView(source, R.id.rg_semester_selector, "field 'rg_semester_selector'");
    target.rg_semester_selector = finder.castView(view, R.id.rg_semester_selector, "field 'rg_semester_selector'");
  }

  @Override
  public void unbind(T target) {
    target.v_line = null;
    target.tv_grade = null;
    target.rg_semester_selector = null;
  }
}
