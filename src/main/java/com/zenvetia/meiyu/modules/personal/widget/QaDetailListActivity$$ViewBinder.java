/*
 * Connects QaDetailListActivity's toolbar title and Q&A list fields to their layout views, and
 * clears them on unbind.
 */
package com.zenvetia.meiyu.modules.personal.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.easyrecyclerview.EasyRecyclerView;
import com.zenvetia.meiyu.R;

public class QaDetailListActivity$$ViewBinder<T extends QaDetailListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id must be present and of the cast type, or binding fails.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = (TextView) finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    // The layout id recyclerView_qa feeds the field named recyclerView.
    view = (View) finder.findRequiredView(source, R.id.recyclerView_qa, "field 'recyclerView'");
    target.recyclerView = (EasyRecyclerView) finder.castView(view, R.id.recyclerView_qa, "field 'recyclerView'");
  }

  /**
   * Releases both view references.
   */
  @Override
  public void unbind(T target) {
    target.toolbar_title = null;
    target.recyclerView = null;
  }
}
