/*
 * Binds the views of EyesColorPowerBillActivity's layout into the activity's fields, and clears
 * them again. bind fills seven fields by resource id. unbind sets those same seven fields back to
 * null.
 */
package com.zenvetia.meiyu.modules.pk.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;

public class EyesColorPowerBillActivity$$ViewBinder<T extends com.zenvetia.meiyu.modules.pk.widget.EyesColorPowerBillActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_eys_color_power_bill, "field 'activity_eys_color_power_bill'");
    target.activity_eys_color_power_bill = finder.castView(view, R.id.activity_eys_color_power_bill, "field 'activity_eys_color_power_bill'");
    view = finder.findRequiredView(source, R.id.text_user_name, "field 'text_user_name'");
    target.text_user_name = finder.castView(view, R.id.text_user_name, "field 'text_user_name'");
    view = finder.findRequiredView(source, R.id.text_user_school, "field 'text_user_school'");
    target.text_user_school = finder.castView(view, R.id.text_user_school, "field 'text_user_school'");
    view = finder.findRequiredView(source, R.id.text_user_bill, "field 'text_user_bill'");
    target.text_user_bill = finder.castView(view, R.id.text_user_bill, "field 'text_user_bill'");
    view = finder.findRequiredView(source, R.id.iv_click, "field 'iv_click'");
    target.iv_click = finder.castView(view, R.id.iv_click, "field 'iv_click'");
    view = finder.findRequiredView(source, R.id.image_head, "field 'image_head'");
    target.image_head = finder.castView(view, R.id.image_head, "field 'image_head'");
    view = finder.findRequiredView(source, R.id.listview_eys_color_power_bill, "field 'listview_eys_color_power_bill'");
    target.listview_eys_color_power_bill = finder.castView(view, R.id.listview_eys_color_power_bill, "field 'listview_eys_color_power_bill'");
  }

  @Override
  public void unbind(T target) {
    target.activity_eys_color_power_bill = null;
    target.text_user_name = null;
    target.text_user_school = null;
    target.text_user_bill = null;
    target.iv_click = null;
    target.image_head = null;
    target.listview_eys_color_power_bill = null;
  }
}
