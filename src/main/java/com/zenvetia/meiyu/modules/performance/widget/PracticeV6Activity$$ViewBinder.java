/*
 * Connects PracticeV6Activity's annotated fields and its click handler to the inflated layout.
 * bind looks up each view by id in the source, casts it to the field's type and stores it on the
 * target, and unbind clears those fields again. The four tab views al1 to al4 and the tv_bound
 * view all forward clicks to the single target.click method, which tells them apart by view id.
 * bind must run after the layout is set, since every lookup here is required.
 */
package com.zenvetia.meiyu.modules.performance.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetia.meiyu.R;

public class PracticeV6Activity$$ViewBinder<T extends PracticeV6Activity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the field if the id is absent from the
        // layout, so every id listed here must exist in the inflated view.
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
        target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.al1, "field 'al1' and method 'click'");
        target.al1 = finder.castView(view, R.id.al1, "field 'al1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = finder.findRequiredView(source, R.id.al2, "field 'al2' and method 'click'");
        target.al2 = finder.castView(view, R.id.al2, "field 'al2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = finder.findRequiredView(source, R.id.al3, "field 'al3' and method 'click'");
        target.al3 = finder.castView(view, R.id.al3, "field 'al3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = finder.findRequiredView(source, R.id.al4, "field 'al4' and method 'click'");
        target.al4 = finder.castView(view, R.id.al4, "field 'al4'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        // tv_bound is wired only to click and has no field, so unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.tv_bound, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    /**
     * Only the fields are nulled; the click listeners stay attached to the views.
     */
    @Override
    public void unbind(T target) {
        target.toolbar_title = null;
        target.mToolbar = null;
        target.al1 = null;
        target.al2 = null;
        target.al3 = null;
        target.al4 = null;
        target.recyclerView = null;
    }
}
