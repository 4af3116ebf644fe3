/*
 * Binds the forwarding screen's layout views into the activity's package-visible fields, and later
 * clears them. bind looks up each id with findRequiredView and casts it to the field's declared
 * type. unbind sets the same fourteen fields back to null.
 */
package com.zenvetia.meiyu.modules.im.widget;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.SideBar;

/**
 * The type bound lets this binder serve ForwardToAllActivity or any subclass, because it only
 * assigns fields declared on that class.
 */
public class ForwardToAllActivity$$ViewBinder<T extends com.zenvetia.meiyu.modules.im.widget.ForwardToAllActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once the content view exists; source is what the finder searches for each id.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused for every lookup, since each result is cast and stored straight
    // away.
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // layout, and castView uses the same text if the view has the wrong type.
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.friendListView, "field 'friendListView'");
    target.friendListView = finder.castView(view, R.id.friendListView, "field 'friendListView'");
    view = finder.findRequiredView(source, R.id.dialog, "field 'dialog'");
    target.dialog = finder.castView(view, R.id.dialog, "field 'dialog'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm'");
    target.tv_confirm = finder.castView(view, R.id.tv_confirm, "field 'tv_confirm'");
    view = finder.findRequiredView(source, R.id.sidrbar, "field 'sidrbar'");
    target.sidrbar = finder.castView(view, R.id.sidrbar, "field 'sidrbar'");
    view = finder.findRequiredView(source, R.id.title_layout, "field 'title_layout'");
    target.title_layout = finder.castView(view, R.id.title_layout, "field 'title_layout'");
    view = finder.findRequiredView(source, R.id.title_layout_catalog, "field 'title_layout_catalog'");
    target.title_layout_catalog = finder.castView(view, R.id.title_layout_catalog, "field 'title_layout_catalog'");
    view = finder.findRequiredView(source, R.id.search, "field 'search'");
    target.search = finder.castView(view, R.id.search, "field 'search'");
    view = finder.findRequiredView(source, R.id.horizonMenu, "field 'horizonMenu'");
    target.horizonMenu = finder.castView(view, R.id.horizonMenu, "field 'horizonMenu'");
    view = finder.findRequiredView(source, R.id.linearLayoutMenu, "field 'linearLayoutMenu'");
    target.linearLayoutMenu = finder.castView(view, R.id.linearLayoutMenu, "field 'linearLayoutMenu'");
    view = finder.findRequiredView(source, R.id.rl_search, "field 'rl_search'");
    target.rl_search = finder.castView(view, R.id.rl_search, "field 'rl_search'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.parent_view, "field 'parent_view'");
    target.parent_view = finder.castView(view, R.id.parent_view, "field 'parent_view'");
    view = finder.findRequiredView(source, R.id.rl_qunzu, "field 'rl_qunzu'");
    target.rl_qunzu = finder.castView(view, R.id.rl_qunzu, "field 'rl_qunzu'");
  }

  /**
   * Clears exactly the fourteen fields that bind assigned, so the activity holds no references to
   * views from a destroyed layout.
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
    target.parent_view = null;
    target.rl_qunzu = null;
  }
}
