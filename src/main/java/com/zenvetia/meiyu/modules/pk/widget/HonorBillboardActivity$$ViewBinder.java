/*
 * Binds the three annotated view fields of HonorBillboardActivity. bind looks each view up by id
 * in source, failing through the finder if it is absent, and casts it into the field. unbind
 * clears the same fields so the views are no longer held.
 */
package com.zenvetia.meiyu.modules.pk.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;

public class HonorBillboardActivity$$ViewBinder<T extends HonorBillboardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_share, "field 'image_share'");
    target.image_share = finder.castView(view, R.id.image_share, "field 'image_share'");
    view = finder.findRequiredView(source, R.id.tv_honor, "field 'tv_honor'");
    target.tv_honor = finder.castView(view, R.id.tv_honor, "field 'tv_honor'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.image_share = null;
    target.tv_honor = null;
    target.recyclerView = null;
  }
}
