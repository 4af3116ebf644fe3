/*
 * Binds the twelve view fields of Select4DiscussionActivity from its layout and routes the confirm
 * clicks to it. bind looks up each id with findRequiredView, casts the view to the field's type
 * with castView and assigns it. The quoted strings only name the field or method for error
 * messages. Both the confirm text and the confirm row get a debouncing listener that calls the
 * same click(View) method, which then switches on the view id. unbind clears the same twelve
 * fields, but the listeners set in bind stay on their views.
 */
package com.zenvetia.meiyu.modules.im.widget;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.SideBar;

public class Select4DiscussionActivity$$ViewBinder<T extends Select4DiscussionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a layout without one of these ids fails during bind rather than
    // leaving a null field behind.
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = (AppBarLayout) finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.friendListView, "field 'friendListView'");
    target.friendListView = (ListView) finder.castView(view, R.id.friendListView, "field 'friendListView'");
    view = finder.findRequiredView(source, R.id.dialog, "field 'dialog'");
    target.dialog = (TextView) finder.castView(view, R.id.dialog, "field 'dialog'");
    // This one view is both stored as the tv_confirm field and used as a click source; the
    // listener below goes on this same instance.
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'click'");
    target.tv_confirm = (TextView) finder.castView(view, R.id.tv_confirm, "field 'tv_confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sidrbar, "field 'sidrbar'");
    target.sidrbar = (SideBar) finder.castView(view, R.id.sidrbar, "field 'sidrbar'");
    view = finder.findRequiredView(source, R.id.title_layout, "field 'title_layout'");
    target.title_layout = (LinearLayout) finder.castView(view, R.id.title_layout, "field 'title_layout'");
    view = finder.findRequiredView(source, R.id.title_layout_catalog, "field 'title_layout_catalog'");
    target.title_layout_catalog = (TextView) finder.castView(view, R.id.title_layout_catalog, "field 'title_layout_catalog'");
    view = finder.findRequiredView(source, R.id.search, "field 'search'");
    target.search = (SearchView) finder.castView(view, R.id.search, "field 'search'");
    view = finder.findRequiredView(source, R.id.horizonMenu, "field 'horizonMenu'");
    target.horizonMenu = (HorizontalScrollView) finder.castView(view, R.id.horizonMenu, "field 'horizonMenu'");
    view = finder.findRequiredView(source, R.id.linearLayoutMenu, "field 'linearLayoutMenu'");
    target.linearLayoutMenu = (LinearLayout) finder.castView(view, R.id.linearLayoutMenu, "field 'linearLayoutMenu'");
    view = finder.findRequiredView(source, R.id.rl_search, "field 'rl_search'");
    target.rl_search = (RelativeLayout) finder.castView(view, R.id.rl_search, "field 'rl_search'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = (TextView) finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    // rl_confirm has no field; it is looked up only to attach a second path into click, which
    // treats both ids alike.
    view = finder.findRequiredView(source, R.id.rl_confirm, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields bind assigned; rl_confirm needs nothing here because it was never
   * stored.
   */
  @Override
  public void unbind(T target) {
    target.al_main = null;
    target.friendListView = null;
    target.dialog = null;
    target.tv_confirm = null;
    target.sidrbar = null;
    target.title_layout = null;
    target.title_layout_catalog = null;
    target.search = null;
    target.horizonMenu = null;
    target.linearLayoutMenu = null;
    target.rl_search = null;
    target.toolbar_title = null;
  }
}
