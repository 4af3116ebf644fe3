/*
 * Wires DialogFragmentWithTableForReview to its layout: bind looks up five views by id, assigns
 * them to the target's fields and sends tv_right taps to click, and unbind sets those five fields
 * back to null.
 */
package com.zenvetia.meiyu.common.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetia.meiyu.R;

public class DialogFragmentWithTableForReview$$ViewBinder<T extends com.zenvetia.meiyu.common.views.DialogFragmentWithTableForReview> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If any required id is absent under source, findRequiredView throws with this description
    // naming the field and method.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'click'");
    target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
    // Debouncing drops a second tap that arrives before the main thread has finished the first, so
    // click runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.tv_message = finder.castView(finder.findRequiredView(source, R.id.tv_message, "field 'tv_message'"), R.id.tv_message, "field 'tv_message'");
    target.text_title = finder.castView(finder.findRequiredView(source, R.id.text_title, "field 'text_title'"), R.id.text_title, "field 'text_title'");
    target.tableRecylerView = finder.castView(finder.findRequiredView(source, R.id.recyclerview_table, "field 'tableRecylerView'"), R.id.recyclerview_table, "field 'tableRecylerView'");
    target.tv_review_growth = finder.castView(finder.findRequiredView(source, R.id.tv_review_growth, "field 'tv_review_growth'"), R.id.tv_review_growth, "field 'tv_review_growth'");
  }

  @Override
  public void unbind(T target) {
    target.tv_right = null;
    target.tv_message = null;
    target.text_title = null;
    target.tableRecylerView = null;
    target.tv_review_growth = null;
  }
}
