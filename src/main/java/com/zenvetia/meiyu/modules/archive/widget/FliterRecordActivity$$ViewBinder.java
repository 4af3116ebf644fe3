/*
 * Binds the activity's view fields to the inflated layout and clears them again. bind looks up
 * each id with findRequiredView and casts it with castView. A missing view, or one of the wrong
 * type, fails with an error that quotes the field description given as the last argument. unbind
 * nulls the same fourteen fields so the activity stops referring to its views. The fields are
 * assigned directly, which works because the activity keeps them package-private in this same
 * package.
 */
package com.zenvetia.meiyu.modules.archive.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.MyGridView;
import com.zenvetia.meiyu.common.views.TagFlow.TagFlowLayout;

/**
 * Generic in T, so one binder serves this activity and any subclass that inherits these fields.
 */
public class FliterRecordActivity$$ViewBinder<T extends FliterRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field is declared as a plain View, so no castView step is needed; findRequiredView still
    // rejects a layout that lacks this id.
    view = finder.findRequiredView(source, R.id.parent, "field 'parent'");
    target.parent = (View) view;
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = (AppBarLayout) finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.gv_recode_type, "field 'gv_recode_type'");
    target.gv_recode_type = (MyGridView) finder.castView(view, R.id.gv_recode_type, "field 'gv_recode_type'");
    view = finder.findRequiredView(source, R.id.text_music, "field 'text_music'");
    target.text_music = (TextView) finder.castView(view, R.id.text_music, "field 'text_music'");
    view = finder.findRequiredView(source, R.id.text_paint, "field 'text_paint'");
    target.text_paint = (TextView) finder.castView(view, R.id.text_paint, "field 'text_paint'");
    view = finder.findRequiredView(source, R.id.text_all, "field 'text_all'");
    target.text_all = (TextView) finder.castView(view, R.id.text_all, "field 'text_all'");
    view = finder.findRequiredView(source, R.id.tv_grow_up_filter, "field 'tv_grow_up_filter'");
    target.tv_grow_up_filter = (TextView) finder.castView(view, R.id.tv_grow_up_filter, "field 'tv_grow_up_filter'");
    view = finder.findRequiredView(source, R.id.ll_1, "field 'll_1'");
    target.ll_1 = (LinearLayout) finder.castView(view, R.id.ll_1, "field 'll_1'");
    view = finder.findRequiredView(source, R.id.ll_2, "field 'll_2'");
    target.ll_2 = (LinearLayout) finder.castView(view, R.id.ll_2, "field 'll_2'");
    view = finder.findRequiredView(source, R.id.ll_3, "field 'll_3'");
    target.ll_3 = (LinearLayout) finder.castView(view, R.id.ll_3, "field 'll_3'");
    view = finder.findRequiredView(source, R.id.ll_lable, "field 'll_lable'");
    target.ll_lable = (LinearLayout) finder.castView(view, R.id.ll_lable, "field 'll_lable'");
    view = finder.findRequiredView(source, R.id.tf_archive_type1, "field 'tf_archive_type1'");
    target.tf_archive_type1 = (TagFlowLayout) finder.castView(view, R.id.tf_archive_type1, "field 'tf_archive_type1'");
    view = finder.findRequiredView(source, R.id.tf_archive_type2, "field 'tf_archive_type2'");
    target.tf_archive_type2 = (TagFlowLayout) finder.castView(view, R.id.tf_archive_type2, "field 'tf_archive_type2'");
    view = finder.findRequiredView(source, R.id.tf_archive_type3, "field 'tf_archive_type3'");
    target.tf_archive_type3 = (TagFlowLayout) finder.castView(view, R.id.tf_archive_type3, "field 'tf_archive_type3'");
  }

  /**
   * Must mirror bind: any field added there needs a matching null here, or the old view stays
   * reachable after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.parent = null;
    target.al_main = null;
    target.gv_recode_type = null;
    target.text_music = null;
    target.text_paint = null;
    target.text_all = null;
    target.tv_grow_up_filter = null;
    target.ll_1 = null;
    target.ll_2 = null;
    target.ll_3 = null;
    target.ll_lable = null;
    target.tf_archive_type1 = null;
    target.tf_archive_type2 = null;
    target.tf_archive_type3 = null;
  }
}
