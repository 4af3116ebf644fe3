/*
 * Fills the seven view fields of a LigatureFragment from its view tree in bind and clears them
 * again in unbind. bind must run before the fragment uses those fields, and unbind nulls each one,
 * so the fragment keeps no views afterwards.
 */
package com.zenvetia.meiyu.modules.practice.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;

public class LigatureFragment$$ViewBinder<T extends LigatureFragment> implements butterknife.ButterKnife.ViewBinder<T> {

  /**
   * Each field is looked up by its id with a required lookup and then cast to the field's declared
   * type. The quoted text names the field in the failure message if the id is absent or the cast
   * fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lll_ligature, "field 'lll_ligature'");
    target.lll_ligature = finder.castView(view, R.id.lll_ligature, "field 'lll_ligature'");
    view = finder.findRequiredView(source, R.id.text_revokeline, "field 'text_revokeline'");
    target.text_revokeline = finder.castView(view, R.id.text_revokeline, "field 'text_revokeline'");
    view = finder.findRequiredView(source, R.id.ll_revokeline, "field 'll_revokeline'");
    target.ll_revokeline = finder.castView(view, R.id.ll_revokeline, "field 'll_revokeline'");
    view = finder.findRequiredView(source, R.id.text_resetline, "field 'text_resetline'");
    target.text_resetline = finder.castView(view, R.id.text_resetline, "field 'text_resetline'");
    view = finder.findRequiredView(source, R.id.ll_resetline, "field 'll_resetline'");
    target.ll_resetline = finder.castView(view, R.id.ll_resetline, "field 'll_resetline'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'");
    target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
    view = finder.findRequiredView(source, R.id.ll_reset_revoke, "field 'll_reset_revoke'");
    target.ll_reset_revoke = finder.castView(view, R.id.ll_reset_revoke, "field 'll_reset_revoke'");
  }

  /**
   * Nulls exactly the fields that bind set, in the same order. After this, fragment code must not
   * dereference them.
   */
  @Override public void unbind(T target) {
    target.lll_ligature = null;
    target.text_revokeline = null;
    target.ll_revokeline = null;
    target.text_resetline = null;
    target.ll_resetline = null;
    target.tv_right = null;
    target.ll_reset_revoke = null;
  }
}
