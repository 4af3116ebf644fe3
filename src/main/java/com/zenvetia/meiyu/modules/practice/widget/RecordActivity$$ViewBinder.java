/*
 * Binds RecordActivity's views once its layout is set: it casts the level meter and the countdown
 * image into typed fields and stores the background as a plain View with no cast. unbind clears
 * all three so the activity stops holding them.
 */
package com.zenvetia.meiyu.modules.practice.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.VoiceLineView;

public class RecordActivity$$ViewBinder<T extends RecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.voiceLine, "field 'voiceLine'");
    target.voiceLine = finder.castView(view, R.id.voiceLine, "field 'voiceLine'");
    view = finder.findRequiredView(source, R.id.iv_animation, "field 'iv_animation'");
    target.iv_animation = finder.castView(view, R.id.iv_animation, "field 'iv_animation'");
    view = finder.findRequiredView(source, R.id.v_bg, "field 'v_bg'");
    target.v_bg = view;
  }

  @Override public void unbind(T target) {
    target.voiceLine = null;
    target.iv_animation = null;
    target.v_bg = null;
  }
}
