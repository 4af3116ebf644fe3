/*
 * Binds the agreement screen's two text views from a source by resource id and releases them on
 * unbind. Before binding, both fields are null, so the activity's initView can use them only after
 * bind has run.
 */
package com.zenvetia.meiyu.modules.login.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;

public class ServiceAgreementActivity$$ViewBinder<T extends ServiceAgreementActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup raises an error, quoting the given description, when the id is missing, so
    // the layout must contain both ids.
    view = finder.findRequiredView(source, R.id.textView1, "field 'textView1'");
    target.textView1 = (TextView) finder.castView(view, R.id.textView1, "field 'textView1'");
    view = finder.findRequiredView(source, R.id.textView2, "field 'textView2'");
    target.textView2 = (TextView) finder.castView(view, R.id.textView2, "field 'textView2'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to views after unbind.
    target.textView1 = null;
    target.textView2 = null;
  }
}
