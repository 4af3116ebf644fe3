/*
 * Connects VideoActivity to its layout: bind looks up twelve views by resource id in the given
 * source and stores each one, cast to its widget type, in a package-visible field of the activity.
 * unbind sets those same twelve fields back to null. Each lookup asks for a required view, so a
 * layout that lacks one of these ids, or has it on a widget of another type, makes bind fail at
 * that field instead of leaving it null. The activity's view code can only run safely between a
 * bind and the matching unbind.
 */
package com.zenvetia.meiyu.modules.archive.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.LodingCircleView;

/**
 * The type parameter lets one binder fill VideoActivity or any subclass, since every field is
 * reached through the VideoActivity type.
 */
public class VideoActivity$$ViewBinder<T extends VideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text is used only in the error ButterKnife raises when the id is absent or the
    // cast fails; view is reused as scratch for each lookup.
    view = finder.findRequiredView(source, R.id.video_view, "field 'video_view'");
    target.video_view = finder.<VideoView>castView(view, R.id.video_view, "field 'video_view'");
    view = finder.findRequiredView(source, R.id.rl_reload, "field 'rl_reload'");
    target.rl_reload = finder.<RelativeLayout>castView(view, R.id.rl_reload, "field 'rl_reload'");
    view = finder.findRequiredView(source, R.id.image_close, "field 'image_close'");
    target.image_close = finder.<ImageView>castView(view, R.id.image_close, "field 'image_close'");
    view = finder.findRequiredView(source, R.id.image_pause, "field 'image_pause'");
    target.image_pause = finder.<ImageView>castView(view, R.id.image_pause, "field 'image_pause'");
    view = finder.findRequiredView(source, R.id.image_first, "field 'image_first'");
    target.image_first = finder.<ImageView>castView(view, R.id.image_first, "field 'image_first'");
    view = finder.findRequiredView(source, R.id.ll_controle, "field 'll_controle'");
    target.ll_controle = finder.<LinearLayout>castView(view, R.id.ll_controle, "field 'll_controle'");
    view = finder.findRequiredView(source, R.id.tv_cur_time, "field 'tv_cur_time'");
    target.tv_cur_time = finder.<TextView>castView(view, R.id.tv_cur_time, "field 'tv_cur_time'");
    view = finder.findRequiredView(source, R.id.tv_totle_time, "field 'tv_totle_time'");
    target.tv_totle_time = finder.<TextView>castView(view, R.id.tv_totle_time, "field 'tv_totle_time'");
    view = finder.findRequiredView(source, R.id.seekbar, "field 'seekbar'");
    target.seekbar = finder.<SeekBar>castView(view, R.id.seekbar, "field 'seekbar'");
    view = finder.findRequiredView(source, R.id.loding_view, "field 'loding_view'");
    target.loding_view = finder.<LodingCircleView>castView(view, R.id.loding_view, "field 'loding_view'");
    view = finder.findRequiredView(source, R.id.fl_pause, "field 'fl_pause'");
    target.fl_pause = finder.<FrameLayout>castView(view, R.id.fl_pause, "field 'fl_pause'");
    view = finder.findRequiredView(source, R.id.fl_close, "field 'fl_close'");
    target.fl_close = finder.<FrameLayout>castView(view, R.id.fl_close, "field 'fl_close'");
  }

  /**
   * Nulls every field that bind set, so the activity stops holding views of a layout it no longer
   * uses; the views themselves are left alone.
   */
  @Override public void unbind(T target) {
    target.video_view = null;
    target.rl_reload = null;
    target.image_close = null;
    target.image_pause = null;
    target.image_first = null;
    target.ll_controle = null;
    target.tv_cur_time = null;
    target.tv_totle_time = null;
    target.seekbar = null;
    target.loding_view = null;
    target.fl_pause = null;
    target.fl_close = null;
  }
}
