/*
 * Binds the use-gold dialog's views to its fields. tv_left and tv_right also get debouncing
 * listeners that pass the tapped view to click, which tells them apart by id. tv_message,
 * tv_message_tip and text_title are bound for their text only. Each lookup throws if the id is
 * missing from source, and unbind clears all five fields.
 */
package com.zenvetia.meiyu.common.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetia.meiyu.R;

public class DialogFragmentUseGold$$ViewBinder<T extends com.zenvetia.meiyu.common.views.DialogFragmentUseGold> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tv_left' and method 'click'");
    target.tv_left = finder.castView(view, R.id.tv_left, "field 'tv_left'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Here the right action sits on tv_right itself, so click switches on that id.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'click'");
    target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tv_message'");
    target.tv_message = finder.castView(view, R.id.tv_message, "field 'tv_message'");
    view = finder.findRequiredView(source, R.id.tv_message_tip, "field 'tv_message_tip'");
    target.tv_message_tip = finder.castView(view, R.id.tv_message_tip, "field 'tv_message_tip'");
    view = finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
    target.text_title = finder.castView(view, R.id.text_title, "field 'text_title'");
  }

  @Override
  public void unbind(T target) {
    target.tv_left = null;
    target.tv_right = null;
    target.tv_message = null;
    target.tv_message_tip = null;
    target.text_title = null;
  }
}
