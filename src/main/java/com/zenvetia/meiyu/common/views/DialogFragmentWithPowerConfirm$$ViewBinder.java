/*
 * Binds the views of a DialogFragmentWithPowerConfirm to its fields through ButterKnife and sends
 * clicks on tv_left and ll_right to the target's click method. bind looks up each required view by
 * id in the source, casts it to the field's type and assigns it. unbind nulls the same nine
 * fields, so the fragment no longer holds those views. bind can only succeed once the layout
 * exists, because every id is looked up as required.
 */
package com.zenvetia.meiyu.common.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetia.meiyu.R;

public class DialogFragmentWithPowerConfirm$$ViewBinder<T extends DialogFragmentWithPowerConfirm> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The found view is kept in view so that it can both fill tv_left and take the click listener;
    // the description string names both uses, so a missing id can be reported against them.
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tv_left' and method 'click'");
    target.tv_left = finder.castView(view, R.id.tv_left, "field 'tv_left'");
    // DebouncingOnClickListener drops repeated clicks that arrive before the first one has been
    // handled, so a fast double tap does not call click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // tv_right gets no listener here; taps on the right side reach click only through the ll_right
    // container.
    target.tv_right = finder.castView(finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'"), R.id.tv_right, "field 'tv_right'");
    view = finder.findRequiredView(source, R.id.ll_right, "field 'll_right' and method 'click'");
    target.ll_right = finder.castView(view, R.id.ll_right, "field 'll_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.ll_animation = finder.castView(finder.findRequiredView(source, R.id.ll_animation, "field 'll_animation'"), R.id.ll_animation, "field 'll_animation'");
    target.tv_message = finder.castView(finder.findRequiredView(source, R.id.tv_message, "field 'tv_message'"), R.id.tv_message, "field 'tv_message'");
    target.image_xin = finder.castView(finder.findRequiredView(source, R.id.image_xin, "field 'image_xin'"), R.id.image_xin, "field 'image_xin'");
    target.text_title = finder.castView(finder.findRequiredView(source, R.id.text_title, "field 'text_title'"), R.id.text_title, "field 'text_title'");
    target.tv_power = finder.castView(finder.findRequiredView(source, R.id.tv_power, "field 'tv_power'"), R.id.tv_power, "field 'tv_power'");
    target.text_power_animation = finder.castView(finder.findRequiredView(source, R.id.text_power_animation, "field 'text_power_animation'"), R.id.text_power_animation, "field 'text_power_animation'");
  }

  /**
   * unbind clears every field that bind assigned; the click listeners stay on the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    target.tv_left = null;
    target.tv_right = null;
    target.ll_right = null;
    target.ll_animation = null;
    target.tv_message = null;
    target.image_xin = null;
    target.text_title = null;
    target.tv_power = null;
    target.text_power_animation = null;
  }
}
