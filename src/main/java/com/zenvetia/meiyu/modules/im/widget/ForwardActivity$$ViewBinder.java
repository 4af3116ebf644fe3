/*
 * Connects the ten view fields of ForwardActivity to the views with matching ids in the inflated
 * layout, and clears them again on unbind. bind looks each view up with findRequiredView, which
 * fails with the quoted field description when the id is absent, then casts it to the field's
 * declared type. unbind nulls every field so the activity no longer holds references to its views.
 */
package com.zenvetia.meiyu.modules.im.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;

/**
 * Generic over T so the same binding serves any subclass of ForwardActivity; the target fields
 * must not be private because they are assigned directly.
 */
public class ForwardActivity$$ViewBinder<T extends ForwardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each found view is cast to the type of the field it
    // fills, so a layout view of another type fails at this point.
    View view;
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.rel_tool_bar, "field 'rel_tool_bar'");
    target.rel_tool_bar = finder.castView(view, R.id.rel_tool_bar, "field 'rel_tool_bar'");
    view = finder.findRequiredView(source, R.id.recyclerView_forward, "field 'recyclerView_forward'");
    target.recyclerView_forward = finder.castView(view, R.id.recyclerView_forward, "field 'recyclerView_forward'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm'");
    target.tv_confirm = finder.castView(view, R.id.tv_confirm, "field 'tv_confirm'");
    view = finder.findRequiredView(source, R.id.rl_clear_message, "field 'rl_clear_message'");
    target.rl_clear_message = finder.castView(view, R.id.rl_clear_message, "field 'rl_clear_message'");
    view = finder.findRequiredView(source, R.id.search, "field 'search'");
    target.search = finder.castView(view, R.id.search, "field 'search'");
    view = finder.findRequiredView(source, R.id.horizonMenu, "field 'horizonMenu'");
    target.horizonMenu = finder.castView(view, R.id.horizonMenu, "field 'horizonMenu'");
    view = finder.findRequiredView(source, R.id.linearLayoutMenu, "field 'linearLayoutMenu'");
    target.linearLayoutMenu = finder.castView(view, R.id.linearLayoutMenu, "field 'linearLayoutMenu'");
    view = finder.findRequiredView(source, R.id.rl_search, "field 'rl_search'");
    target.rl_search = finder.castView(view, R.id.rl_search, "field 'rl_search'");
    view = finder.findRequiredView(source, R.id.parent_view, "field 'parent_view'");
    target.parent_view = finder.castView(view, R.id.parent_view, "field 'parent_view'");
  }

  /**
   * Meant to follow bind; after it, every bound field of the activity reads null until bind runs
   * again.
   */
  @Override
  public void unbind(T target) {
    target.al_main = null;
    target.rel_tool_bar = null;
    target.recyclerView_forward = null;
    target.tv_confirm = null;
    target.rl_clear_message = null;
    target.search = null;
    target.horizonMenu = null;
    target.linearLayoutMenu = null;
    target.rl_search = null;
    target.parent_view = null;
  }
}
