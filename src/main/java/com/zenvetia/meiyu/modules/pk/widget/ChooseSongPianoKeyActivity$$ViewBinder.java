/*
 * Binds the sixteen views of ChooseSongPianoKeyActivity to its fields and clears them again. bind
 * looks up each view in source by its resource id through the Finder, casts it to the field's type
 * and stores it on the target. unbind sets the same fields back to null. bind must run before the
 * activity uses any of these fields, and after unbind every one of them is null.
 */
package com.zenvetia.meiyu.modules.pk.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;

/**
 * Works for any subtype T of the activity, so subclasses that keep these fields can reuse this
 * binder.
 */
public class ChooseSongPianoKeyActivity$$ViewBinder<T extends ChooseSongPianoKeyActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each pair of lines finds a required view and then casts it. The quoted text names the field in
   * the error ButterKnife raises when the id is missing from source or the view has another type.
   * Two fields differ from their ids: tips comes from img_tips and ll_animation from
   * lin_tili_anim.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing view makes binding throw at that line, so the fields after it stay unset.
    view = finder.findRequiredView(source, R.id.iv_click, "field 'iv_click'");
    target.iv_click = finder.<ImageView>castView(view, R.id.iv_click, "field 'iv_click'");
    view = finder.findRequiredView(source, R.id.progress_bg, "field 'progress_bg'");
    target.progress_bg = finder.<ImageView>castView(view, R.id.progress_bg, "field 'progress_bg'");
    view = finder.findRequiredView(source, R.id.image_difficulty_leave, "field 'image_difficulty_leave'");
    target.image_difficulty_leave = finder.<ImageView>castView(view, R.id.image_difficulty_leave, "field 'image_difficulty_leave'");
    view = finder.findRequiredView(source, R.id.image_start_game, "field 'image_start_game'");
    target.image_start_game = finder.<RelativeLayout>castView(view, R.id.image_start_game, "field 'image_start_game'");
    view = finder.findRequiredView(source, R.id.image_bill, "field 'image_bill'");
    target.image_bill = finder.<ImageView>castView(view, R.id.image_bill, "field 'image_bill'");
    view = finder.findRequiredView(source, R.id.image_left, "field 'image_left'");
    target.image_left = finder.<ImageView>castView(view, R.id.image_left, "field 'image_left'");
    view = finder.findRequiredView(source, R.id.image_right, "field 'image_right'");
    target.image_right = finder.<ImageView>castView(view, R.id.image_right, "field 'image_right'");
    view = finder.findRequiredView(source, R.id.text_music_num, "field 'text_music_num'");
    target.text_music_num = finder.<TextView>castView(view, R.id.text_music_num, "field 'text_music_num'");
    view = finder.findRequiredView(source, R.id.text_music_name, "field 'text_music_name'");
    target.text_music_name = finder.<TextView>castView(view, R.id.text_music_name, "field 'text_music_name'");
    view = finder.findRequiredView(source, R.id.text_percent, "field 'text_percent'");
    target.text_percent = finder.<TextView>castView(view, R.id.text_percent, "field 'text_percent'");
    // The pager is only bound here; the activity gives it an adapter once the song list has
    // loaded.
    view = finder.findRequiredView(source, R.id.view_pager_music, "field 'view_pager_music'");
    target.view_pager_music = finder.<ViewPager>castView(view, R.id.view_pager_music, "field 'view_pager_music'");
    view = finder.findRequiredView(source, R.id.progress_music_download, "field 'progress_music_download'");
    target.progress_music_download = finder.<ProgressBar>castView(view, R.id.progress_music_download, "field 'progress_music_download'");
    view = finder.findRequiredView(source, R.id.img_tips, "field 'tips'");
    target.tips = finder.<ImageView>castView(view, R.id.img_tips, "field 'tips'");
    view = finder.findRequiredView(source, R.id.tv_panio_tili, "field 'tv_panio_tili'");
    target.tv_panio_tili = finder.<TextView>castView(view, R.id.tv_panio_tili, "field 'tv_panio_tili'");
    view = finder.findRequiredView(source, R.id.lin_tili_anim, "field 'll_animation'");
    target.ll_animation = finder.<LinearLayout>castView(view, R.id.lin_tili_anim, "field 'll_animation'");
    view = finder.findRequiredView(source, R.id.tv_panio_tili_anim, "field 'tv_panio_tili_anim'");
    target.tv_panio_tili_anim = finder.<TextView>castView(view, R.id.tv_panio_tili_anim, "field 'tv_panio_tili_anim'");
  }

  /**
   * Nulls exactly the fields that bind set, in the same order, so the target keeps no view
   * references afterwards.
   */
  @Override public void unbind(T target) {
    target.iv_click = null;
    target.progress_bg = null;
    target.image_difficulty_leave = null;
    target.image_start_game = null;
    target.image_bill = null;
    target.image_left = null;
    target.image_right = null;
    target.text_music_num = null;
    target.text_music_name = null;
    target.text_percent = null;
    target.view_pager_music = null;
    target.progress_music_download = null;
    target.tips = null;
    target.tv_panio_tili = null;
    target.ll_animation = null;
    target.tv_panio_tili_anim = null;
  }
}
