/*
 * Binds the appointment form's three text inputs and its submit label to the activity's fields by
 * id. unbind nulls all four fields. Each lookup is required and is followed by a cast to the
 * field's declared type, so a missing id or a view of the wrong kind fails during binding.
 */
package com.zenvetia.meiyu.modules.musicMap.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;

public class AppointmentActivity$$ViewBinder<T extends AppointmentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The order of the lookups does not matter, because each field is looked up and assigned on
    // its own.
    view = finder.findRequiredView(source, R.id.edit_name, "field 'edit_name'");
    target.edit_name = finder.castView(view, R.id.edit_name, "field 'edit_name'");
    view = finder.findRequiredView(source, R.id.edit_num, "field 'edit_num'");
    target.edit_num = finder.castView(view, R.id.edit_num, "field 'edit_num'");
    view = finder.findRequiredView(source, R.id.edit_content, "field 'edit_content'");
    target.edit_content = finder.castView(view, R.id.edit_content, "field 'edit_content'");
    view = finder.findRequiredView(source, R.id.text_yue, "field 'text_yue'");
    // text_yue is bound as a TextView, and the activity uses it as the submit control.
    target.text_yue = finder.castView(view, R.id.text_yue, "field 'text_yue'");
  }

  /**
   * All four fields are cleared, which matches every field set in bind.
   */
  @Override public void unbind(T target) {
    target.edit_name = null;
    target.edit_num = null;
    target.edit_content = null;
    target.text_yue = null;
  }
}
