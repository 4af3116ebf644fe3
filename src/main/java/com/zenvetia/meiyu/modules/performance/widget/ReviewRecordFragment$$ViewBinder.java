/*
 * Binds ReviewRecordFragment's recyclerView field to the required view with id recyclerView, cast
 * to EasyRecyclerView, and unbind sets it back to null.
 */
package com.zenvetia.meiyu.modules.performance.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.easyrecyclerview.EasyRecyclerView;
import com.zenvetia.meiyu.R;

public class ReviewRecordFragment$$ViewBinder<T extends ReviewRecordFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (EasyRecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  /**
   * Clearing the field keeps the fragment from holding the list view after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.recyclerView = null;
  }
}
