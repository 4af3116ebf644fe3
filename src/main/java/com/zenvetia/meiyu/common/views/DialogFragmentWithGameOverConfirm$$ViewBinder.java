/*
 * Binds the game-over dialog's views and later releases them. bind looks up five required views by
 * id, casts each into the matching field of the target, and gives the back text and the restart
 * layout debounced click listeners that both call target.click. unbind clears the same five
 * fields. The target's fields are only usable between these two calls.
 */
package com.zenvetia.meiyu.common.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetia.meiyu.R;

public class DialogFragmentWithGameOverConfirm$$ViewBinder<T extends DialogFragmentWithGameOverConfirm> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names both the field and the click method, so an error about a
    // missing id points at both.
    view = finder.findRequiredView(source, R.id.text_back, "field 'text_back' and method 'click'");
    target.text_back = finder.castView(view, R.id.text_back, "field 'text_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // This listener calls the same click method as the back text, and click tells the two apart by
    // view id.
    view = finder.findRequiredView(source, R.id.ll_restart, "field 'll_restart' and method 'click'");
    target.ll_restart = finder.castView(view, R.id.ll_restart, "field 'll_restart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_animation, "field 'll_animation'");
    target.ll_animation = finder.castView(view, R.id.ll_animation, "field 'll_animation'");
    view = finder.findRequiredView(source, R.id.tv_power, "field 'tv_power'");
    target.tv_power = finder.castView(view, R.id.tv_power, "field 'tv_power'");
    view = finder.findRequiredView(source, R.id.tv_power_animation, "field 'tv_power_animation'");
    target.tv_power_animation = finder.castView(view, R.id.tv_power_animation, "field 'tv_power_animation'");
  }

  /**
   * This must clear exactly the fields that bind assigns, so the two methods have to change
   * together.
   */
  @Override public void unbind(T target) {
    target.text_back = null;
    target.ll_restart = null;
    target.ll_animation = null;
    target.tv_power = null;
    target.tv_power_animation = null;
  }
}
