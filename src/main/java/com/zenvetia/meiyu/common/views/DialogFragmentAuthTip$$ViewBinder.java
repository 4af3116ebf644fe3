/*
 * Attaches button1 to mButton and routes its clicks to the fragment's click method through
 * ButterKnife's DebouncingOnClickListener, which drops clicks repeated in quick succession. unbind
 * only nulls mButton; the listener stays on the view.
 */
package com.zenvetia.meiyu.common.views;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetia.meiyu.R;

public class DialogFragmentAuthTip$$ViewBinder<T extends com.zenvetia.meiyu.common.views.DialogFragmentAuthTip>
        implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.button1, "field 'mButton' and method 'click'");
    target.mButton = finder.castView(view, R.id.button1, "field 'mButton'");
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
