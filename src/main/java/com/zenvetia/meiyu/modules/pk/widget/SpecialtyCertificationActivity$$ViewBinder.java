/*
 * Binds the certification list screen's views to the activity's fields and wires its add button.
 * bind finds the recycler, the empty-state image and the empty-state text by id, casts each to its
 * field's type and assigns it. It also attaches a debounced click listener that forwards taps on
 * img_add to the activity's click method. unbind nulls the three fields but leaves the listener on
 * the view.
 */
package com.zenvetia.meiyu.modules.pk.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.easyrecyclerview.EasyRecyclerView;
import com.zenvetia.meiyu.R;

public class SpecialtyCertificationActivity$$ViewBinder<T extends com.zenvetia.meiyu.modules.pk.widget.SpecialtyCertificationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = (EasyRecyclerView) finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.image_nodata, "field 'imgNoData'");
    target.imgNoData = (ImageView) finder.castView(view, R.id.image_nodata, "field 'imgNoData'");
    view = finder.findRequiredView(source, R.id.text_nodata, "field 'tvNoData'");
    target.tvNoData = (TextView) finder.castView(view, R.id.text_nodata, "field 'tvNoData'");
    // The add button is looked up only to attach the listener and is never stored on the target.
    view = finder.findRequiredView(source, R.id.img_add, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.imgNoData = null;
    target.tvNoData = null;
  }
}
