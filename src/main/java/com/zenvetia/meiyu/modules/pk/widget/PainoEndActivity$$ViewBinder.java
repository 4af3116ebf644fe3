/*
 * Connects eleven views of the result screen's layout to the matching fields of PainoEndActivity
 * through ButterKnife's binder interface. bind looks each id up in the source and casts it to the
 * field's declared type. unbind clears the same eleven fields so the activity stops holding the
 * views.
 */
package com.zenvetia.meiyu.modules.pk.widget;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.meiyu.R;

public class PainoEndActivity$$ViewBinder<T extends PainoEndActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls does the same thing: findRequiredView fails with an error naming the field
   * if the id is absent from source, and castView converts the found view to the field's type
   * (RelativeLayout, SimpleDraweeView or TextView). The order of pairs does not matter, because
   * each one writes a different field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_paino_end, "field 'activity_paino_end'");
    target.activity_paino_end = finder.castView(view, R.id.activity_paino_end, "field 'activity_paino_end'");
    view = finder.findRequiredView(source, R.id.rl_paiming, "field 'rl_paiming'");
    target.rl_paiming = finder.castView(view, R.id.rl_paiming, "field 'rl_paiming'");
    view = finder.findRequiredView(source, R.id.iv_click, "field 'iv_click'");
    target.iv_click = finder.castView(view, R.id.iv_click, "field 'iv_click'");
    view = finder.findRequiredView(source, R.id.image_play_again, "field 'image_play_again'");
    target.image_play_again = finder.castView(view, R.id.image_play_again, "field 'image_play_again'");
    view = finder.findRequiredView(source, R.id.image_share, "field 'image_share'");
    target.image_share = finder.castView(view, R.id.image_share, "field 'image_share'");
    view = finder.findRequiredView(source, R.id.image_music, "field 'image_music'");
    target.image_music = finder.castView(view, R.id.image_music, "field 'image_music'");
    view = finder.findRequiredView(source, R.id.text_max_score, "field 'text_max_score'");
    target.text_max_score = finder.castView(view, R.id.text_max_score, "field 'text_max_score'");
    view = finder.findRequiredView(source, R.id.text_weishangbang, "field 'text_weishangbang'");
    target.text_weishangbang = finder.castView(view, R.id.text_weishangbang, "field 'text_weishangbang'");
    view = finder.findRequiredView(source, R.id.text_current_score, "field 'text_current_score'");
    target.text_current_score = finder.castView(view, R.id.text_current_score, "field 'text_current_score'");
    view = finder.findRequiredView(source, R.id.text_current_bill, "field 'text_current_bill'");
    target.text_current_bill = finder.castView(view, R.id.text_current_bill, "field 'text_current_bill'");
    view = finder.findRequiredView(source, R.id.text_music_name, "field 'text_music_name'");
    target.text_music_name = finder.castView(view, R.id.text_music_name, "field 'text_music_name'");
  }

  /**
   * Sets to null every field that bind filled, and no others. After this call, any later access to
   * one of these fields in the activity would throw a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.activity_paino_end = null;
    target.rl_paiming = null;
    target.iv_click = null;
    target.image_play_again = null;
    target.image_share = null;
    target.image_music = null;
    target.text_max_score = null;
    target.text_weishangbang = null;
    target.text_current_score = null;
    target.text_current_bill = null;
    target.text_music_name = null;
  }
}
