/*
 * Binds the activity's view fields from its layout: each field is looked up by id, cast to its
 * declared type and assigned, and unbind sets both fields to null so the target no longer holds
 * the views.
 */
package com.zenvetia.meiyu.modules.myHomeWork.widget;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.easyrecyclerview.EasyRecyclerView;
import com.zenvetia.meiyu.R;

public class MyYearGrowthActivity$$ViewBinder<T extends MyYearGrowthActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field in the error raised when the id is absent from
        // the layout.
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = (EasyRecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.fl_head, "field 'fl_head'");
        target.fl_head = (FrameLayout) finder.castView(view, R.id.fl_head, "field 'fl_head'");
    }

    @Override public void unbind(T target) {
        target.recyclerView = null;
        target.fl_head = null;
    }
}
