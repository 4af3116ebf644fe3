/*
 * Binds three views of DialogFragmentWithTipForEbook by id into its fields and forwards taps on
 * tv_right to its click method; unbind nulls the same three fields.
 */
package com.zenvetia.meiyu.common.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetia.meiyu.R;

public class DialogFragmentWithTipForEbook$$ViewBinder<T extends com.zenvetia.meiyu.common.views.DialogFragmentWithTipForEbook> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing view for any of these ids makes findRequiredView throw, naming the field from the
    // description string.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'click'");
    target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
    // Clicks repeated before the main thread finishes the first one are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.tv_ebook_reward = finder.castView(finder.findRequiredView(source, R.id.tv_ebook_reward, "field 'tv_ebook_reward'"), R.id.tv_ebook_reward, "field 'tv_ebook_reward'");
    target.text_title = finder.castView(finder.findRequiredView(source, R.id.text_title, "field 'text_title'"), R.id.text_title, "field 'text_title'");
  }

  @Override
  public void unbind(T target) {
    target.tv_right = null;
    target.tv_ebook_reward = null;
    target.text_title = null;
  }
}
