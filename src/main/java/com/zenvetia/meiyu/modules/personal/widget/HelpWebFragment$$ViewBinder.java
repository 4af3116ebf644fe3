/*
 * Wires HelpWebFragment's web view and reload panel to its layout through required, type-checked
 * lookups in bind, and clears both fields in unbind so the fragment no longer holds them after
 * teardown.
 */
package com.zenvetia.meiyu.modules.personal.widget;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;

public class HelpWebFragment$$ViewBinder<T extends com.zenvetia.meiyu.modules.personal.widget.HelpWebFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv_help, "field 'wv_help'");
    target.wv_help = finder.castView(view, R.id.wv_help, "field 'wv_help'");
    view = finder.findRequiredView(source, R.id.reload, "field 'reload'");
    target.reload = finder.castView(view, R.id.reload, "field 'reload'");
  }

  @Override
  public void unbind(T target) {
    target.wv_help = null;
    target.reload = null;
  }
}
