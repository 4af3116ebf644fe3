/*
 * Binds the view with id fl_add_friend into the activity field of the same name when bind runs,
 * casting it to the field's type, and sets that field back to null in unbind.
 */
package com.zenvetia.meiyu.modules.main.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;

public class StudentChatActivity$$ViewBinder<T extends StudentChatActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_add_friend, "field 'fl_add_friend'");
    target.fl_add_friend = finder.castView(view, R.id.fl_add_friend, "field 'fl_add_friend'");
  }

  @Override
  public void unbind(T target) {
    target.fl_add_friend = null;
  }
}
