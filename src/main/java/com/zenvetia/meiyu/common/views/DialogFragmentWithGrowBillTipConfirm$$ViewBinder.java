/*
 * Binds the growth-info dialog's six text views by id into the target's fields and clears them
 * again on unbind. No click listener is attached here, because the fragment sets the confirm
 * button's listener itself in initEvent.
 */
package com.zenvetia.meiyu.common.views;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;

public class DialogFragmentWithGrowBillTipConfirm$$ViewBinder<T extends DialogFragmentWithGrowBillTipConfirm> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails if the id is not in the inflated layout, so every one of these ids
    // must be present in the dialog's layout.
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm'");
    target.tv_confirm = finder.castView(view, R.id.tv_confirm, "field 'tv_confirm'");
    view = finder.findRequiredView(source, R.id.tv_message1, "field 'tv_message1'");
    target.tv_message1 = finder.castView(view, R.id.tv_message1, "field 'tv_message1'");
    view = finder.findRequiredView(source, R.id.tv_message2, "field 'tv_message2'");
    target.tv_message2 = finder.castView(view, R.id.tv_message2, "field 'tv_message2'");
    view = finder.findRequiredView(source, R.id.tv_message3, "field 'tv_message3'");
    target.tv_message3 = finder.castView(view, R.id.tv_message3, "field 'tv_message3'");
    view = finder.findRequiredView(source, R.id.tv_message4, "field 'tv_message4'");
    target.tv_message4 = finder.castView(view, R.id.tv_message4, "field 'tv_message4'");
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tv_hint'");
    target.tv_hint = finder.castView(view, R.id.tv_hint, "field 'tv_hint'");
  }

  /**
   * This clears the same six fields that bind sets, so the two lists must stay the same.
   */
  @Override public void unbind(T target) {
    target.tv_confirm = null;
    target.tv_message1 = null;
    target.tv_message2 = null;
    target.tv_message3 = null;
    target.tv_message4 = null;
    target.tv_hint = null;
  }
}
