/*
 * Wires MapFragment's views for ButterKnife. bind copies three views into the fragment's fields.
 * It also gives four more views click handlers, and each handler calls the fragment's single
 * click(View) method, which switches on the view id. unbind clears only the three fields and
 * leaves the click listeners on their views.
 */
package com.zenvetia.meiyu.modules.musicMap.widget;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.CompatibleSwipeRefreshLayout;
import com.zenvetia.meiyu.common.views.LongClickImageView;

public class MapFragment$$ViewBinder<T extends MapFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is missing from source, so
    // the layout must contain every id used here.
    target.iv_no_data = (LongClickImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_no_data, "field 'iv_no_data'"), R.id.iv_no_data, "field 'iv_no_data'");
    target.ll_search = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_search, "field 'll_search'"), R.id.ll_search, "field 'll_search'");
    target.swipe_layout = (CompatibleSwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipe_layout, "field 'swipe_layout'"), R.id.swipe_layout, "field 'swipe_layout'");
    view = (View) finder.findRequiredView(source, R.id.ll_around_up, "method 'click'");
    // DebouncingOnClickListener drops a tap that comes right after an accepted one. A quick double
    // tap therefore cannot open a pop-up in click and then close it again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_sort_up, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_filter_child_up, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_city, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.iv_no_data = null;
    target.ll_search = null;
    target.swipe_layout = null;
  }
}
