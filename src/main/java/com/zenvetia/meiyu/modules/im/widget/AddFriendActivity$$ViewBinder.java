/*
 * Fills the add-friend screen's five view fields. bind looks up each required view by its resource
 * id in the source and casts it into the matching field of the target activity. unbind sets those
 * same fields back to null, so the activity stops holding the views after it is torn down.
 */
package com.zenvetia.meiyu.modules.im.widget;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import butterknife.ButterKnife;

import com.easyrecyclerview.EasyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.R;

public class AddFriendActivity$$ViewBinder<T extends AddFriendActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a missing view or one of the wrong type fails binding. The
    // quoted description names the field in that error.
    view = (View) finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = (AppBarLayout) finder.castView(view, R.id.al_main, "field 'al_main'");
    view = (View) finder.findRequiredView(source, R.id.rel_tool_bar, "field 'rel_tool_bar'");
    target.rel_tool_bar = (RelativeLayout) finder.castView(view, R.id.rel_tool_bar, "field 'rel_tool_bar'");
    view = (View) finder.findRequiredView(source, R.id.recyclerView_add_friend, "field 'recyclerView_add_friend'");
    target.recyclerView_add_friend = (EasyRecyclerView) finder.castView(view, R.id.recyclerView_add_friend, "field 'recyclerView_add_friend'");
    view = (View) finder.findRequiredView(source, R.id.search, "field 'search'");
    target.search = (SearchView) finder.castView(view, R.id.search, "field 'search'");
    view = (View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = (TextView) finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
  }

  @Override
  public void unbind(T target) {
    // unbind must clear exactly the fields that bind assigns, so a field added to one method needs
    // the same change in the other.
    target.al_main = null;
    target.rel_tool_bar = null;
    target.recyclerView_add_friend = null;
    target.search = null;
    target.toolbar_title = null;
  }
}
