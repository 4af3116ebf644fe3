/*
 * Binds five views of the homework pager screen to the activity's fields by id. Four are cast to
 * their field types, while the container under lin_home_word_parent is stored as a plain View in
 * parent. No listeners are attached here, and unbind sets the same five fields back to null.
 */
package com.zenvetia.meiyu.modules.myHomeWork.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;

public class MyHomeWorkViewPagerActivity$$ViewBinder<T extends com.zenvetia.meiyu.modules.myHomeWork.widget.MyHomeWorkViewPagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
    // The parent field is the anchor that showPopDate uses to place the date popup.
    view = finder.findRequiredView(source, R.id.lin_home_word_parent, "field 'parent'");
    target.parent = view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.rl_check_date, "field 'rl_check_date'");
    target.rl_check_date = finder.castView(view, R.id.rl_check_date, "field 'rl_check_date'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override
  public void unbind(T target) {
    target.al_main = null;
    target.parent = null;
    target.mViewPager = null;
    target.rl_check_date = null;
    target.toolbar = null;
  }
}
