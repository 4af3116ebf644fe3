/*
 * Binds the views of the change-password screen into the fields of a ModifyPasswordActivity. It
 * looks up each of the seven required views by resource id and casts it to the field's declared
 * type, either EditText, TextView or AppBarLayout. unbind clears the same seven fields. The
 * activity's initEvent and initView dereference all of these fields, so binding must happen before
 * either runs.
 */
package com.zenvetia.meiyu.modules.personal.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.R;

public class ModifyPasswordActivity$$ViewBinder<T extends ModifyPasswordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A required lookup fails at bind time if the layout lacks the id, instead of leaving a null
   * that would fail later in a listener. The description string names the field in that failure
   * message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.et_password_old, "field 'et_password_old'");
    target.et_password_old = finder.castView(view, R.id.et_password_old, "field 'et_password_old'");
    view = finder.findRequiredView(source, R.id.et_password_new, "field 'et_password_new'");
    target.et_password_new = finder.castView(view, R.id.et_password_new, "field 'et_password_new'");
    view = finder.findRequiredView(source, R.id.et_password_re, "field 'et_password_re'");
    target.et_password_re = finder.castView(view, R.id.et_password_re, "field 'et_password_re'");
    view = finder.findRequiredView(source, R.id.tv_unsure, "field 'tv_unsure'");
    target.tv_unsure = finder.castView(view, R.id.tv_unsure, "field 'tv_unsure'");
    view = finder.findRequiredView(source, R.id.tv_old_pass_visiable, "field 'tv_old_pass_visiable'");
    target.tv_old_pass_visiable = finder.castView(view, R.id.tv_old_pass_visiable, "field 'tv_old_pass_visiable'");
    view = finder.findRequiredView(source, R.id.tv_pass_visiable, "field 'tv_pass_visiable'");
    target.tv_pass_visiable = finder.castView(view, R.id.tv_pass_visiable, "field 'tv_pass_visiable'");
  }

  /**
   * Clears exactly the fields bind assigned, so the activity no longer holds the layout's views
   * after it unbinds.
   */
  @Override
  public void unbind(T target) {
    target.al_main = null;
    target.et_password_old = null;
    target.et_password_new = null;
    target.et_password_re = null;
    target.tv_unsure = null;
    target.tv_old_pass_visiable = null;
    target.tv_pass_visiable = null;
  }
}
