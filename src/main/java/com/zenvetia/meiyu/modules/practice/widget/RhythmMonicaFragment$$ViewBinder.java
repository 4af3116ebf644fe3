/*
 * Wires the views of RhythmMonicaFragment. bind looks up visual_bit and fl_visual_bit by id in
 * source, casts them and stores them in the fragment's package-private fields. unbind sets both
 * fields to null. findRequiredView fails, naming the quoted field, when an id is absent.
 */
package com.zenvetia.meiyu.modules.practice.widget;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.VisualBitView;

public class RhythmMonicaFragment$$ViewBinder<T extends com.zenvetia.meiyu.modules.practice.widget.RhythmMonicaFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.visual_bit, "field 'visual_bit'");
    target.visual_bit = (VisualBitView) finder.castView(view, R.id.visual_bit, "field 'visual_bit'");
    view = finder.findRequiredView(source, R.id.fl_visual_bit, "field 'fl_visual_bit'");
    target.fl_visual_bit = (LinearLayout) finder.castView(view, R.id.fl_visual_bit, "field 'fl_visual_bit'");
  }

  @Override
  public void unbind(T target) {
    target.visual_bit = null;
    target.fl_visual_bit = null;
  }
}
