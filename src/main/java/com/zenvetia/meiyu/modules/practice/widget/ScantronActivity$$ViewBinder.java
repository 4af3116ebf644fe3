/*
 * Wires the views of ScantronActivity. bind looks up the app bar al_main and the text view
 * tv_finish_for_result by id in source, casts them and assigns the activity's package-private
 * fields. unbind sets both fields to null. A missing id makes findRequiredView fail, naming the
 * quoted field.
 */
package com.zenvetia.meiyu.modules.practice.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.R;

public class ScantronActivity$$ViewBinder<T extends com.zenvetia.meiyu.modules.practice.widget.ScantronActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = (AppBarLayout) finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.tv_finish_for_result, "field 'tv_finish_for_result'");
    target.tv_finish_for_result = (TextView) finder.castView(view, R.id.tv_finish_for_result, "field 'tv_finish_for_result'");
  }

  @Override
  public void unbind(T target) {
    target.al_main = null;
    target.tv_finish_for_result = null;
  }
}
