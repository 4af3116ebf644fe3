/*
 * Copies views from the inflated layout into the fields of an ActionDetailActivity and clears them
 * again. bind looks up each of eighteen required views by resource id through the supplied finder,
 * casts it to the field's declared type and stores it on the target. unbind sets the same eighteen
 * fields back to null, so after it runs every one of them reads as null.
 */
package com.zenvetia.meiyu.modules.archive.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;

public class ActionDetailActivity$$ViewBinder<T extends com.zenvetia.meiyu.modules.archive.widget.ActionDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A single local View is reused for each lookup. The quoted text passed with each id names the
   * field, so a lookup or cast failure raised by ButterKnife shows which binding broke.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The source is the object the finder searches, such as the activity itself. findRequiredView
    // fails instead of returning null when the id is absent from the inflated layout.
    view = finder.findRequiredView(source, R.id.rel_tool_bar, "field 'rel_tool_bar'");
    // castView turns the generic View into the field's type, here a RelativeLayout. If the view
    // under this id has a different class, binding fails at this step.
    target.rel_tool_bar = finder.castView(view, R.id.rel_tool_bar, "field 'rel_tool_bar'");
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.tv_join, "field 'tv_join'");
    target.tv_join = finder.castView(view, R.id.tv_join, "field 'tv_join'");
    view = finder.findRequiredView(source, R.id.tv_join_detail, "field 'tv_join_detail'");
    target.tv_join_detail = finder.castView(view, R.id.tv_join_detail, "field 'tv_join_detail'");
    // The activity declares this field as a TextView, so the cast requires a TextView under this
    // id.
    view = finder.findRequiredView(source, R.id.iv_action_stype, "field 'iv_action_stype'");
    target.iv_action_stype = finder.castView(view, R.id.iv_action_stype, "field 'iv_action_stype'");
    view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tv_action_title'");
    target.tv_action_title = finder.castView(view, R.id.tv_action_title, "field 'tv_action_title'");
    view = finder.findRequiredView(source, R.id.tv_action_time, "field 'tv_action_time'");
    target.tv_action_time = finder.castView(view, R.id.tv_action_time, "field 'tv_action_time'");
    view = finder.findRequiredView(source, R.id.iv_action_img, "field 'iv_action_img'");
    target.iv_action_img = finder.castView(view, R.id.iv_action_img, "field 'iv_action_img'");
    view = finder.findRequiredView(source, R.id.image_place, "field 'image_place'");
    target.image_place = finder.castView(view, R.id.image_place, "field 'image_place'");
    view = finder.findRequiredView(source, R.id.tv_action_content, "field 'tv_action_content'");
    target.tv_action_content = finder.castView(view, R.id.tv_action_content, "field 'tv_action_content'");
    view = finder.findRequiredView(source, R.id.tv_action_unit, "field 'tv_action_unit'");
    target.tv_action_unit = finder.castView(view, R.id.tv_action_unit, "field 'tv_action_unit'");
    view = finder.findRequiredView(source, R.id.tv_action_address, "field 'tv_action_address'");
    target.tv_action_address = finder.castView(view, R.id.tv_action_address, "field 'tv_action_address'");
    view = finder.findRequiredView(source, R.id.tv_action_date, "field 'tv_action_date'");
    target.tv_action_date = finder.castView(view, R.id.tv_action_date, "field 'tv_action_date'");
    view = finder.findRequiredView(source, R.id.tv_jion_type, "field 'tv_jion_type'");
    target.tv_jion_type = finder.castView(view, R.id.tv_jion_type, "field 'tv_jion_type'");
    // In the activity, gv_classes is a MyGridView and gv_grade is a MyListView, so those exact
    // types must sit under these ids.
    view = finder.findRequiredView(source, R.id.gv_classes, "field 'gv_classes'");
    target.gv_classes = finder.castView(view, R.id.gv_classes, "field 'gv_classes'");
    view = finder.findRequiredView(source, R.id.gv_grade, "field 'gv_grade'");
    target.gv_grade = finder.castView(view, R.id.gv_grade, "field 'gv_grade'");
    view = finder.findRequiredView(source, R.id.tv_action_limit, "field 'tv_action_limit'");
    target.tv_action_limit = finder.castView(view, R.id.tv_action_limit, "field 'tv_action_limit'");
    // text_stype is bound last here, although the activity declares it among the header fields.
    // The order of lookups does not matter, because each one writes a separate field.
    view = finder.findRequiredView(source, R.id.text_stype, "field 'text_stype'");
    target.text_stype = finder.castView(view, R.id.text_stype, "field 'text_stype'");
  }

  /**
   * Drops the target's references to the views. It clears exactly the fields that bind assigned.
   */
  @Override
  public void unbind(T target) {
    target.rel_tool_bar = null;
    target.al_main = null;
    target.tv_join = null;
    target.tv_join_detail = null;
    target.iv_action_stype = null;
    target.tv_action_title = null;
    target.tv_action_time = null;
    target.iv_action_img = null;
    target.image_place = null;
    target.tv_action_content = null;
    target.tv_action_unit = null;
    target.tv_action_address = null;
    target.tv_action_date = null;
    target.tv_jion_type = null;
    target.gv_classes = null;
    target.gv_grade = null;
    target.tv_action_limit = null;
    target.text_stype = null;
  }
}
