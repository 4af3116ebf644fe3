/*
 * Binds the pause-confirm dialog. tv_left and ll_right each get a field plus a debounced click
 * listener that calls the target's click method. tv_right, tv_message and text_title are bound as
 * fields only. Unbinding clears all five fields but does not remove the listeners.
 */
package com.zenvetia.meiyu.common.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetia.meiyu.R;

/* Generated class from Butter Knife. Do not modify! */
public class DialogFragmentPainoMasterWithPauseConfirm$$ViewBinder<T extends DialogFragmentPainoMasterWithPauseConfirm> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tv_left' and method 'click'");
    target.tv_left = finder.castView(view, R.id.tv_left, "field 'tv_left'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.click(p0);
      }
    });
    target.tv_right = finder.castView(finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'"), R.id.tv_right, "field 'tv_right'");
    view = finder.findRequiredView(source, R.id.ll_right, "field 'll_right' and method 'click'");
    target.ll_right = finder.castView(view, R.id.ll_right, "field 'll_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.click(p0);
      }
    });
    target.tv_message = finder.castView(finder.findRequiredView(source, R.id.tv_message, "field 'tv_message'"), R.id.tv_message, "field 'tv_message'");
    target.text_title = finder.castView(finder.findRequiredView(source, R.id.text_title, "field 'text_title'"), R.id.text_title, "field 'text_title'");
  }

  @Override public void unbind(T target) {
    target.tv_left = null;
    target.tv_right = null;
    target.ll_right = null;
    target.tv_message = null;
    target.text_title = null;
  }
}
