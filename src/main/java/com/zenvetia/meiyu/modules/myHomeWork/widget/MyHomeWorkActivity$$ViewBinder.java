/*
 * Binds the week-homework screen's views to the activity's fields and wires its click handling.
 * bind looks up each required view by id and casts it into the matching field. For tv_bound and
 * tv_homework_record it attaches a debouncing listener that forwards taps to the activity's click
 * method. unbind later sets the four view fields back to null, so the activity keeps no view
 * references after unbinding.
 */
package com.zenvetia.meiyu.modules.myHomeWork.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetia.meiyu.R;

public class MyHomeWorkActivity$$ViewBinder<T extends com.zenvetia.meiyu.modules.myHomeWork.widget.MyHomeWorkActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_bound, "field 'tv_bound' and method 'click'");
    target.tv_bound = finder.castView(view, R.id.tv_bound, "field 'tv_bound'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // tv_homework_record gets only a listener and no field, so unbind has nothing of it to clear.
    view = finder.findRequiredView(source, R.id.tv_homework_record, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.al_main = null;
    target.recyclerView = null;
    target.tv_bound = null;
    target.toolbar = null;
  }
}
