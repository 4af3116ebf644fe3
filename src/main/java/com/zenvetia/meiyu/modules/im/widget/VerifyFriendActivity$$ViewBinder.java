/*
 * Binds the seven view fields of VerifyFriendActivity from its layout and clears them again. bind
 * looks each id up in source through the finder, then casts it to the field's type. ButterKnife's
 * findRequiredView fails with the given field text when an id is missing, so a layout lacking any
 * of these views breaks binding at once. unbind nulls every field that bind set.
 */
package com.zenvetia.meiyu.modules.im.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.R;

/**
 * T is bounded by VerifyFriendActivity, and its view fields are package-private, so this binder in
 * the same package can assign them directly.
 */
public class VerifyFriendActivity$$ViewBinder<T extends VerifyFriendActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.send_apply_message, "field 'send_apply_message'");
    target.send_apply_message = finder.castView(view, R.id.send_apply_message, "field 'send_apply_message'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.text_size, "field 'text_size'");
    target.text_size = finder.castView(view, R.id.text_size, "field 'text_size'");
    view = finder.findRequiredView(source, R.id.rl_send_apply_message, "field 'rl_send_apply_message'");
    target.rl_send_apply_message = finder.castView(view, R.id.rl_send_apply_message, "field 'rl_send_apply_message'");
    view = finder.findRequiredView(source, R.id.et_apply_message, "field 'et_apply_message'");
    target.et_apply_message = finder.castView(view, R.id.et_apply_message, "field 'et_apply_message'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields bind assigned, so the activity no longer holds these views after
    // unbind.
    target.al_main = null;
    target.send_apply_message = null;
    target.toolbar_title = null;
    target.tv_title = null;
    target.text_size = null;
    target.rl_send_apply_message = null;
    target.et_apply_message = null;
  }
}
