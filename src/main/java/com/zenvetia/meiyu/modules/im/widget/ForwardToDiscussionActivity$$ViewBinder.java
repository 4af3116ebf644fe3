/*
 * Binds the activity's three view fields to views looked up by id in the source, and clears those
 * fields again on unbind.
 */
package com.zenvetia.meiyu.modules.im.widget;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.ButterKnife;

import com.easyrecyclerview.EasyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.R;

public class ForwardToDiscussionActivity$$ViewBinder<T extends ForwardToDiscussionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent. castView then
    // converts the view to the field's declared type: AppBarLayout, EasyRecyclerView or
    // CoordinatorLayout.
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.recyclerView_forward, "field 'recyclerView_forward'");
    target.recyclerView_forward = finder.castView(view, R.id.recyclerView_forward, "field 'recyclerView_forward'");
    view = finder.findRequiredView(source, R.id.parent_view, "field 'parent_view'");
    target.parent_view = finder.castView(view, R.id.parent_view, "field 'parent_view'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the target's view fields are null, so the target must not touch them again.
    target.al_main = null;
    target.recyclerView_forward = null;
    target.parent_view = null;
  }
}
