/*
 * Connects the activity's two annotated view fields to their views: bind looks each one up by id
 * in the source and casts it to the field's type, and unbind sets both fields back to null so the
 * views are no longer held.
 */
package com.zenvetia.meiyu.modules.eBook.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.easyrecyclerview.EasyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.R;

public class BookFilterResultActivity$$ViewBinder<T extends BookFilterResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // layout.
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = (AppBarLayout) finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.erv_filter_book, "field 'erv_filter_book'");
    target.erv_filter_book = (EasyRecyclerView) finder.castView(view, R.id.erv_filter_book, "field 'erv_filter_book'");
  }

  @Override
  public void unbind(T target) {
    target.al_main = null;
    target.erv_filter_book = null;
  }
}
