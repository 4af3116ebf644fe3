/*
 * Wires the views of ScantronFragment. bind looks up the two list views and the two section
 * headers by id in source. It casts the lists to MyListView and stores the headers as plain View,
 * all in package-private fields. Each lookup is required and fails, naming the quoted field, when
 * the id is absent. unbind sets all four fields to null.
 */
package com.zenvetia.meiyu.modules.practice.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.MyListView;

public class ScantronFragment$$ViewBinder<T extends com.zenvetia.meiyu.modules.practice.widget.ScantronFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_scantron_music, "field 'lv_scantron_music'");
    target.lv_scantron_music = (MyListView) finder.castView(view, R.id.lv_scantron_music, "field 'lv_scantron_music'");
    view = finder.findRequiredView(source, R.id.lv_scantron_painting, "field 'lv_scantron_painting'");
    target.lv_scantron_painting = (MyListView) finder.castView(view, R.id.lv_scantron_painting, "field 'lv_scantron_painting'");
    view = finder.findRequiredView(source, R.id.fl_music, "field 'fl_music'");
    target.fl_music = view;
    view = finder.findRequiredView(source, R.id.fl_painting, "field 'fl_painting'");
    target.fl_painting = view;
  }

  @Override
  public void unbind(T target) {
    target.lv_scantron_music = null;
    target.lv_scantron_painting = null;
    target.fl_music = null;
    target.fl_painting = null;
  }
}
