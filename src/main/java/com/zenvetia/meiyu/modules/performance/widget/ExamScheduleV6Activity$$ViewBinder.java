/*
 * Binds six views of ExamScheduleV6Activity to its fields and sends clicks on the select view to
 * target.click. unbind clears the same six fields. Each lookup fails when its id is absent, and
 * the quoted text names the field or method in that failure.
 */
package com.zenvetia.meiyu.modules.performance.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetia.meiyu.R;

public class ExamScheduleV6Activity$$ViewBinder<T extends ExamScheduleV6Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.bgarefresh, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.bgarefresh, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.content_default, "field 'mConstraintLayout'");
    target.mConstraintLayout = finder.castView(view, R.id.content_default, "field 'mConstraintLayout'");
    view = finder.findRequiredView(source, R.id.image_nodata, "field 'imgNoData'");
    target.imgNoData = finder.castView(view, R.id.image_nodata, "field 'imgNoData'");
    view = finder.findRequiredView(source, R.id.text_nodata, "field 'tvNoData'");
    target.tvNoData = finder.castView(view, R.id.text_nodata, "field 'tvNoData'");
    view = finder.findRequiredView(source, R.id.rv_main, "field 'rv_main'");
    target.rv_main = finder.castView(view, R.id.rv_main, "field 'rv_main'");
    // The select view is looked up only to attach a listener, so it gets no field.
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap calls click once.
    view = finder.findRequiredView(source, R.id.select, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the six field references are cleared. The select view was never stored in a field, so
    // nothing for it is reset here.
    target.mToolbar = null;
    target.refreshLayout = null;
    target.mConstraintLayout = null;
    target.imgNoData = null;
    target.tvNoData = null;
    target.rv_main = null;
  }
}
