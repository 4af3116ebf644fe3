/*
 * Binds the login screen's views to the activity's fields and clears them again. bind looks up
 * each of ten views by resource id in the given source, casts it to the field's declared type and
 * stores it on the target. unbind sets the same ten fields back to null. bind must run before any
 * activity code reads these fields, and after unbind every one of them is null again.
 */
package com.zenvetia.meiyu.modules.login.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.CustomeEditText;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws rather than returning null when the id is absent from source, and
   * castView checks that the view has the field's type. The description string names the field in
   * either error message. No lookup depends on another, so the order of these pairs does not
   * matter.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = (CustomeEditText) finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
    target.et_password = (CustomeEditText) finder.castView(view, R.id.et_password, "field 'et_password'");
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tv_login'");
    target.tv_login = (TextView) finder.castView(view, R.id.tv_login, "field 'tv_login'");
    view = finder.findRequiredView(source, R.id.tv_toregist, "field 'tv_toregist'");
    target.tv_toregist = (TextView) finder.castView(view, R.id.tv_toregist, "field 'tv_toregist'");
    view = finder.findRequiredView(source, R.id.tv_forget, "field 'tv_forget'");
    target.tv_forget = (TextView) finder.castView(view, R.id.tv_forget, "field 'tv_forget'");
    view = finder.findRequiredView(source, R.id.tv_pass_visiable, "field 'tv_pass_visiable'");
    target.tv_pass_visiable = (TextView) finder.castView(view, R.id.tv_pass_visiable, "field 'tv_pass_visiable'");
    view = finder.findRequiredView(source, R.id.text_version, "field 'text_version'");
    target.text_version = (TextView) finder.castView(view, R.id.text_version, "field 'text_version'");
    view = finder.findRequiredView(source, R.id.tv_chushi, "field 'tv_chushi'");
    target.tv_chushi = (TextView) finder.castView(view, R.id.tv_chushi, "field 'tv_chushi'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = (TextView) finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.textView_service_agreement, "field 'tvServiceAgreement'");
    target.tvServiceAgreement = (TextView) finder.castView(view, R.id.textView_service_agreement, "field 'tvServiceAgreement'");
  }

  /**
   * Drops each view reference so the target no longer holds the view tree. The fields cleared here
   * must match the fields set in bind one for one.
   */
  @Override public void unbind(T target) {
    target.et_name = null;
    target.et_password = null;
    target.tv_login = null;
    target.tv_toregist = null;
    target.tv_forget = null;
    target.tv_pass_visiable = null;
    target.text_version = null;
    target.tv_chushi = null;
    target.toolbar_title = null;
    target.tvServiceAgreement = null;
  }
}
