/*
 * Connects the category activity's image field to its view in the inflated layout, and releases it
 * again. bind looks up the view by id and casts it to the field's type, while unbind clears the
 * field.
 */
package com.zenvetia.meiyu.modules.musicMap.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;

public class AllCategoriesActivity$$ViewBinder<T extends AllCategoriesActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // With a required lookup, ButterKnife raises an error when the layout has no view with this id
    // instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.iv_categories, "field 'iv_categories'");
    target.iv_categories = finder.castView(view, R.id.iv_categories, "field 'iv_categories'");
  }

  @Override public void unbind(T target) {
    // Dropping the reference here keeps the view from being held after the activity unbinds.
    target.iv_categories = null;
  }
}
