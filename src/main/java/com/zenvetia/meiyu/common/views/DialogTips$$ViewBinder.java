/*
 * Finds the view with id button1 in the given source, stores it in the target's mButton field and
 * sends its clicks to the target's click method; unbind clears that field again.
 */
package com.zenvetia.meiyu.common.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetia.meiyu.R;

public class DialogTips$$ViewBinder<T extends DialogTips> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.button1, "field 'mButton' and method 'click'");
    target.mButton = finder.castView(view, R.id.button1, "field 'mButton'");
    // The debouncing listener drops a click that comes before the previous one is handled, so a
    // quick double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mButton = null;
  }
}
