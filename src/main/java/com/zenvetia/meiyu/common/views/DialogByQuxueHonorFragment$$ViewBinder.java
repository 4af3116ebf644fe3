/*
 * Attaches the honor dialog's five views to the fragment's package-private fields and detaches
 * them again. bind looks up each id in source with findRequiredView, which fails with the quoted
 * field name when the id is absent. castView then converts each view to its field's type, filling
 * confirm, message, hint, share and image in that order.
 */
package com.zenvetia.meiyu.common.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;

public class DialogByQuxueHonorFragment$$ViewBinder<T extends com.zenvetia.meiyu.common.views.DialogByQuxueHonorFragment>
        implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm'");
    target.tv_confirm = finder.castView(view, R.id.tv_confirm, "field 'tv_confirm'");
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tv_message'");
    target.tv_message = finder.castView(view, R.id.tv_message, "field 'tv_message'");
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tv_hint'");
    target.tv_hint = finder.castView(view, R.id.tv_hint, "field 'tv_hint'");
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tv_share'");
    target.tv_share = finder.castView(view, R.id.tv_share, "field 'tv_share'");
    view = finder.findRequiredView(source, R.id.image_honor, "field 'image_honor'");
    target.image_honor = finder.castView(view, R.id.image_honor, "field 'image_honor'");
  }

  /**
   * Nulls all five fields so the fragment stops referring to views of a layout that is gone; any
   * use before the next bind meets null.
   */
  @Override public void unbind(T target) {
    target.tv_confirm = null;
    target.tv_message = null;
    target.tv_hint = null;
    target.tv_share = null;
    target.image_honor = null;
  }
}
