/*
 * Looks up the puzzle layout root and the back button in the given source, casts them into the
 * activity's puzzleGame and back fields, and clears both fields on unbind.
 */
package com.zenvetia.meiyu.modules.pk.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;

public class PuzzleGameActivity$$ViewBinder<T extends com.zenvetia.meiyu.modules.pk.widget.PuzzleGameActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if the id is absent, so both ids must
    // exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.lin_puzzle_game_layout, "field 'puzzleGame'");
    target.puzzleGame = finder.castView(view, R.id.lin_puzzle_game_layout, "field 'puzzleGame'");
    view = finder.findRequiredView(source, R.id.image_back, "field 'back'");
    target.back = finder.castView(view, R.id.image_back, "field 'back'");
  }

  @Override
  public void unbind(T target) {
    target.puzzleGame = null;
    target.back = null;
  }
}
