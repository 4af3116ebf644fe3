/*
 * Binds the three views the review fragment uses, looked up by resource id: bind finds each
 * required view under source, casts it to the field's type and stores it on the target, and the
 * quoted field name labels any lookup or cast failure.
 */
package com.zenvetia.meiyu.modules.main.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.easyrecyclerview.EasyRecyclerView;
import com.zenvetia.meiyu.R;

public class ExpandReviewFragment$$ViewBinder<T extends ExpandReviewFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecycleView'");
    target.mRecycleView = (EasyRecyclerView) finder.castView(view, R.id.recyclerView, "field 'mRecycleView'");
    view = finder.findRequiredView(source, R.id.image_nodata, "field 'imgNoData'");
    target.imgNoData = (ImageView) finder.castView(view, R.id.image_nodata, "field 'imgNoData'");
    view = finder.findRequiredView(source, R.id.text_nodata, "field 'tvNoData'");
    target.tvNoData = (TextView) finder.castView(view, R.id.text_nodata, "field 'tvNoData'");
  }

  /**
   * Nulling the three fields means the target keeps no view references after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.mRecycleView = null;
    target.imgNoData = null;
    target.tvNoData = null;
  }
}
