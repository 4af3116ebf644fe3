/*
 * Connects the fragment's layout views to its fields with ButterKnife: bind looks up each of the
 * five required views by id in source and casts it to the field's type, and unbind clears the same
 * five fields. The text passed with each lookup names the field in the error raised when that view
 * is missing.
 */
package com.zenvetia.meiyu.modules.practice.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;

public class PaintFIllinFragment$$ViewBinder<T extends PaintFIllinFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_parent, "field 'flParent'");
    target.flParent = finder.castView(view, R.id.fl_parent, "field 'flParent'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'");
    target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
    view = finder.findRequiredView(source, R.id.ll_soft_height, "field 'll_soft_height'");
    target.ll_soft_height = finder.castView(view, R.id.ll_soft_height, "field 'll_soft_height'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the fragment's references to the old views, so they must be bound
    // again before use.
    target.flParent = null;
    target.scrollView = null;
    target.recyclerView = null;
    target.tv_right = null;
    target.ll_soft_height = null;
  }
}
