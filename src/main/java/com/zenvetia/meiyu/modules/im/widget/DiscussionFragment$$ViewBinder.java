/*
 * Looks up the required recyclerView_discussion view in the layout source, casts it to
 * EasyRecyclerView and stores it in the fragment's field; unbind clears that field again.
 */
package com.zenvetia.meiyu.modules.im.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.easyrecyclerview.EasyRecyclerView;
import com.zenvetia.meiyu.R;

public class DiscussionFragment$$ViewBinder<T extends DiscussionFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView_discussion, "field 'recyclerView_discussion'");
    target.recyclerView_discussion = finder.<EasyRecyclerView>castView(view, R.id.recyclerView_discussion, "field 'recyclerView_discussion'");
  }

  /**
   * Clearing the field stops the fragment from keeping its old list view after unbinding.
   */
  @Override public void unbind(T target) {
    target.recyclerView_discussion = null;
  }
}
