/*
 * Connects the pause-confirm dialog's layout views to its fields and sends taps to its click
 * method. bind looks up each required view by id in source, casts it to the field's type and
 * stores it on target. tv_left and ll_right also get a debouncing click listener that passes on
 * the tapped view, and click tells the two apart by id. unbind clears every field that bind sets.
 */
package com.zenvetia.meiyu.common.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetia.meiyu.R;

public class DialogFragmentPainoMasterWithPauseConfirm2$$ViewBinder<T extends com.zenvetia.meiyu.common.views.DialogFragmentPainoMasterWithPauseConfirm2> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source; the quoted text names the field
    // and method in that error.
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tv_left' and method 'click'");
    target.tv_left = finder.castView(view, R.id.tv_left, "field 'tv_left'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // tv_right is bound for its text only, with no listener; click handles the right-hand action
    // under ll_right's id.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'");
    target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
    view = finder.findRequiredView(source, R.id.ll_right, "field 'll_right' and method 'click'");
    target.ll_right = finder.castView(view, R.id.ll_right, "field 'll_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tv_message'");
    target.tv_message = finder.castView(view, R.id.tv_message, "field 'tv_message'");
    view = finder.findRequiredView(source, R.id.ll_animation, "field 'll_animation'");
    target.ll_animation = finder.castView(view, R.id.ll_animation, "field 'll_animation'");
    view = finder.findRequiredView(source, R.id.text_power_animation, "field 'text_power_animation'");
    target.text_power_animation = finder.castView(view, R.id.text_power_animation, "field 'text_power_animation'");
    view = finder.findRequiredView(source, R.id.tv_power, "field 'tv_power'");
    target.tv_power = finder.castView(view, R.id.tv_power, "field 'tv_power'");
    view = finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
    target.text_title = finder.castView(view, R.id.text_title, "field 'text_title'");
  }

  @Override
  public void unbind(T target) {
    // Dropping these references lets the views be collected once the dialog's view is gone.
    target.tv_left = null;
    target.tv_right = null;
    target.ll_right = null;
    target.tv_message = null;
    target.ll_animation = null;
    target.text_power_animation = null;
    target.tv_power = null;
    target.text_title = null;
  }
}
