/*
 * Connects the friend-search screen's layout to its four view fields. bind finds each required
 * view by resource id in the source and casts it into the target field, and unbind clears the same
 * four fields. The result list is bound from the recyclerView_add_friend id, not a plain
 * recyclerView id.
 */
package com.zenvetia.meiyu.modules.im.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;

public class SearchFriendActivity$$ViewBinder<T extends com.zenvetia.meiyu.modules.im.widget.SearchFriendActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.rel_tool_bar, "field 'rel_tool_bar'");
    target.rel_tool_bar = finder.castView(view, R.id.rel_tool_bar, "field 'rel_tool_bar'");
    view = finder.findRequiredView(source, R.id.search, "field 'search'");
    target.search = finder.castView(view, R.id.search, "field 'search'");
    view = finder.findRequiredView(source, R.id.recyclerView_add_friend, "field 'recyclerView_add_friend'");
    target.recyclerView_add_friend = finder.castView(view, R.id.recyclerView_add_friend, "field 'recyclerView_add_friend'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to its views after unbinding.
    target.al_main = null;
    target.rel_tool_bar = null;
    target.search = null;
    target.recyclerView_add_friend = null;
  }
}
