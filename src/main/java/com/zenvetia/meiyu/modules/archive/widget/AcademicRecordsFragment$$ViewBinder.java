/*
 * Binds AcademicRecordsFragment's two LinearLayout containers, content1 and content2, by id
 * through ButterKnife, and fails if either is missing from the view. unbind sets both fields back
 * to null.
 */
package com.zenvetia.meiyu.modules.archive.widget;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;

public class AcademicRecordsFragment$$ViewBinder<T extends AcademicRecordsFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.content1, "field 'content1'");
        target.content1 = finder.castView(view, R.id.content1, "field 'content1'");
        view = finder.findRequiredView(source, R.id.content2, "field 'content2'");
        target.content2 = finder.castView(view, R.id.content2, "field 'content2'");
    }

    @Override
    public void unbind(T target) {
        target.content1 = null;
        target.content2 = null;
    }
}
