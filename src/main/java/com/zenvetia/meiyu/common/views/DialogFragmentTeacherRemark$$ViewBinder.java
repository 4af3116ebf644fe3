/*
 * Binds the teacher-remark dialog's views: textView2 is stored in tvRemarkInfo, and imageView1
 * gets only a debouncing listener that passes the tap to click. unbind clears tvRemarkInfo, the
 * one field bind sets.
 */
package com.zenvetia.meiyu.common.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetia.meiyu.R;

public class DialogFragmentTeacherRemark$$ViewBinder<T extends com.zenvetia.meiyu.common.views.DialogFragmentTeacherRemark> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textView2, "field 'tvRemarkInfo'");
    target.tvRemarkInfo = finder.castView(view, R.id.textView2, "field 'tvRemarkInfo'");
    // No field holds imageView1, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.imageView1, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvRemarkInfo = null;
  }
}
