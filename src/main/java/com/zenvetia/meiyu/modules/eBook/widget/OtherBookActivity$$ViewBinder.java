/*
 * Binds the app bar, book list and filter button of OtherBookActivity's layout to its fields, and
 * nulls them on unbind.
 */
package com.zenvetia.meiyu.modules.eBook.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.easyrecyclerview.EasyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.R;

public class OtherBookActivity$$ViewBinder<T extends OtherBookActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required and cast to its field's type; if an id is missing or the view has the
   * wrong type, ButterKnife fails with the quoted field name in its message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = (AppBarLayout) finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.erv_other_book, "field 'erv_other_book'");
    target.erv_other_book = (EasyRecyclerView) finder.castView(view, R.id.erv_other_book, "field 'erv_other_book'");
    view = finder.findRequiredView(source, R.id.tv_other_book_filter, "field 'tv_other_book_filter'");
    target.tv_other_book_filter = (TextView) finder.castView(view, R.id.tv_other_book_filter, "field 'tv_other_book_filter'");
  }

  /**
   * Clears all three fields so no views stay referenced after unbinding.
   */
  @Override public void unbind(T target) {
    target.al_main = null;
    target.erv_other_book = null;
    target.tv_other_book_filter = null;
  }
}
