/*
 * Puts the activity-center fragment's list and its empty-state image and text into the fragment's
 * fields. Each lookup is required and typed, so a missing or mistyped id stops binding with an
 * error naming the field. unbind sets all three fields back to null.
 */
package com.zenvetia.meiyu.modules.archive.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;

public class ActiveFragment$$ViewBinder<T extends ActiveFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecycleView'");
    target.mRecycleView = finder.castView(view, R.id.recyclerView, "field 'mRecycleView'");
    view = finder.findRequiredView(source, R.id.image_nodata, "field 'imgNoData'");
    target.imgNoData = finder.castView(view, R.id.image_nodata, "field 'imgNoData'");
    view = finder.findRequiredView(source, R.id.text_nodata, "field 'tvNoData'");
    target.tvNoData = finder.castView(view, R.id.text_nodata, "field 'tvNoData'");
  }

  @Override
  public void unbind(T target) {
    target.mRecycleView = null;
    target.imgNoData = null;
    target.tvNoData = null;
  }
}
