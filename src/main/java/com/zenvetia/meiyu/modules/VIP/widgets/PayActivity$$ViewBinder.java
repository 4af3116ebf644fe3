/*
 * Finds PayActivity's two checkboxes and two text views by id and assigns them to its fields,
 * failing if any id is missing. tv_pay gets no field; it only gets a click listener that forwards
 * to PayActivity.click.
 */
package com.zenvetia.meiyu.modules.VIP.widgets;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetia.meiyu.R;

public class PayActivity$$ViewBinder<T extends com.zenvetia.meiyu.modules.VIP.widgets.PayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cb_wechat, "field 'cb_wechat'");
    target.cb_wechat = finder.castView(view, R.id.cb_wechat, "field 'cb_wechat'");
    view = finder.findRequiredView(source, R.id.cb_alipay, "field 'cb_alipay'");
    target.cb_alipay = finder.castView(view, R.id.cb_alipay, "field 'cb_alipay'");
    view = finder.findRequiredView(source, R.id.tv_package, "field 'tv_package'");
    target.tv_package = finder.castView(view, R.id.tv_package, "field 'tv_package'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_pay, "method 'click'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  /**
   * Only the four fields are cleared; the listener set on tv_pay stays on that view.
   */
  @Override public void unbind(T target) {
    target.cb_wechat = null;
    target.cb_alipay = null;
    target.tv_package = null;
    target.tv_price = null;
  }
}
