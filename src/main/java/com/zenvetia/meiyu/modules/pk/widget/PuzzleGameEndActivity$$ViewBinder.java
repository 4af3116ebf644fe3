/*
 * Binds the views of a PuzzleGameEndActivity to its fields and wires four of them to its click
 * method, then clears those fields again. bind looks up each view by id in source, casts it to the
 * field's type and assigns it. unbind nulls the same nine fields, so both lists must change
 * together when a field is added or removed.
 */
package com.zenvetia.meiyu.modules.pk.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetia.meiyu.R;

public class PuzzleGameEndActivity$$ViewBinder<T extends com.zenvetia.meiyu.modules.pk.widget.PuzzleGameEndActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. If the layout lacks one of these ids, findRequiredView throws and
   * names the field from the description string, so the layout and this list must match.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_puzzle_detail, "field 'puzzleDetail'");
    target.puzzleDetail = finder.castView(view, R.id.rl_puzzle_detail, "field 'puzzleDetail'");
    view = finder.findRequiredView(source, R.id.image_back, "field 'back' and method 'click'");
    target.back = finder.castView(view, R.id.image_back, "field 'back'");
    // Back, level mark, share and restart all call the single target.click, which tells them apart
    // by view id. The debouncing listener drops a second tap that arrives right after the first,
    // so one quick double tap fires click once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.click(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_level_mark, "field 'levelMark' and method 'click'");
    target.levelMark = finder.castView(view, R.id.tv_level_mark, "field 'levelMark'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.click(clickedView);
        }
      });
    // The picture, description, time and name views are only assigned and get no listener.
    view = finder.findRequiredView(source, R.id.img_item_puzzle, "field 'drawPic'");
    target.drawPic = finder.castView(view, R.id.img_item_puzzle, "field 'drawPic'");
    view = finder.findRequiredView(source, R.id.tv_puzzle_draw_detail, "field 'drawDetail'");
    target.drawDetail = finder.castView(view, R.id.tv_puzzle_draw_detail, "field 'drawDetail'");
    view = finder.findRequiredView(source, R.id.tv_game_end_time, "field 'usedTime'");
    target.usedTime = finder.castView(view, R.id.tv_game_end_time, "field 'usedTime'");
    view = finder.findRequiredView(source, R.id.tv_puzzle_game_share, "field 'share' and method 'click'");
    target.share = finder.castView(view, R.id.tv_puzzle_game_share, "field 'share'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.click(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_puzzle_game_restart, "field 'restartGame' and method 'click'");
    target.restartGame = finder.castView(view, R.id.tv_puzzle_game_restart, "field 'restartGame'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.click(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_puzzle_drawname, "field 'name'");
    target.name = finder.castView(view, R.id.tv_puzzle_drawname, "field 'name'");
  }

  /**
   * Drops the view references so the activity stops holding them after unbinding. The click
   * listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.puzzleDetail = null;
    target.back = null;
    target.levelMark = null;
    target.drawPic = null;
    target.drawDetail = null;
    target.usedTime = null;
    target.share = null;
    target.restartGame = null;
    target.name = null;
  }
}
