/*
 * Binds the toolbar, refresh layout and list views of ActivityDocumentActivity to its fields
 * through ButterKnife's Finder, and clears those fields again on unbind.
 */
package com.zenvetia.meiyu.modules.performance.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;

public class ActivityDocumentActivity$$ViewBinder<T extends ActivityDocumentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field in that failure; castView then checks the view against the field's type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.bgarefresh, "field 'swipe_layout'");
    target.swipe_layout = finder.castView(view, R.id.bgarefresh, "field 'swipe_layout'");
    view = finder.findRequiredView(source, R.id.rv_main, "field 'rv_main'");
    target.rv_main = finder.castView(view, R.id.rv_main, "field 'rv_main'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the three fields drops the target's references to the bound views.
    target.mToolbar = null;
    target.swipe_layout = null;
    target.rv_main = null;
  }
}
