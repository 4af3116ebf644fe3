/*
 * Binds HomeWorkRecordActivity's view fields and click handler to its inflated layout. bind looks
 * up each required view by id, casts it into the matching field, and sends clicks on tv_bound and
 * rl_check_date to target.click through a debouncing listener. unbind sets the four fields back to
 * null so the activity holds no view references. bind needs the layout to be in place first,
 * because findRequiredView expects every id to be present.
 */
package com.zenvetia.meiyu.modules.myHomeWork.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.easyrecyclerview.EasyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.R;

public class HomeWorkRecordActivity$$ViewBinder<T extends com.zenvetia.meiyu.modules.myHomeWork.widget.HomeWorkRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.al_main = (AppBarLayout) finder.castView((View) finder.findRequiredView(source, R.id.al_main, "field 'al_main'"), R.id.al_main, "field 'al_main'");
    target.recyclerView = (EasyRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    // The local view is reused: first for tv_bound, which needs both a field and a listener, then
    // for rl_check_date, which only gets a listener.
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_bound, "field 'tv_bound' and method 'click'");
    target.tv_bound = (TextView) finder.castView(view, R.id.tv_bound, "field 'tv_bound'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.parent = (View) finder.findRequiredView(source, R.id.home_work_parent, "field 'parent'");
    view = (View) finder.findRequiredView(source, R.id.rl_check_date, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  /**
   * Only the fields are nulled here; the click listeners stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.al_main = null;
    target.recyclerView = null;
    target.tv_bound = null;
    target.parent = null;
  }
}
