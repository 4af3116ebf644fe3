/*
 * Binds the app bar and start button of EBookCatalogActivity's layout to its fields, and clears
 * them again on unbind.
 */
package com.zenvetia.meiyu.modules.eBook.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.R;

public class EBookCatalogActivity$$ViewBinder<T extends EBookCatalogActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up as required and cast to its field's type; the quoted field name is the
   * text ButterKnife puts in its error if the id is missing or the view has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = (AppBarLayout) finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.tv_start, "field 'tv_start'");
    target.tv_start = (TextView) finder.castView(view, R.id.tv_start, "field 'tv_start'");
  }

  /**
   * Nulls both fields so the activity holds no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.al_main = null;
    target.tv_start = null;
  }
}
