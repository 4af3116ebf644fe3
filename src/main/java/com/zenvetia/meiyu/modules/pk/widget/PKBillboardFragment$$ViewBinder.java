/*
 * Binds one ranking page's views into a PKBillboardFragment. bind finds each required view by id
 * in source and casts it to the field's type. unbind sets all five fields back to null, so the
 * fragment no longer holds them.
 */
package com.zenvetia.meiyu.modules.pk.widget;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.easyrecyclerview.EasyRecyclerView;
import com.zenvetia.meiyu.R;

public class PKBillboardFragment$$ViewBinder<T extends com.zenvetia.meiyu.modules.pk.widget.PKBillboardFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The cast is to EasyRecyclerView, which provides the setAdapterWithProgress and showEmpty
    // that the fragment calls.
    view = finder.findRequiredView(source, R.id.recyclerView_pk, "field 'recyclerView_pk'");
    target.recyclerView_pk = (EasyRecyclerView) finder.castView(view, R.id.recyclerView_pk, "field 'recyclerView_pk'");
    view = finder.findRequiredView(source, R.id.nodata_RL, "field 'nodata_RL'");
    target.nodata_RL = (RelativeLayout) finder.castView(view, R.id.nodata_RL, "field 'nodata_RL'");
    view = finder.findRequiredView(source, R.id.no_data_tv, "field 'no_data_tv'");
    target.no_data_tv = (TextView) finder.castView(view, R.id.no_data_tv, "field 'no_data_tv'");
    view = finder.findRequiredView(source, R.id.tv_room, "field 'tv_room'");
    target.tv_room = (TextView) finder.castView(view, R.id.tv_room, "field 'tv_room'");
    view = finder.findRequiredView(source, R.id.tv_region, "field 'tv_region'");
    target.tv_region = (TextView) finder.castView(view, R.id.tv_region, "field 'tv_region'");
  }

  /**
   * Clears exactly the fields bind set, so they only hold views between bind and this call.
   */
  @Override
  public void unbind(T target) {
    target.recyclerView_pk = null;
    target.nodata_RL = null;
    target.no_data_tv = null;
    target.tv_room = null;
    target.tv_region = null;
  }
}
