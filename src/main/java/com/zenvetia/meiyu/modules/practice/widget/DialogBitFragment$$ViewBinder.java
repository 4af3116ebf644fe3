/*
 * Connects the seven views of DialogBitFragment's layout to its package-private fields and later
 * clears them. bind looks up each view by id and casts it to the field's type, and unbind sets the
 * same fields back to null.
 */
package com.zenvetia.meiyu.modules.practice.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;

public class DialogBitFragment$$ViewBinder<T extends DialogBitFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_content, "field 'rl_content'");
    target.rl_content = finder.castView(view, R.id.rl_content, "field 'rl_content'");
    view = finder.findRequiredView(source, R.id.iv_anim, "field 'iv_anim'");
    target.iv_anim = finder.castView(view, R.id.iv_anim, "field 'iv_anim'");
    view = finder.findRequiredView(source, R.id.iv_click, "field 'iv_click'");
    target.iv_click = finder.castView(view, R.id.iv_click, "field 'iv_click'");
    view = finder.findRequiredView(source, R.id.iv_anim_long, "field 'iv_anim_long'");
    target.iv_anim_long = finder.castView(view, R.id.iv_anim_long, "field 'iv_anim_long'");
    view = finder.findRequiredView(source, R.id.iv_center, "field 'iv_center'");
    target.iv_center = finder.castView(view, R.id.iv_center, "field 'iv_center'");
    view = finder.findRequiredView(source, R.id.rl_points, "field 'rl_points'");
    target.rl_points = finder.castView(view, R.id.rl_points, "field 'rl_points'");
    view = finder.findRequiredView(source, R.id.iv_background, "field 'iv_background'");
    target.iv_background = finder.castView(view, R.id.iv_background, "field 'iv_background'");
  }

  @Override
  public void unbind(T target) {
    target.rl_content = null;
    target.iv_anim = null;
    target.iv_click = null;
    target.iv_anim_long = null;
    target.iv_center = null;
    target.rl_points = null;
    target.iv_background = null;
  }
}
