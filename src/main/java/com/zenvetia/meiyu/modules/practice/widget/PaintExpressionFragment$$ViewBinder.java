/*
 * Connects the fragment's nine view fields to views found by resource id in a layout source, and
 * later clears them. bind looks up each id through the ButterKnife Finder as a required view and
 * then casts it to the field's declared type. unbind nulls the same nine fields, so bind must run
 * before the fragment touches any of them.
 */
package com.zenvetia.meiyu.modules.practice.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;

public class PaintExpressionFragment$$ViewBinder<T extends PaintExpressionFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The one local view is reused for every lookup. Each field takes a find-then-cast pair. If an
   * id is missing from the layout, the required-view lookup fails and the quoted field name
   * identifies which binding broke.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_sing_answer, "field 'll_sing_answer'");
    target.ll_sing_answer = finder.castView(view, R.id.ll_sing_answer, "field 'll_sing_answer'");
    view = finder.findRequiredView(source, R.id.fl_paint_expression, "field 'fl_paint_expression'");
    target.fl_paint_expression = finder.castView(view, R.id.fl_paint_expression, "field 'fl_paint_expression'");
    view = finder.findRequiredView(source, R.id.ll_up_load, "field 'll_up_load'");
    target.ll_up_load = finder.castView(view, R.id.ll_up_load, "field 'll_up_load'");
    view = finder.findRequiredView(source, R.id.image_paint_expression, "field 'image_paint_expression'");
    target.image_paint_expression = finder.castView(view, R.id.image_paint_expression, "field 'image_paint_expression'");
    view = finder.findRequiredView(source, R.id.image_up_load, "field 'image_up_load'");
    target.image_up_load = finder.castView(view, R.id.image_up_load, "field 'image_up_load'");
    view = finder.findRequiredView(source, R.id.image_teacher_paint_expression, "field 'image_teacher_paint_expression'");
    target.image_teacher_paint_expression = finder.castView(view, R.id.image_teacher_paint_expression, "field 'image_teacher_paint_expression'");
    view = finder.findRequiredView(source, R.id.tv_pingyu, "field 'tv_pingyu'");
    target.tv_pingyu = finder.castView(view, R.id.tv_pingyu, "field 'tv_pingyu'");
    view = finder.findRequiredView(source, R.id.tv_evaluate, "field 'tv_evaluate'");
    target.tv_evaluate = finder.castView(view, R.id.tv_evaluate, "field 'tv_evaluate'");
    view = finder.findRequiredView(source, R.id.tv_re_upload, "field 'tv_re_upload'");
    target.tv_re_upload = finder.castView(view, R.id.tv_re_upload, "field 'tv_re_upload'");
  }

  /**
   * Clears exactly the fields that bind assigned. A field left out here would keep its view
   * reachable from the fragment after the layout is gone.
   */
  @Override public void unbind(T target) {
    target.ll_sing_answer = null;
    target.fl_paint_expression = null;
    target.ll_up_load = null;
    target.image_paint_expression = null;
    target.image_up_load = null;
    target.image_teacher_paint_expression = null;
    target.tv_pingyu = null;
    target.tv_evaluate = null;
    target.tv_re_upload = null;
  }
}
