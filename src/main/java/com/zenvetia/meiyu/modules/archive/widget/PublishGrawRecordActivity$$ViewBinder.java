/*
 * Binds the publish screen's layout views to the activity's package-visible fields, and later
 * releases them. bind looks up each view by its resource id inside the given source through the
 * finder, casts it to the field's declared type and assigns it. unbind sets the same twenty-one
 * fields back to null. bind must run after the layout is set and before any code reads these
 * fields, because the activity's setup methods use them directly. The fields written in bind and
 * in unbind must stay in step, so adding a view means editing both methods.
 */
package com.zenvetia.meiyu.modules.archive.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.MyEasyRecycleView;
import com.zenvetia.meiyu.common.views.TagFlow.TagFlowLayout;

/**
 * The type parameter lets the same binder serve the activity or any subclass of it, since every
 * assignment writes through target.
 */
public class PublishGrawRecordActivity$$ViewBinder<T extends com.zenvetia.meiyu.modules.archive.widget.PublishGrawRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails on a missing id instead of returning null, and its error names the
    // quoted field description. castView then checks the view against the field type, so a layout
    // id that points at a different widget class shows up here rather than at first use.
    target.al_main = (AppBarLayout) finder.castView((View) finder.findRequiredView(source, R.id.al_main, "field 'al_main'"), R.id.al_main, "field 'al_main'");
    target.rel_tool_bar = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rel_tool_bar, "field 'rel_tool_bar'"), R.id.rel_tool_bar, "field 'rel_tool_bar'");
    target.recyclerView = (MyEasyRecycleView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    target.text_music = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_music, "field 'text_music'"), R.id.text_music, "field 'text_music'");
    target.text_paint = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_paint, "field 'text_paint'"), R.id.text_paint, "field 'text_paint'");
    target.text_num = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_num, "field 'text_num'"), R.id.text_num, "field 'text_num'");
    target.text_publish = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_publish, "field 'text_publish'"), R.id.text_publish, "field 'text_publish'");
    target.edit_content = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_content, "field 'edit_content'"), R.id.edit_content, "field 'edit_content'");
    target.text_all = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_all, "field 'text_all'"), R.id.text_all, "field 'text_all'");
    target.text_friend = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_friend, "field 'text_friend'"), R.id.text_friend, "field 'text_friend'");
    target.text_school = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_school, "field 'text_school'"), R.id.text_school, "field 'text_school'");
    target.ll_type = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_type, "field 'll_type'"), R.id.ll_type, "field 'll_type'");
    target.ll_action_type = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_action_type, "field 'll_action_type'"), R.id.ll_action_type, "field 'll_action_type'");
    target.tv_type = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'"), R.id.tv_type, "field 'tv_type'");
    // This view is bound as a TextView, and the activity sets both its text and its background, so
    // the layout view with this id must be a TextView.
    target.image_type = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.image_type, "field 'image_type'"), R.id.image_type, "field 'image_type'");
    target.ll_1 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_1, "field 'll_1'"), R.id.ll_1, "field 'll_1'");
    target.ll_2 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_2, "field 'll_2'"), R.id.ll_2, "field 'll_2'");
    target.ll_3 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_3, "field 'll_3'"), R.id.ll_3, "field 'll_3'");
    // All three tag rows are bound even while hidden. The activity only toggles their visibility
    // and always keeps a reference, so each id must exist in the layout.
    target.tf_archive_type1 = (TagFlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.tf_archive_type1, "field 'tf_archive_type1'"), R.id.tf_archive_type1, "field 'tf_archive_type1'");
    target.tf_archive_type2 = (TagFlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.tf_archive_type2, "field 'tf_archive_type2'"), R.id.tf_archive_type2, "field 'tf_archive_type2'");
    target.tf_archive_type3 = (TagFlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.tf_archive_type3, "field 'tf_archive_type3'"), R.id.tf_archive_type3, "field 'tf_archive_type3'");
  }

  @Override
  public void unbind(T target) {
    // After this runs, the target no longer holds the views, and any later code that touches these
    // fields sees null.
    target.al_main = null;
    target.rel_tool_bar = null;
    target.recyclerView = null;
    target.text_music = null;
    target.text_paint = null;
    target.text_num = null;
    target.text_publish = null;
    target.edit_content = null;
    target.text_all = null;
    target.text_friend = null;
    target.text_school = null;
    target.ll_type = null;
    target.ll_action_type = null;
    target.tv_type = null;
    target.image_type = null;
    target.ll_1 = null;
    target.ll_2 = null;
    target.ll_3 = null;
    target.tf_archive_type1 = null;
    target.tf_archive_type2 = null;
    target.tf_archive_type3 = null;
  }
}
