/*
 * Connects the speaker-check layout to CheckTrumpetFragment. bind casts the tv_can, tv_cannot and
 * voicLine views into the fragment's fields, and unbind clears them. No click listeners are
 * attached here, because the fragment's initEvent wires both text views itself.
 */
package com.zenvetia.meiyu.modules.personal.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.VoiceLineView;

public class CheckTrumpetFragment$$ViewBinder<T extends CheckTrumpetFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws, naming its field, if the layout lacks the id.
    view = finder.findRequiredView(source, R.id.tv_can, "field 'tv_can'");
    target.tv_can = finder.castView(view, R.id.tv_can, "field 'tv_can'");
    view = finder.findRequiredView(source, R.id.tv_cannot, "field 'tv_cannot'");
    target.tv_cannot = finder.castView(view, R.id.tv_cannot, "field 'tv_cannot'");
    view = finder.findRequiredView(source, R.id.voicLine, "field 'voicLine'");
    target.voicLine = finder.castView(view, R.id.voicLine, "field 'voicLine'");
  }

  @Override
  public void unbind(T target) {
    target.tv_can = null;
    target.tv_cannot = null;
    target.voicLine = null;
  }
}
