/*
 * Binds the twelve widgets that PaintDragLineFragment reads and writes to the views in its
 * inflated layout, and clears them again. bind must run after the layout exists and before the
 * fragment touches any of these fields; unbind is the matching teardown. Each view is found by its
 * R.id in source and then cast to the field's declared type, so a layout whose view has a
 * different class fails at bind time rather than later in the fragment.
 */
package com.zenvetia.meiyu.modules.practice.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.ClickLineView;

public class PaintDragLineFragment$$ViewBinder<T extends com.zenvetia.meiyu.modules.practice.widget.PaintDragLineFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Uses ButterKnife's findRequiredView, which throws with the quoted field description when an id
   * is missing from source. castView then checks the found view against the field type, using the
   * same description in its error, before the assignment.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    target.image_drag_line = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_drag_line, "field 'image_drag_line'"), R.id.image_drag_line, "field 'image_drag_line'");
    target.tv_answer = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_answer, "field 'tv_answer'"), R.id.tv_answer, "field 'tv_answer'");
    target.iv_answer = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_answer, "field 'iv_answer'"), R.id.iv_answer, "field 'iv_answer'");
    target.tv_right = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'"), R.id.tv_right, "field 'tv_right'");
    target.image_p = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_p, "field 'image_p'"), R.id.image_p, "field 'image_p'");
    target.click_line_view = (ClickLineView) finder.castView((View) finder.findRequiredView(source, R.id.click_line_view, "field 'click_line_view'"), R.id.click_line_view, "field 'click_line_view'");
    target.fl_drag_line = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_drag_line, "field 'fl_drag_line'"), R.id.fl_drag_line, "field 'fl_drag_line'");
    target.fl_drag_line1 = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_drag_line1, "field 'fl_drag_line1'"), R.id.fl_drag_line1, "field 'fl_drag_line1'");
    target.analusis_image_p = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.analusis_image_p, "field 'analusis_image_p'"), R.id.analusis_image_p, "field 'analusis_image_p'");
    target.analusis_image_drag_line = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.analusis_image_drag_line, "field 'analusis_image_drag_line'"), R.id.analusis_image_drag_line, "field 'analusis_image_drag_line'");
    target.analusis_click_line_view = (ClickLineView) finder.castView((View) finder.findRequiredView(source, R.id.analusis_click_line_view, "field 'analusis_click_line_view'"), R.id.analusis_click_line_view, "field 'analusis_click_line_view'");
    target.ll_answer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_answer, "field 'll_answer'"), R.id.ll_answer, "field 'll_answer'");
  }

  /**
   * Sets all twelve bound fields to null, so the fragment stops referencing views from a destroyed
   * layout; any fragment code that runs after this and reads them sees null.
   */
  @Override public void unbind(T target) {
    target.image_drag_line = null;
    target.tv_answer = null;
    target.iv_answer = null;
    target.tv_right = null;
    target.image_p = null;
    target.click_line_view = null;
    target.fl_drag_line = null;
    target.fl_drag_line1 = null;
    target.analusis_image_p = null;
    target.analusis_image_drag_line = null;
    target.analusis_click_line_view = null;
    target.ll_answer = null;
  }
}
