/*
 * Binds the dialog's tv_view field to the view with id tv_view and clears it on unbind;
 * findRequiredView fails if the layout lacks that id.
 */
package com.zenvetia.meiyu.modules.VIP.widgets;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;

public class DialogJoinVIPFragment$$ViewBinder<T extends com.zenvetia.meiyu.modules.VIP.widgets.DialogJoinVIPFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_view, "field 'tv_view'");
    target.tv_view = finder.castView(view, R.id.tv_view, "field 'tv_view'");
  }

  @Override public void unbind(T target) {
    // Drops the reference so the fragment no longer holds the view after unbinding.
    target.tv_view = null;
  }
}
