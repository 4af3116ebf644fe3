/*
 * Binds WeekHomeWorkFragment's single text view from the source and clears it on unbind.
 * findRequiredView fails when the id is missing, and the found view is cast to the field's
 * TextView type.
 */
package com.zenvetia.meiyu.modules.myHomeWork.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;

public class WeekHomeWorkFragment$$ViewBinder<T extends WeekHomeWorkFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_week_homework, "field 'text_week_homework'");
    target.text_week_homework = finder.castView(view, R.id.text_week_homework, "field 'text_week_homework'");
  }

  @Override
  public void unbind(T target) {
    target.text_week_homework = null;
  }
}
