/*
 * ButterKnife binder for MusicPracticeFragment: bind looks up the required recyclerView in the
 * source view and assigns the cast result to the fragment's field, and unbind clears that field
 * again.
 */
package com.zenvetia.meiyu.modules.practice.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.easyrecyclerview.EasyRecyclerView;
import com.zenvetia.meiyu.R;

public class MusicPracticeFragment$$ViewBinder<T extends MusicPracticeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (EasyRecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  /**
   * Nulls the field so the fragment stops holding the view after unbinding.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
