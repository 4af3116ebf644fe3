/*
 * Connects the search-discussion screen's layout to its view fields. bind looks up each view by
 * its resource id in the source and casts it into the matching field on the target. unbind sets
 * those same four fields back to null. The quoted field names only label the error raised when a
 * required view is absent.
 */
package com.zenvetia.meiyu.modules.im.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;

public class SearchDiscussionActivity$$ViewBinder<T extends com.zenvetia.meiyu.modules.im.widget.SearchDiscussionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.rel_tool_bar, "field 'rel_tool_bar'");
    target.rel_tool_bar = finder.castView(view, R.id.rel_tool_bar, "field 'rel_tool_bar'");
    view = finder.findRequiredView(source, R.id.search, "field 'search'");
    target.search = finder.castView(view, R.id.search, "field 'search'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's hold on its views once they are unbound.
    target.al_main = null;
    target.rel_tool_bar = null;
    target.search = null;
    target.recyclerView = null;
  }
}
