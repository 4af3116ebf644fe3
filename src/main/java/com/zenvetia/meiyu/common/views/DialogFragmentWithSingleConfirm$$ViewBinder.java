/*
 * Assigns DialogFragmentWithSingleConfirm's confirm button, message and hint views from the source
 * by id, and clears them in unbind. No listeners are attached here; the fragment sets the confirm
 * click handler itself in initEvent.
 */
package com.zenvetia.meiyu.common.views;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;

public class DialogFragmentWithSingleConfirm$$ViewBinder<T extends DialogFragmentWithSingleConfirm> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.tv_confirm = finder.castView(finder.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm'"), R.id.tv_confirm, "field 'tv_confirm'");
    target.tv_message = finder.castView(finder.findRequiredView(source, R.id.tv_message, "field 'tv_message'"), R.id.tv_message, "field 'tv_message'");
    target.tv_hint = finder.castView(finder.findRequiredView(source, R.id.tv_hint, "field 'tv_hint'"), R.id.tv_hint, "field 'tv_hint'");
  }

  @Override
  public void unbind(T target) {
    target.tv_confirm = null;
    target.tv_message = null;
    target.tv_hint = null;
  }
}
