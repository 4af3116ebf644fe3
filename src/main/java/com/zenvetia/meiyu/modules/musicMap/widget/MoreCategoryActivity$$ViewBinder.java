/*
 * Binds three grid views from a layout to a MoreCategoryActivity's fields by resource id, and
 * clears those fields again on unbind.
 */
package com.zenvetia.meiyu.modules.musicMap.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.MyGridView;

/**
 * findRequiredView throws when the id is missing from the source, and castView throws when the
 * view does not match the field's type. The quoted field name is used in those error messages.
 */
public class MoreCategoryActivity$$ViewBinder<T extends com.zenvetia.meiyu.modules.musicMap.widget.MoreCategoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.instrumental_music_gv, "field 'instrumental_music_gv'");
    target.instrumental_music_gv = finder.castView(view, R.id.instrumental_music_gv, "field 'instrumental_music_gv'");
    view = finder.findRequiredView(source, R.id.vocal_music_gv, "field 'vocal_music_gv'");
    target.vocal_music_gv = finder.castView(view, R.id.vocal_music_gv, "field 'vocal_music_gv'");
    view = finder.findRequiredView(source, R.id.theory_music_gv, "field 'theory_music_gv'");
    target.theory_music_gv = finder.castView(view, R.id.theory_music_gv, "field 'theory_music_gv'");
  }

  /**
   * Sets each bound field to null, so the activity no longer holds references to views from the
   * old layout.
   */
  @Override public void unbind(T target) {
    target.instrumental_music_gv = null;
    target.vocal_music_gv = null;
    target.theory_music_gv = null;
  }
}
