/*
 * Binds the app bar, edit field, confirm text and counter text to the activity's fields by layout
 * id, and unbind nulls all four. No click listener is attached here, because the activity sets its
 * own listener on the confirm text in initEvent.
 */
package com.zenvetia.meiyu.modules.im.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.CustomeEditText;

public class ModifyMarkActivity$$ViewBinder<T extends ModifyMarkActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = finder.<AppBarLayout>castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.et_modify, "field 'et_modify'");
    target.et_modify = finder.<CustomeEditText>castView(view, R.id.et_modify, "field 'et_modify'");
    // tv_ensure is kept as a field so the activity can attach its click handler to it after
    // binding.
    view = finder.findRequiredView(source, R.id.tv_ensure, "field 'tv_ensure'");
    target.tv_ensure = finder.<TextView>castView(view, R.id.tv_ensure, "field 'tv_ensure'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tv_count'");
    target.tv_count = finder.<TextView>castView(view, R.id.tv_count, "field 'tv_count'");
  }

  @Override
  public void unbind(T target) {
    target.al_main = null;
    target.et_modify = null;
    target.tv_ensure = null;
    target.tv_count = null;
  }
}
