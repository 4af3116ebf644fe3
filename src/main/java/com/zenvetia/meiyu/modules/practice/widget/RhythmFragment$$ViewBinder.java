/*
 * Binds RhythmFragment's three view fields to views found by id in the source, and clears them
 * again on unbind.
 */
package com.zenvetia.meiyu.modules.practice.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.VisualBitView;

public class RhythmFragment$$ViewBinder<T extends RhythmFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required: a missing id, or a view of another type, fails with the quoted field
   * name in the message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_high, "field 'iv_high'");
    target.iv_high = (ImageView) finder.castView(view, R.id.iv_high, "field 'iv_high'");
    view = finder.findRequiredView(source, R.id.visual_bit, "field 'visual_bit'");
    target.visual_bit = (VisualBitView) finder.castView(view, R.id.visual_bit, "field 'visual_bit'");
    view = finder.findRequiredView(source, R.id.fl_visual_bit, "field 'fl_visual_bit'");
    target.fl_visual_bit = (LinearLayout) finder.castView(view, R.id.fl_visual_bit, "field 'fl_visual_bit'");
  }

  /**
   * Nulls all three fields, so the fragment must not use them after this.
   */
  @Override public void unbind(T target) {
    target.iv_high = null;
    target.visual_bit = null;
    target.fl_visual_bit = null;
  }
}
