/*
 * Connects HomeMailActivity to its layout views: bind looks up each required view in source by id,
 * casts it into the matching target field, and makes taps on the delete-read text view go through
 * a debouncing listener to target.click. unbind sets those fields back to null.
 */
package com.zenvetia.meiyu.modules.main.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetia.meiyu.R;

public class HomeMailActivity$$ViewBinder<T extends HomeMailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
    // The toolbar_title field is filled from the toolbar_title_left id, not from an id with the
    // same name.
    view = finder.findRequiredView(source, R.id.toolbar_title_left, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title_left, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.text_delete_read, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.al_main = null;
    target.toolbar_title = null;
    target.mRecyclerView = null;
  }
}
