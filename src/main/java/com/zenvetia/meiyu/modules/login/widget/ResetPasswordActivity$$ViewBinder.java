/*
 * Connects the reset-password screen's fields to its layout, using ButterKnife's binder contract.
 * bind looks up each of the six views by id from the source through the finder and casts it onto
 * the matching field of the target. unbind clears the same six fields, so the target holds no
 * views after it is released.
 */
package com.zenvetia.meiyu.modules.login.widget;

import android.view.View;

import com.zenvetia.meiyu.R;

public class ResetPasswordActivity$$ViewBinder<T extends com.zenvetia.meiyu.modules.login.widget.ResetPasswordActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // source, so a layout missing any of these views stops binding here.
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    // castView converts the found view to the field's declared type; a view of another type fails,
    // and its message uses the same description.
    target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.et_password_new, "field 'et_password_new'");
    target.et_password_new = finder.castView(view, R.id.et_password_new, "field 'et_password_new'");
    view = finder.findRequiredView(source, R.id.et_password_re, "field 'et_password_re'");
    target.et_password_re = finder.castView(view, R.id.et_password_re, "field 'et_password_re'");
    view = finder.findRequiredView(source, R.id.tv_unsure, "field 'tv_unsure'");
    target.tv_unsure = finder.castView(view, R.id.tv_unsure, "field 'tv_unsure'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.tv_pass_visiable, "field 'tv_pass_visiable'");
    target.tv_pass_visiable = finder.castView(view, R.id.tv_pass_visiable, "field 'tv_pass_visiable'");
  }

  @Override public void unbind(T target) {
    // Fields are nulled in the same order they were bound; any view added to bind must also be
    // cleared here.
    target.al_main = null;
    target.et_password_new = null;
    target.et_password_re = null;
    target.tv_unsure = null;
    target.toolbar_title = null;
    target.tv_pass_visiable = null;
  }
}
