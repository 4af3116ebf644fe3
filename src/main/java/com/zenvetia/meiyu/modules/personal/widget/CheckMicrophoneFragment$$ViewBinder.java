/*
 * Connects the microphone-check layout to CheckMicrophoneFragment. bind looks up each required
 * view by id, casts it into the fragment's field and routes taps on tv_start to click. unbind
 * clears both fields.
 */
package com.zenvetia.meiyu.modules.personal.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.VoiceLineView;

public class CheckMicrophoneFragment$$ViewBinder<T extends CheckMicrophoneFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, quoting the given description, if the layout lacks this id, so a
    // renamed id fails at bind time.
    view = finder.findRequiredView(source, R.id.voiceLine, "field 'voiceLine'");
    target.voiceLine = finder.castView(view, R.id.voiceLine, "field 'voiceLine'");
    view = finder.findRequiredView(source, R.id.tv_start, "field 'tv_start' and method 'click'");
    target.tv_start = finder.castView(view, R.id.tv_start, "field 'tv_start'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.voiceLine = null;
    target.tv_start = null;
  }
}
