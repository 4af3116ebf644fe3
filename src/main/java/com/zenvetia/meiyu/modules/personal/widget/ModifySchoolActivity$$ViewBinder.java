/*
 * Connects ModifySchoolActivity's app bar, search view and school list fields to views in its
 * layout when bound, and clears them when unbound.
 */
package com.zenvetia.meiyu.modules.personal.widget;

import android.view.View;

import androidx.appcompat.widget.SearchView;

import butterknife.ButterKnife;

import com.easyrecyclerview.EasyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.R;

public class ModifySchoolActivity$$ViewBinder<T extends ModifySchoolActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up by its id with findRequiredView, which fails binding if the id is
   * absent; castView then checks the view's type. After bind returns, each of the three fields
   * therefore holds a view.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = (AppBarLayout) finder.castView(view, R.id.al_main, "field 'al_main'");
    view = (View) finder.findRequiredView(source, R.id.search, "field 'search'");
    target.search = (SearchView) finder.castView(view, R.id.search, "field 'search'");
    view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (EasyRecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  /**
   * Nulls every bound field so the activity keeps no view references after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.al_main = null;
    target.search = null;
    target.recyclerView = null;
  }
}
