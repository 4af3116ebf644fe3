/*
 * Binds the views of AcademicRecordsDetailActivity to its fields through ButterKnife and clears
 * them again. bind looks up each required id in the source, casts it to the field's type and
 * stores it. unbind sets the same four fields back to null, so the target holds no views once it
 * is torn down.
 */
package com.zenvetia.meiyu.modules.archive.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.easyrecyclerview.EasyRecyclerView;
import com.zenvetia.meiyu.R;

public class AcademicRecordsDetailActivity$$ViewBinder<T extends AcademicRecordsDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.tv_acade_record_seme, "field 'tv_acade_record_seme'");
        target.tv_acade_record_seme = finder.castView(view, R.id.tv_acade_record_seme, "field 'tv_acade_record_seme'");
        view = finder.findRequiredView(source, R.id.tv_acade_record_total, "field 'tv_acade_record_total'");
        target.tv_acade_record_total = finder.castView(view, R.id.tv_acade_record_total, "field 'tv_acade_record_total'");
        // The divider is kept as a plain View, so it is stored without a cast.
        view = finder.findRequiredView(source, R.id.line, "field 'line'");
        target.line = view;
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.tv_acade_record_seme = null;
        target.tv_acade_record_total = null;
        target.line = null;
    }
}
