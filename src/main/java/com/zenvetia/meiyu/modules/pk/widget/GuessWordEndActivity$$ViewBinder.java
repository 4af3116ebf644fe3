/*
 * Binds GuessWordEndActivity's six view fields to their layout views by id, and clears them again.
 * bind looks up each view with findRequiredView and casts it to the field's type with castView.
 * unbind sets the same six fields to null so the activity stops holding the views.
 */
package com.zenvetia.meiyu.modules.pk.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;

public class GuessWordEndActivity$$ViewBinder<T extends GuessWordEndActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, and the field name is passed along. A layout without one of these
    // ids therefore fails at bind time with a message that names the field, instead of leaving the
    // field null.
    view = finder.findRequiredView(source, R.id.rl_guess_word, "field 'rl_guess_word'");
    target.rl_guess_word = finder.castView(view, R.id.rl_guess_word, "field 'rl_guess_word'");
    view = finder.findRequiredView(source, R.id.image_back, "field 'image_back'");
    target.image_back = finder.castView(view, R.id.image_back, "field 'image_back'");
    view = finder.findRequiredView(source, R.id.text_analysis, "field 'text_analysis'");
    target.text_analysis = finder.castView(view, R.id.text_analysis, "field 'text_analysis'");
    view = finder.findRequiredView(source, R.id.text_guan, "field 'text_guan'");
    target.text_guan = finder.castView(view, R.id.text_guan, "field 'text_guan'");
    view = finder.findRequiredView(source, R.id.text_share, "field 'text_share'");
    target.text_share = finder.castView(view, R.id.text_share, "field 'text_share'");
    view = finder.findRequiredView(source, R.id.text_next, "field 'text_next'");
    target.text_next = finder.castView(view, R.id.text_next, "field 'text_next'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind filled. Any view field added to bind needs a matching
    // null here.
    target.rl_guess_word = null;
    target.image_back = null;
    target.text_analysis = null;
    target.text_guan = null;
    target.text_share = null;
    target.text_next = null;
  }
}
