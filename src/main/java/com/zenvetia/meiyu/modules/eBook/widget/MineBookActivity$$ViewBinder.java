/*
 * Binds the app bar, book list and add-book button of MineBookActivity's layout to its fields, and
 * nulls them on unbind.
 */
package com.zenvetia.meiyu.modules.eBook.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.easyrecyclerview.EasyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.R;

public class MineBookActivity$$ViewBinder<T extends MineBookActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required and cast to its field's type; the quoted field name is the text
   * ButterKnife reports if the id is missing or the view has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = (AppBarLayout) finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.erv_mine_book, "field 'erv_mine_book'");
    target.erv_mine_book = (EasyRecyclerView) finder.castView(view, R.id.erv_mine_book, "field 'erv_mine_book'");
    view = finder.findRequiredView(source, R.id.tv_add_book, "field 'tv_add_book'");
    target.tv_add_book = (TextView) finder.castView(view, R.id.tv_add_book, "field 'tv_add_book'");
  }

  /**
   * Clears all three fields so the activity keeps no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.al_main = null;
    target.erv_mine_book = null;
    target.tv_add_book = null;
  }
}
