/*
 * Attaches the score picker's unit grid, song list, go button and empty hint to the fragment's
 * fields, and clears them again. bind requires each id to exist in source, failing with the quoted
 * field name otherwise, and casts each view to its field's type, including grid_unit to
 * MyGridView. unbind nulls all four fields.
 */
package com.zenvetia.meiyu.common.views;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;

public class DialogEBookFragment$$ViewBinder<T extends com.zenvetia.meiyu.common.views.DialogEBookFragment>
        implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.grid_unit, "field 'grid_unit'");
    target.grid_unit = finder.castView(view, R.id.grid_unit, "field 'grid_unit'");
    view = finder.findRequiredView(source, R.id.list_music, "field 'list_music'");
    target.list_music = finder.castView(view, R.id.list_music, "field 'list_music'");
    view = finder.findRequiredView(source, R.id.tv_goto, "field 'tv_goto'");
    target.tv_goto = finder.castView(view, R.id.tv_goto, "field 'tv_goto'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tv_no_data'");
    target.tv_no_data = finder.castView(view, R.id.tv_no_data, "field 'tv_no_data'");
  }

  @Override public void unbind(T target) {
    target.grid_unit = null;
    target.list_music = null;
    target.tv_goto = null;
    target.tv_no_data = null;
  }
}
