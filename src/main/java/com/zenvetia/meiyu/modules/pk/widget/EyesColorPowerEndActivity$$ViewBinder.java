/*
 * Connects the end-screen activity's view fields to the views in its layout, and later drops those
 * references. bind looks up each of twelve layout ids in source through the ButterKnife Finder,
 * casts the found view to the field's declared type and stores it on target. unbind sets the same
 * twelve fields back to null. The two methods have to stay in step: a field added to one needs its
 * twin in the other, or a view reference is left unset or outlives unbinding.
 */
package com.zenvetia.meiyu.modules.pk.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;

/**
 * Generic over T, so the same binder serves the activity and any subclass of it, and writes
 * straight to its package-visible fields.
 */
public class EyesColorPowerEndActivity$$ViewBinder<T extends com.zenvetia.meiyu.modules.pk.widget.EyesColorPowerEndActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once the layout exists; views are searched in source, so each id must be present there or
   * findRequiredView fails with an exception that quotes the given field description.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; each find-then-cast pair overwrites it before the result is stored
    // on target.
    View view;
    // The quoted description only appears in error messages, so it should name the field being
    // filled.
    view = finder.findRequiredView(source, R.id.lin_eye_color_power_end, "field 'lin_eye_color_power_end'");
    target.lin_eye_color_power_end = (LinearLayout) finder.castView(view, R.id.lin_eye_color_power_end, "field 'lin_eye_color_power_end'");
    view = finder.findRequiredView(source, R.id.iv_click, "field 'iv_click'");
    target.iv_click = (ImageView) finder.castView(view, R.id.iv_click, "field 'iv_click'");
    view = finder.findRequiredView(source, R.id.tv_eye_color_power_end_topscore, "field 'tv_eye_color_power_end_topscore'");
    target.tv_eye_color_power_end_topscore = (TextView) finder.castView(view, R.id.tv_eye_color_power_end_topscore, "field 'tv_eye_color_power_end_topscore'");
    view = finder.findRequiredView(source, R.id.tv_eye_color_power_end_curscore, "field 'tv_eye_color_power_end_curscore'");
    target.tv_eye_color_power_end_curscore = (TextView) finder.castView(view, R.id.tv_eye_color_power_end_curscore, "field 'tv_eye_color_power_end_curscore'");
    view = finder.findRequiredView(source, R.id.tv_eye_color_power_end_rank, "field 'tv_eye_color_power_end_rank'");
    target.tv_eye_color_power_end_rank = (TextView) finder.castView(view, R.id.tv_eye_color_power_end_rank, "field 'tv_eye_color_power_end_rank'");
    view = finder.findRequiredView(source, R.id.tv_eye_color_power_share, "field 'tv_eye_color_power_share'");
    target.tv_eye_color_power_share = (TextView) finder.castView(view, R.id.tv_eye_color_power_share, "field 'tv_eye_color_power_share'");
    view = finder.findRequiredView(source, R.id.lin_eye_color_power_again, "field 'lin_eye_color_power_again'");
    target.lin_eye_color_power_again = (LinearLayout) finder.castView(view, R.id.lin_eye_color_power_again, "field 'lin_eye_color_power_again'");
    view = finder.findRequiredView(source, R.id.tv_eye_color_power_need, "field 'tv_eye_color_power_need'");
    target.tv_eye_color_power_need = (TextView) finder.castView(view, R.id.tv_eye_color_power_need, "field 'tv_eye_color_power_need'");
    view = finder.findRequiredView(source, R.id.tv_eye_color_power_need_anim, "field 'tv_eye_color_power_need_anim'");
    target.tv_eye_color_power_need_anim = (TextView) finder.castView(view, R.id.tv_eye_color_power_need_anim, "field 'tv_eye_color_power_need_anim'");
    view = finder.findRequiredView(source, R.id.lin_eye_color_power_again_anim, "field 'lin_eye_color_power_again_anim'");
    target.lin_eye_color_power_again_anim = (LinearLayout) finder.castView(view, R.id.lin_eye_color_power_again_anim, "field 'lin_eye_color_power_again_anim'");
    view = finder.findRequiredView(source, R.id.tv_eye_color_power_bill, "field 'tv_eye_color_power_bill'");
    target.tv_eye_color_power_bill = (TextView) finder.castView(view, R.id.tv_eye_color_power_bill, "field 'tv_eye_color_power_bill'");
    view = finder.findRequiredView(source, R.id.tv_eyes_color_power_new_record, "field 'tv_eyes_color_power_new_record'");
    target.tv_eyes_color_power_new_record = (TextView) finder.castView(view, R.id.tv_eyes_color_power_new_record, "field 'tv_eyes_color_power_new_record'");
  }

  /**
   * Only assigns null to every field bound above, with no lookups, so the activity no longer holds
   * any of these views afterwards.
   */
  @Override
  public void unbind(T target) {
    target.lin_eye_color_power_end = null;
    target.iv_click = null;
    target.tv_eye_color_power_end_topscore = null;
    target.tv_eye_color_power_end_curscore = null;
    target.tv_eye_color_power_end_rank = null;
    target.tv_eye_color_power_share = null;
    target.lin_eye_color_power_again = null;
    target.tv_eye_color_power_need = null;
    target.tv_eye_color_power_need_anim = null;
    target.lin_eye_color_power_again_anim = null;
    target.tv_eye_color_power_bill = null;
    target.tv_eyes_color_power_new_record = null;
  }
}
