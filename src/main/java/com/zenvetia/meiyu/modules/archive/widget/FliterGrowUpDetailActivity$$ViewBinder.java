/*
 * Connects the activity's two view fields to their layout views by id and clears them again: bind
 * looks up each required view and casts it to the field's type, and unbind sets both fields back
 * to null.
 */
package com.zenvetia.meiyu.modules.archive.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.easyrecyclerview.EasyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.R;

public class FliterGrowUpDetailActivity$$ViewBinder<T extends FliterGrowUpDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = (AppBarLayout) finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (EasyRecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  /**
   * Nulls both fields so the activity no longer holds the views once unbound.
   */
  @Override public void unbind(T target) {
    target.al_main = null;
    target.recyclerView = null;
  }
}
