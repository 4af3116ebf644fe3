/*
 * Copies seven views from the layout into the matching fields of a ChooseLumpActivity and clears
 * them again later. bind looks up each id through the finder against the given source and casts
 * the view to the field's type. unbind nulls the same seven fields, so the screen's views are not
 * held after it is gone.
 */
package com.zenvetia.meiyu.modules.pk.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;

public class ChooseLumpActivity$$ViewBinder<T extends ChooseLumpActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup carries a field description, so a missing id fails with a message naming the
    // field rather than leaving a null field behind.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.fl_bg, "field 'fl_bg'");
    target.fl_bg = finder.castView(view, R.id.fl_bg, "field 'fl_bg'");
    view = finder.findRequiredView(source, R.id.image_back, "field 'image_back'");
    target.image_back = finder.castView(view, R.id.image_back, "field 'image_back'");
    view = finder.findRequiredView(source, R.id.im_color_lump_cut_time, "field 'im_color_lump_cut_time'");
    target.im_color_lump_cut_time = finder.castView(view, R.id.im_color_lump_cut_time, "field 'im_color_lump_cut_time'");
    view = finder.findRequiredView(source, R.id.ll_tip, "field 'll_tip'");
    target.ll_tip = finder.castView(view, R.id.ll_tip, "field 'll_tip'");
    view = finder.findRequiredView(source, R.id.text_tip, "field 'text_tip'");
    target.text_tip = finder.castView(view, R.id.text_tip, "field 'text_tip'");
    view = finder.findRequiredView(source, R.id.text_guan, "field 'text_guan'");
    target.text_guan = finder.castView(view, R.id.text_guan, "field 'text_guan'");
  }

  @Override
  public void unbind(T target) {
    // These are the same seven fields that bind fills, so any view added to bind also needs
    // clearing here.
    target.recyclerView = null;
    target.fl_bg = null;
    target.image_back = null;
    target.im_color_lump_cut_time = null;
    target.ll_tip = null;
    target.text_tip = null;
    target.text_guan = null;
  }
}
