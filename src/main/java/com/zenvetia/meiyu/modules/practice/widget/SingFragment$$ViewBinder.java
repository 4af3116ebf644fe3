/*
 * Looks up the three views SingFragment needs by resource id and casts each into the fragment's
 * matching field; unbind clears those same fields so the fragment keeps no view references
 * afterwards.
 */
package com.zenvetia.meiyu.modules.practice.widget;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.FlowLayout;
import com.zenvetia.meiyu.common.views.HorizontalListView;

public class SingFragment$$ViewBinder<T extends SingFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a field description so ButterKnife can name the field if the id is missing,
   * and castView then checks the view against the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_hlv_music, "field 'll_hlv_music'");
    target.ll_hlv_music = (LinearLayout) finder.castView(view, R.id.ll_hlv_music, "field 'll_hlv_music'");
    view = finder.findRequiredView(source, R.id.multiple_music_content, "field 'multiple_music_content'");
    target.multiple_music_content = (FlowLayout) finder.castView(view, R.id.multiple_music_content, "field 'multiple_music_content'");
    view = finder.findRequiredView(source, R.id.hlv_music, "field 'hlv_music'");
    target.hlv_music = (HorizontalListView) finder.castView(view, R.id.hlv_music, "field 'hlv_music'");
  }

  @Override public void unbind(T target) {
    target.ll_hlv_music = null;
    target.multiple_music_content = null;
    target.hlv_music = null;
  }
}
