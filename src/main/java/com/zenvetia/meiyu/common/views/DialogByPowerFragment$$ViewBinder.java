/*
 * Binds the four view fields of DialogByPowerFragment through ButterKnife's finder and later
 * clears them. Each findRequiredView call fails if its id is absent from the inflated layout, and
 * the message names the field. The fragment must not touch these fields before bind runs or after
 * unbind runs.
 */
package com.zenvetia.meiyu.common.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;

public class DialogByPowerFragment$$ViewBinder<T extends com.zenvetia.meiyu.common.views.DialogByPowerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Every field is looked up and then cast in two steps, so a view whose type does not match the
    // field fails at castView.
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm'");
    target.tv_confirm = finder.<TextView>castView(view, R.id.tv_confirm, "field 'tv_confirm'");
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tv_message'");
    target.tv_message = finder.<TextView>castView(view, R.id.tv_message, "field 'tv_message'");
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tv_hint'");
    target.tv_hint = finder.<TextView>castView(view, R.id.tv_hint, "field 'tv_hint'");
    view = finder.findRequiredView(source, R.id.ll_buy_tili, "field 'll_buy_tili'");
    target.ll_buy_tili = finder.<LinearLayout>castView(view, R.id.ll_buy_tili, "field 'll_buy_tili'");
  }

  /**
   * This nulls exactly the fields that bind set, so the fragment stops holding the views once its
   * layout is torn down.
   */
  @Override
  public void unbind(T target) {
    target.tv_confirm = null;
    target.tv_message = null;
    target.tv_hint = null;
    target.ll_buy_tili = null;
  }
}
