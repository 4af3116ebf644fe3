/*
 * Attaches the sign-in dialog's views to the fields of a DialogSignInFragment and releases them
 * again. bind looks up each view by its layout id in the given source, casts it to the type of the
 * field it is stored in, and assigns it. unbind sets every one of those fields back to null. Both
 * methods cover the same 44 fields in the same order, so a field added to one must be added to the
 * other. bind must finish before the fragment reads any of these fields.
 */
package com.zenvetia.meiyu.common.views;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;

/**
 * The type bound lets one binder fill the fields of DialogSignInFragment or of any subclass of it.
 * The fields are package-private, which is why this class sits in the same package and can assign
 * them directly.
 */
public class DialogSignInFragment$$ViewBinder<T extends com.zenvetia.meiyu.common.views.DialogSignInFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception instead of returning null when the id is absent.
    // The quoted text names the field in that exception's message, so a layout missing this id
    // fails here at bind time, not later as a null dereference inside the fragment.
    view = finder.findRequiredView(source, R.id.image_chicken, "field 'image_chicken'");
    // castView casts to the type inferred from the assignment target, here ImageView. If the
    // layout declares a different view class under this id, the cast fails with the same field
    // description in the message.
    target.image_chicken = finder.castView(view, R.id.image_chicken, "field 'image_chicken'");
    view = finder.findRequiredView(source, R.id.img_sign_in_close, "field 'img_sign_in_close'");
    target.img_sign_in_close = finder.castView(view, R.id.img_sign_in_close, "field 'img_sign_in_close'");
    // rl_sign_in_frame is cast as a RelativeLayout. The fragment later casts its layout params to
    // RelativeLayout.LayoutParams, so its parent in the layout must be a RelativeLayout.
    view = finder.findRequiredView(source, R.id.rl_sign_in_frame, "field 'rl_sign_in_frame'");
    target.rl_sign_in_frame = finder.castView(view, R.id.rl_sign_in_frame, "field 'rl_sign_in_frame'");
    // The seven day groups follow one fixed pattern of five views each: frame, effect, gold image,
    // signed marker and reward text. The fragment places day n's views at index n-1 of its five
    // lists, so the numeric suffix here must match the day the layout shows.
    view = finder.findRequiredView(source, R.id.rl_day_sign_in_frame_1, "field 'rl_day_sign_in_frame_1'");
    target.rl_day_sign_in_frame_1 = finder.castView(view, R.id.rl_day_sign_in_frame_1, "field 'rl_day_sign_in_frame_1'");
    // The effect image is the rotating glow that the fragment shows on the next day to be signed.
    view = finder.findRequiredView(source, R.id.img_sign_in_effect_1, "field 'img_sign_in_effect_1'");
    target.img_sign_in_effect_1 = finder.castView(view, R.id.img_sign_in_effect_1, "field 'img_sign_in_effect_1'");
    view = finder.findRequiredView(source, R.id.img_sign_in_gold_1, "field 'img_sign_in_gold_1'");
    target.img_sign_in_gold_1 = finder.castView(view, R.id.img_sign_in_gold_1, "field 'img_sign_in_gold_1'");
    // img_sign_day_signed views are bound here and put into daySignedImgList by the fragment.
    view = finder.findRequiredView(source, R.id.img_sign_day_signed_1, "field 'img_sign_day_signed_1'");
    target.img_sign_day_signed_1 = finder.castView(view, R.id.img_sign_day_signed_1, "field 'img_sign_day_signed_1'");
    // The reward text of each day receives "+" plus that day's reward, or "已领取" once the day is
    // claimed.
    view = finder.findRequiredView(source, R.id.tv_sign_in_reward_1, "field 'tv_sign_in_reward_1'");
    target.tv_sign_in_reward_1 = finder.castView(view, R.id.tv_sign_in_reward_1, "field 'tv_sign_in_reward_1'");
    view = finder.findRequiredView(source, R.id.rl_day_sign_in_frame_2, "field 'rl_day_sign_in_frame_2'");
    target.rl_day_sign_in_frame_2 = finder.castView(view, R.id.rl_day_sign_in_frame_2, "field 'rl_day_sign_in_frame_2'");
    view = finder.findRequiredView(source, R.id.img_sign_in_effect_2, "field 'img_sign_in_effect_2'");
    target.img_sign_in_effect_2 = finder.castView(view, R.id.img_sign_in_effect_2, "field 'img_sign_in_effect_2'");
    view = finder.findRequiredView(source, R.id.img_sign_in_gold_2, "field 'img_sign_in_gold_2'");
    target.img_sign_in_gold_2 = finder.castView(view, R.id.img_sign_in_gold_2, "field 'img_sign_in_gold_2'");
    view = finder.findRequiredView(source, R.id.img_sign_day_signed_2, "field 'img_sign_day_signed_2'");
    target.img_sign_day_signed_2 = finder.castView(view, R.id.img_sign_day_signed_2, "field 'img_sign_day_signed_2'");
    view = finder.findRequiredView(source, R.id.tv_sign_in_reward_2, "field 'tv_sign_in_reward_2'");
    target.tv_sign_in_reward_2 = finder.castView(view, R.id.tv_sign_in_reward_2, "field 'tv_sign_in_reward_2'");
    view = finder.findRequiredView(source, R.id.rl_day_sign_in_frame_3, "field 'rl_day_sign_in_frame_3'");
    target.rl_day_sign_in_frame_3 = finder.castView(view, R.id.rl_day_sign_in_frame_3, "field 'rl_day_sign_in_frame_3'");
    view = finder.findRequiredView(source, R.id.img_sign_in_effect_3, "field 'img_sign_in_effect_3'");
    target.img_sign_in_effect_3 = finder.castView(view, R.id.img_sign_in_effect_3, "field 'img_sign_in_effect_3'");
    view = finder.findRequiredView(source, R.id.img_sign_in_gold_3, "field 'img_sign_in_gold_3'");
    target.img_sign_in_gold_3 = finder.castView(view, R.id.img_sign_in_gold_3, "field 'img_sign_in_gold_3'");
    view = finder.findRequiredView(source, R.id.img_sign_day_signed_3, "field 'img_sign_day_signed_3'");
    target.img_sign_day_signed_3 = finder.castView(view, R.id.img_sign_day_signed_3, "field 'img_sign_day_signed_3'");
    view = finder.findRequiredView(source, R.id.tv_sign_in_reward_3, "field 'tv_sign_in_reward_3'");
    target.tv_sign_in_reward_3 = finder.castView(view, R.id.tv_sign_in_reward_3, "field 'tv_sign_in_reward_3'");
    view = finder.findRequiredView(source, R.id.rl_day_sign_in_frame_4, "field 'rl_day_sign_in_frame_4'");
    target.rl_day_sign_in_frame_4 = finder.castView(view, R.id.rl_day_sign_in_frame_4, "field 'rl_day_sign_in_frame_4'");
    view = finder.findRequiredView(source, R.id.img_sign_in_effect_4, "field 'img_sign_in_effect_4'");
    target.img_sign_in_effect_4 = finder.castView(view, R.id.img_sign_in_effect_4, "field 'img_sign_in_effect_4'");
    view = finder.findRequiredView(source, R.id.img_sign_in_gold_4, "field 'img_sign_in_gold_4'");
    target.img_sign_in_gold_4 = finder.castView(view, R.id.img_sign_in_gold_4, "field 'img_sign_in_gold_4'");
    view = finder.findRequiredView(source, R.id.img_sign_day_signed_4, "field 'img_sign_day_signed_4'");
    target.img_sign_day_signed_4 = finder.castView(view, R.id.img_sign_day_signed_4, "field 'img_sign_day_signed_4'");
    view = finder.findRequiredView(source, R.id.tv_sign_in_reward_4, "field 'tv_sign_in_reward_4'");
    target.tv_sign_in_reward_4 = finder.castView(view, R.id.tv_sign_in_reward_4, "field 'tv_sign_in_reward_4'");
    view = finder.findRequiredView(source, R.id.rl_day_sign_in_frame_5, "field 'rl_day_sign_in_frame_5'");
    target.rl_day_sign_in_frame_5 = finder.castView(view, R.id.rl_day_sign_in_frame_5, "field 'rl_day_sign_in_frame_5'");
    view = finder.findRequiredView(source, R.id.img_sign_in_effect_5, "field 'img_sign_in_effect_5'");
    target.img_sign_in_effect_5 = finder.castView(view, R.id.img_sign_in_effect_5, "field 'img_sign_in_effect_5'");
    view = finder.findRequiredView(source, R.id.img_sign_in_gold_5, "field 'img_sign_in_gold_5'");
    target.img_sign_in_gold_5 = finder.castView(view, R.id.img_sign_in_gold_5, "field 'img_sign_in_gold_5'");
    view = finder.findRequiredView(source, R.id.img_sign_day_signed_5, "field 'img_sign_day_signed_5'");
    target.img_sign_day_signed_5 = finder.castView(view, R.id.img_sign_day_signed_5, "field 'img_sign_day_signed_5'");
    view = finder.findRequiredView(source, R.id.tv_sign_in_reward_5, "field 'tv_sign_in_reward_5'");
    target.tv_sign_in_reward_5 = finder.castView(view, R.id.tv_sign_in_reward_5, "field 'tv_sign_in_reward_5'");
    view = finder.findRequiredView(source, R.id.rl_day_sign_in_frame_6, "field 'rl_day_sign_in_frame_6'");
    target.rl_day_sign_in_frame_6 = finder.castView(view, R.id.rl_day_sign_in_frame_6, "field 'rl_day_sign_in_frame_6'");
    view = finder.findRequiredView(source, R.id.img_sign_in_effect_6, "field 'img_sign_in_effect_6'");
    target.img_sign_in_effect_6 = finder.castView(view, R.id.img_sign_in_effect_6, "field 'img_sign_in_effect_6'");
    view = finder.findRequiredView(source, R.id.img_sign_in_gold_6, "field 'img_sign_in_gold_6'");
    target.img_sign_in_gold_6 = finder.castView(view, R.id.img_sign_in_gold_6, "field 'img_sign_in_gold_6'");
    view = finder.findRequiredView(source, R.id.img_sign_day_signed_6, "field 'img_sign_day_signed_6'");
    target.img_sign_day_signed_6 = finder.castView(view, R.id.img_sign_day_signed_6, "field 'img_sign_day_signed_6'");
    view = finder.findRequiredView(source, R.id.tv_sign_in_reward_6, "field 'tv_sign_in_reward_6'");
    target.tv_sign_in_reward_6 = finder.castView(view, R.id.tv_sign_in_reward_6, "field 'tv_sign_in_reward_6'");
    view = finder.findRequiredView(source, R.id.rl_day_sign_in_frame_7, "field 'rl_day_sign_in_frame_7'");
    target.rl_day_sign_in_frame_7 = finder.castView(view, R.id.rl_day_sign_in_frame_7, "field 'rl_day_sign_in_frame_7'");
    view = finder.findRequiredView(source, R.id.img_sign_in_effect_7, "field 'img_sign_in_effect_7'");
    target.img_sign_in_effect_7 = finder.castView(view, R.id.img_sign_in_effect_7, "field 'img_sign_in_effect_7'");
    view = finder.findRequiredView(source, R.id.img_sign_in_gold_7, "field 'img_sign_in_gold_7'");
    target.img_sign_in_gold_7 = finder.castView(view, R.id.img_sign_in_gold_7, "field 'img_sign_in_gold_7'");
    view = finder.findRequiredView(source, R.id.img_sign_day_signed_7, "field 'img_sign_day_signed_7'");
    target.img_sign_day_signed_7 = finder.castView(view, R.id.img_sign_day_signed_7, "field 'img_sign_day_signed_7'");
    view = finder.findRequiredView(source, R.id.tv_sign_in_reward_7, "field 'tv_sign_in_reward_7'");
    target.tv_sign_in_reward_7 = finder.castView(view, R.id.tv_sign_in_reward_7, "field 'tv_sign_in_reward_7'");
    // The remaining six views belong to the seven-day bonus row: its frame, the rotating halo, the
    // box image, the sign button and the success pop-up with its reward text.
    view = finder.findRequiredView(source, R.id.fl_full_sign_in_frame, "field 'fl_full_sign_in_frame'");
    target.fl_full_sign_in_frame = finder.castView(view, R.id.fl_full_sign_in_frame, "field 'fl_full_sign_in_frame'");
    // The id and field keep the spelling "roate" as declared, so both must change together if
    // either is renamed.
    view = finder.findRequiredView(source, R.id.img_full_sign_in_roate, "field 'img_full_sign_in_roate'");
    target.img_full_sign_in_roate = finder.castView(view, R.id.img_full_sign_in_roate, "field 'img_full_sign_in_roate'");
    view = finder.findRequiredView(source, R.id.img_sign_in_box, "field 'img_sign_in_box'");
    target.img_sign_in_box = finder.castView(view, R.id.img_sign_in_box, "field 'img_sign_in_box'");
    // text_sign is the sign button; the fragment enables and disables it to block duplicate
    // requests.
    view = finder.findRequiredView(source, R.id.text_sign, "field 'text_sign'");
    target.text_sign = finder.castView(view, R.id.text_sign, "field 'text_sign'");
    view = finder.findRequiredView(source, R.id.rl_sign_success, "field 'rl_sign_success'");
    target.rl_sign_success = finder.castView(view, R.id.rl_sign_success, "field 'rl_sign_success'");
    // The fragment declares this field as StrokeTextView, so castView casts to that class. The
    // view under this id in the layout must therefore be a StrokeTextView or a subclass, not a
    // plain TextView.
    view = finder.findRequiredView(source, R.id.tv_sign_success_reward, "field 'tv_sign_success_reward'");
    target.tv_sign_success_reward = finder.castView(view, R.id.tv_sign_success_reward, "field 'tv_sign_success_reward'");
  }

  /**
   * Drops every reference taken in bind, so the fragment no longer holds views from a hierarchy
   * that is being torn down. Any access to these fields after unbind returns null.
   */
  @Override
  public void unbind(T target) {
    // The nulling order mirrors bind. Only the target's fields are cleared; the views themselves
    // are not touched.
    target.image_chicken = null;
    target.img_sign_in_close = null;
    target.rl_sign_in_frame = null;
    target.rl_day_sign_in_frame_1 = null;
    target.img_sign_in_effect_1 = null;
    target.img_sign_in_gold_1 = null;
    target.img_sign_day_signed_1 = null;
    target.tv_sign_in_reward_1 = null;
    target.rl_day_sign_in_frame_2 = null;
    target.img_sign_in_effect_2 = null;
    target.img_sign_in_gold_2 = null;
    target.img_sign_day_signed_2 = null;
    target.tv_sign_in_reward_2 = null;
    target.rl_day_sign_in_frame_3 = null;
    target.img_sign_in_effect_3 = null;
    target.img_sign_in_gold_3 = null;
    target.img_sign_day_signed_3 = null;
    target.tv_sign_in_reward_3 = null;
    target.rl_day_sign_in_frame_4 = null;
    target.img_sign_in_effect_4 = null;
    target.img_sign_in_gold_4 = null;
    target.img_sign_day_signed_4 = null;
    target.tv_sign_in_reward_4 = null;
    target.rl_day_sign_in_frame_5 = null;
    target.img_sign_in_effect_5 = null;
    target.img_sign_in_gold_5 = null;
    target.img_sign_day_signed_5 = null;
    target.tv_sign_in_reward_5 = null;
    target.rl_day_sign_in_frame_6 = null;
    target.img_sign_in_effect_6 = null;
    target.img_sign_in_gold_6 = null;
    target.img_sign_day_signed_6 = null;
    target.tv_sign_in_reward_6 = null;
    target.rl_day_sign_in_frame_7 = null;
    target.img_sign_in_effect_7 = null;
    target.img_sign_in_gold_7 = null;
    target.img_sign_day_signed_7 = null;
    target.tv_sign_in_reward_7 = null;
    // Nulling these also releases the box and halo views, which may still have animations attached
    // by the fragment.
    target.fl_full_sign_in_frame = null;
    target.img_full_sign_in_roate = null;
    target.img_sign_in_box = null;
    target.text_sign = null;
    target.rl_sign_success = null;
    // tv_sign_success_reward is the last field bound and the last one cleared.
    target.tv_sign_success_reward = null;
  }
}
