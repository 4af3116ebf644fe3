/*
 * Wires the five views that ErrorFragment uses for its list, pull-to-refresh and empty placeholder
 * to the fragment's fields by resource id. findRequiredView throws, with the quoted field name in
 * the message, if a view is absent, and unbind nulls every field again so the fragment keeps no
 * view references after teardown.
 */
package com.zenvetia.meiyu.modules.myLibrary.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;

public class ErrorFragment$$ViewBinder<T extends ErrorFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup pairs an id with the field it fills, so a renamed id in the layout surfaces here
    // as a bind-time failure.
    view = finder.findRequiredView(source, R.id.bgarefresh, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.bgarefresh, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.content_default, "field 'mConstraintLayout'");
    target.mConstraintLayout = finder.castView(view, R.id.content_default, "field 'mConstraintLayout'");
    view = finder.findRequiredView(source, R.id.image_nodata, "field 'imgNoData'");
    target.imgNoData = finder.castView(view, R.id.image_nodata, "field 'imgNoData'");
    view = finder.findRequiredView(source, R.id.text_nodata, "field 'tvNoData'");
    target.tvNoData = finder.castView(view, R.id.text_nodata, "field 'tvNoData'");
  }

  @Override
  public void unbind(T target) {
    target.refreshLayout = null;
    target.recyclerView = null;
    target.mConstraintLayout = null;
    target.imgNoData = null;
    target.tvNoData = null;
  }
}
