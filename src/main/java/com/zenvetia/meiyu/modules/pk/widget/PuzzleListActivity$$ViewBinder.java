/*
 * Binds the four view fields of the puzzle list screen to their layout views by id, and clears
 * them again on unbind. Each view is looked up with findRequiredView, which fails with the quoted
 * field description if the id is absent, and is then cast to the field's type.
 */
package com.zenvetia.meiyu.modules.pk.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;

public class PuzzleListActivity$$ViewBinder<T extends com.zenvetia.meiyu.modules
        .pk.widget.PuzzleListActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_puzzle, "field 'rl_puzzle'");
    target.rl_puzzle = finder.castView(view, R.id.rl_puzzle, "field 'rl_puzzle'");

    view = finder.findRequiredView(source, R.id.ea_puzzle_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.ea_puzzle_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.image_back, "field 'back'");
    target.back = finder.castView(view, R.id.image_back, "field 'back'");
    view = finder.findRequiredView(source, R.id.image_tips, "field 'tips'");
    target.tips = finder.castView(view, R.id.image_tips, "field 'tips'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.back = null;
    target.tips = null;
    target.rl_puzzle = null;
  }
}
