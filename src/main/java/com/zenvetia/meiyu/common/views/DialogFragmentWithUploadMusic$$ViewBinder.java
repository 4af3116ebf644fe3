package com.zenvetia.meiyu.common.views;

import android.view.View;

import butterknife.ButterKnife;

import com.easyrecyclerview.EasyRecyclerView;
import com.zenvetia.meiyu.R;

public class DialogFragmentWithUploadMusic$$ViewBinder<T extends com.zenvetia.meiyu.common.views.DialogFragmentWithUploadMusic> implements ButterKnife.ViewBinder<T> {
  /** Finds existing views within the specified {@link ButterKnife.Finder} and binds them to the target's fields. */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws if the layout has no R.id.recyclerView, and castView throws if that
    // view is not an EasyRecyclerView.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (EasyRecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  /** Resets {@link android.view.View} fields of the target object. */
  @Override public void unbind(T target) {
    // Clears the field so the view is not held after teardown.
    target.recyclerView = null;
  }
}
