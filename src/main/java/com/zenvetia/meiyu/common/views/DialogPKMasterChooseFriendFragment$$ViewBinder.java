/*
 * Connects DialogPKMasterChooseFriendFragment's four widget fields to views in its layout and
 * clears them again. bind looks up each id with findRequiredView, which fails with an error naming
 * the field if the view is absent. castView then checks the view's type before it is assigned.
 * unbind sets every field back to null.
 */
package com.zenvetia.meiyu.common.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;

public class DialogPKMasterChooseFriendFragment$$ViewBinder<T extends com.zenvetia.meiyu.common.views.DialogPKMasterChooseFriendFragment> implements ButterKnife.ViewBinder<T> {
  /** Finds existing views within the specified {@link ButterKnife.Finder} and binds them to the target's fields. */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The quoted text only labels the field in the error message. A wrong id or type stops binding
    // at that line, and later fields stay unset.
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm'");
    target.tv_confirm = (TextView) finder.castView(view, R.id.tv_confirm, "field 'tv_confirm'");
    view = finder.findRequiredView(source, R.id.image_invite_friend, "field 'image_invite_friend'");
    // The view with this id must be a LinearLayout, or the cast fails.
    target.image_invite_friend = (LinearLayout) finder.castView(view, R.id.image_invite_friend, "field 'image_invite_friend'");
    view = finder.findRequiredView(source, R.id.image_match_friend, "field 'image_match_friend'");
    target.image_match_friend = (ImageView) finder.castView(view, R.id.image_match_friend, "field 'image_match_friend'");
    view = finder.findRequiredView(source, R.id.tv_pk_master_power_need, "field 'tv_pk_master_power_need'");
    target.tv_pk_master_power_need = (TextView) finder.castView(view, R.id.tv_pk_master_power_need, "field 'tv_pk_master_power_need'");
  }

  /** Resets {@link android.view.View} fields of the target object. */
  @Override public void unbind(T target) {
    // Clearing the references stops the fragment from holding the old view tree after its views
    // are gone.
    target.tv_confirm = null;
    target.image_invite_friend = null;
    target.image_match_friend = null;
    target.tv_pk_master_power_need = null;
  }
}
