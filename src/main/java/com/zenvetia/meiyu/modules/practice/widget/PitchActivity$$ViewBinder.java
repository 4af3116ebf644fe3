/*
 * Connects PitchActivity's five view fields to views in its layout. bind finds each view by id
 * from the given source and casts it to the field's type. unbind clears the same five fields so
 * the activity no longer holds those views.
 */
package com.zenvetia.meiyu.modules.practice.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextSwitcher;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.pitch.PitchView;

public class PitchActivity$$ViewBinder<T extends PitchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails when the id is absent, and the quoted field name goes into that
    // error. castView then checks the view's type against the field, so a layout change shows up
    // at bind time.
    target.mPitchView = (PitchView) finder.castView((View) finder.findRequiredView(source, R.id.pv_view, "field 'mPitchView'"), R.id.pv_view, "field 'mPitchView'");
    target.mTextSwitcher = (TextSwitcher) finder.castView((View) finder.findRequiredView(source, R.id.tv_music_duration, "field 'mTextSwitcher'"), R.id.tv_music_duration, "field 'mTextSwitcher'");
    target.iv_music_state = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_music_state, "field 'iv_music_state'"), R.id.iv_music_state, "field 'iv_music_state'");
    target.mSeekBar = (SeekBar) finder.castView((View) finder.findRequiredView(source, R.id.sb_proess, "field 'mSeekBar'"), R.id.sb_proess, "field 'mSeekBar'");
    target.iv_back = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'"), R.id.iv_back, "field 'iv_back'");
  }

  /**
   * This clears exactly the fields that bind sets. Keep the two lists in step when you add a view.
   */
  @Override public void unbind(T target) {
    target.mPitchView = null;
    target.mTextSwitcher = null;
    target.iv_music_state = null;
    target.mSeekBar = null;
    target.iv_back = null;
  }
}
