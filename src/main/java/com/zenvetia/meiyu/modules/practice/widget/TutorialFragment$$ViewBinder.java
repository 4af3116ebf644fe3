/*
 * Binds R.id.fl_main to TutorialFragment's fl_main as a required FrameLayout in bind, and clears
 * the field in unbind.
 */
package com.zenvetia.meiyu.modules.practice.widget;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;

public class TutorialFragment$$ViewBinder<T extends TutorialFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    target.fl_main = (FrameLayout) finder.castView(finder.findRequiredView(source, R.id.fl_main, "field 'fl_main'"), R.id.fl_main, "field 'fl_main'");
  }

  @Override
  public void unbind(T target) {
    target.fl_main = null;
  }
}
