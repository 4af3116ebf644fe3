/*
 * Connects a GeneralHomeWorkFragment to its inflated layout. bind looks up the homework list, the
 * tv_bound text and the four filter tabs by resource id, and stores them in the fragment's fields.
 * It also gives tv_bound and each tab a debounced click listener that sends the clicked view to
 * the fragment's click method. unbind clears the same six fields again.
 */
package com.zenvetia.meiyu.modules.myHomeWork.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetia.meiyu.R;

public class GeneralHomeWorkFragment$$ViewBinder<T extends GeneralHomeWorkFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The view variable is reused for each lookup. Each listener is attached to the view found
    // just before it, not to the field.
    View view;
    // findRequiredView fails when an id is missing from the layout, and its message string names
    // the field involved.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_bound, "field 'tv_bound' and method 'click'");
    target.tv_bound = finder.castView(view, R.id.tv_bound, "field 'tv_bound'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.click(clicked);
        }
      });
    // The al1 to al4 ids are stored in the filterTab1 to filterTab4 fields. The fragment's click
    // method tells the tabs apart by these ids.
    view = finder.findRequiredView(source, R.id.al1, "field 'al1' and method 'click'");
    target.filterTab1 = finder.castView(view, R.id.al1, "field 'al1'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.click(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.al2, "field 'al2' and method 'click'");
    target.filterTab2 = finder.castView(view, R.id.al2, "field 'al2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.click(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.al3, "field 'al3' and method 'click'");
    target.filterTab3 = finder.castView(view, R.id.al3, "field 'al3'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.click(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.al4, "field 'al4' and method 'click'");
    target.filterTab4 = finder.castView(view, R.id.al4, "field 'al4'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.click(clicked);
        }
      });
  }

  /**
   * Nulls every field that bind set, so the fragment keeps no views after its layout is gone. The
   * listeners stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.tv_bound = null;
    target.filterTab1 = null;
    target.filterTab2 = null;
    target.filterTab3 = null;
    target.filterTab4 = null;
  }
}
