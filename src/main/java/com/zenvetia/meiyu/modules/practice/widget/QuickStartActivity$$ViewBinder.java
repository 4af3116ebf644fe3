/*
 * Wires QuickStartActivity's views once its layout is set. It looks up the grid and the title text
 * by id and casts them into the activity's fields, and it sends taps on the start-exam view
 * through a debouncing listener to the activity's click method. unbind clears the two fields but
 * leaves that listener in place.
 */
package com.zenvetia.meiyu.modules.practice.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.MyGridView;

public class QuickStartActivity$$ViewBinder<T extends QuickStartActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if the id is absent, so the layout
    // must contain each of these views.
    view = finder.findRequiredView(source, R.id.gv_quick_start, "field 'gv_quick_start'");
    target.gv_quick_start = finder.castView(view, R.id.gv_quick_start, "field 'gv_quick_start'");
    view = finder.findRequiredView(source, R.id.tv_grade_term_paper, "field 'tv_grade_term_paper'");
    target.tv_grade_term_paper = finder.castView(view, R.id.tv_grade_term_paper, "field 'tv_grade_term_paper'");
    view = finder.findRequiredView(source, R.id.tv_start_exam, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    target.gv_quick_start = null;
    target.tv_grade_term_paper = null;
  }
}
