/*
 * Binds GuessWordGuideActivity's view_to_game field to the view with that id, and sets it back to
 * null on unbind. Its plain View type means no cast is needed.
 */
package com.zenvetia.meiyu.modules.pk.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;

public class GuessWordGuideActivity$$ViewBinder<T extends GuessWordGuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_to_game, "field 'view_to_game'");
    target.view_to_game = view;
  }

  @Override
  public void unbind(T target) {
    target.view_to_game = null;
  }
}
