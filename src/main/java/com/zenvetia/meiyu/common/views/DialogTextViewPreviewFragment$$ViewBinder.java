/*
 * Connects tv_preview and ll_content of DialogTextViewPreviewFragment by resource id and casts
 * them to their field types. unbind resets both fields to null.
 */
package com.zenvetia.meiyu.common.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;

public class DialogTextViewPreviewFragment$$ViewBinder<T extends DialogTextViewPreviewFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_preview, "field 'tv_preview'");
    target.tv_preview = (TextView) finder.castView(view, R.id.tv_preview, "field 'tv_preview'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'll_content'");
    target.ll_content = (LinearLayout) finder.castView(view, R.id.ll_content, "field 'll_content'");
  }

  @Override
  public void unbind(T target) {
    target.tv_preview = null;
    target.ll_content = null;
  }
}
