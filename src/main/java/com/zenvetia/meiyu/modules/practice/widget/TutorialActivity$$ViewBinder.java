/*
 * Binds R.id.rl_main to TutorialActivity's rl_main field in bind, failing if the view is missing
 * or not a RelativeLayout, and nulls that field in unbind.
 */
package com.zenvetia.meiyu.modules.practice.widget;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;

/**
 * 新手教程
 */
public class TutorialActivity$$ViewBinder<T extends TutorialActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    target.rl_main = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rl_main, "field 'rl_main'"), R.id.rl_main, "field 'rl_main'");
  }

  @Override
  public void unbind(T target) {
    target.rl_main = null;
  }
}
