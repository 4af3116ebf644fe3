/*
 * Binds the notification dialog's title and message TextViews from textView1 and textView2. A
 * debounced click on relativeLayout is routed to the target's click method. Unbinding clears the
 * two text fields but leaves the click listener attached.
 */
package com.zenvetia.meiyu.common.views;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetia.meiyu.R;

/* Generated class from Butter Knife. Do not modify! */
public class DialogFragmentNotification$$ViewBinder<T extends DialogFragmentNotification> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.textView1, "field 'tvTitle'"), R.id.textView1, "field 'tvTitle'");
    target.tvMessage = finder.castView(finder.findRequiredView(source, R.id.textView2, "field 'tvMessage'"), R.id.textView2, "field 'tvMessage'");
    View view;
    view = finder.findRequiredView(source, R.id.relativeLayout, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.click(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvMessage = null;
  }
}
