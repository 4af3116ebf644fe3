/*
 * Ties DialogPKMasterTipFragment's four text views and its row container to ids in its layout, and
 * drops them again. Each lookup uses findRequiredView, so a missing id fails binding with the
 * quoted field name in the message. castView checks the view type before assignment, and unbind
 * resets all five fields to null.
 */
package com.zenvetia.meiyu.common.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;

public class DialogPKMasterTipFragment$$ViewBinder<T extends com.zenvetia.meiyu.common.views.DialogPKMasterTipFragment> implements ButterKnife.ViewBinder<T> {
  /** Finds existing views within the specified {@link ButterKnife.Finder} and binds them to the target's fields. */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm'");
    target.tv_confirm = (TextView) finder.castView(view, R.id.tv_confirm, "field 'tv_confirm'");
    view = finder.findRequiredView(source, R.id.tv_tili, "field 'tv_tili'");
    target.tv_tili = (TextView) finder.castView(view, R.id.tv_tili, "field 'tv_tili'");
    view = finder.findRequiredView(source, R.id.tv_gongji_to_gold, "field 'tv_gongji_to_gold'");
    target.tv_gongji_to_gold = (TextView) finder.castView(view, R.id.tv_gongji_to_gold, "field 'tv_gongji_to_gold'");
    view = finder.findRequiredView(source, R.id.tv_ewai, "field 'tv_ewai'");
    target.tv_ewai = (TextView) finder.castView(view, R.id.tv_ewai, "field 'tv_ewai'");
    // ll_guize must be a LinearLayout, because the fragment appends one inflated row per
    // attack_val entry to it.
    view = finder.findRequiredView(source, R.id.ll_guize, "field 'll_guize'");
    target.ll_guize = (LinearLayout) finder.castView(view, R.id.ll_guize, "field 'll_guize'");
  }

  /** Resets {@link android.view.View} fields of the target object. */
  @Override public void unbind(T target) {
    // After this the fragment must not use these fields until bind runs again.
    target.tv_confirm = null;
    target.tv_tili = null;
    target.tv_gongji_to_gold = null;
    target.tv_ewai = null;
    target.ll_guize = null;
  }
}
