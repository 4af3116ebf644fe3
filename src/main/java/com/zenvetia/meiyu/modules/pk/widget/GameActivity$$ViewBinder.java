/*
 * Binds GameActivity's game_view_pager field to that layout view as a MyViewPager, failing with an
 * error if the view is missing, and clears it in unbind.
 */
package com.zenvetia.meiyu.modules.pk.widget;

import android.support.v4.view.MyViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;

public class GameActivity$$ViewBinder<T extends com.zenvetia.meiyu.modules.pk.widget.GameActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.game_view_pager, "field 'game_view_pager'");
    target.game_view_pager = (MyViewPager) finder.castView(view, R.id.game_view_pager, "field 'game_view_pager'");
  }

  @Override
  public void unbind(T target) {
    target.game_view_pager = null;
  }
}
