/*
 * Connects BookFilterActivity's view fields to its layout. bind looks up each required view by id
 * in source, casts it to the field's type and stores it on target. The quoted field names label
 * the error if a view is missing or has the wrong type. unbind sets the same five fields back to
 * null, so any use of them after unbind fails.
 */
package com.zenvetia.meiyu.modules.eBook.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.MyGridView;

/**
 * The target fields are package-private, so this class, in the same package, can assign them
 * directly.
 */
public class BookFilterActivity$$ViewBinder<T extends BookFilterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = (AppBarLayout) finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.gv_book_cate, "field 'gv_book_cate'");
    target.gv_book_cate = (MyGridView) finder.castView(view, R.id.gv_book_cate, "field 'gv_book_cate'");
    view = finder.findRequiredView(source, R.id.gv_book_textbook, "field 'gv_book_textbook'");
    target.gv_book_textbook = (MyGridView) finder.castView(view, R.id.gv_book_textbook, "field 'gv_book_textbook'");
    view = finder.findRequiredView(source, R.id.gv_book_grade, "field 'gv_book_grade'");
    target.gv_book_grade = (MyGridView) finder.castView(view, R.id.gv_book_grade, "field 'gv_book_grade'");
    view = finder.findRequiredView(source, R.id.tv_book_filter, "field 'tv_book_filter'");
    target.tv_book_filter = (TextView) finder.castView(view, R.id.tv_book_filter, "field 'tv_book_filter'");
  }

  @Override
  public void unbind(T target) {
    target.al_main = null;
    target.gv_book_cate = null;
    target.gv_book_textbook = null;
    target.gv_book_grade = null;
    target.tv_book_filter = null;
  }
}
