/*
 * Binds ZoneActivityFragment's recyclerView field to the view with the recyclerView id, failing if
 * that view is missing or is not an EasyRecyclerView, and nulls the field on unbind.
 */
package com.zenvetia.meiyu.modules.archive.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.easyrecyclerview.EasyRecyclerView;
import com.zenvetia.meiyu.R;

public class ZoneActivityFragment$$ViewBinder<T extends ZoneActivityFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.<EasyRecyclerView>castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
