/*
 * Binds AcademicRecordsNewActivity's toolbar title, two LinearLayout containers and two
 * MyRecycleView lists by id through ButterKnife, and unbind sets them back to null. The ids and
 * field names differ. toolbar_title_left fills toolbar_title, content1 and content2 fill
 * mLinearGradeTotal and mLinearStatisticalChart, and myrecycleView1 and myrecycleView2 fill the
 * two lists.
 */
package com.zenvetia.meiyu.modules.archive.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.easyrecyclerview.MyRecycleView;
import com.zenvetia.meiyu.R;

public class AcademicRecordsNewActivity$$ViewBinder<T extends AcademicRecordsNewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The message string names the field, not the id, so an error for a missing view reports
        // toolbar_title.
        view = finder.findRequiredView(source, R.id.toolbar_title_left, "field 'toolbar_title'");
        target.toolbar_title = finder.castView(view, R.id.toolbar_title_left, "field 'toolbar_title'");
        view = finder.findRequiredView(source, R.id.content1, "field 'mLinearGradeTotal'");
        target.mLinearGradeTotal = finder.castView(view, R.id.content1, "field 'mLinearGradeTotal'");
        view = finder.findRequiredView(source, R.id.content2, "field 'mLinearStatisticalChart'");
        target.mLinearStatisticalChart = finder.castView(view, R.id.content2, "field 'mLinearStatisticalChart'");
        view = finder.findRequiredView(source, R.id.myrecycleView1, "field 'mRecycleGradeTotal'");
        target.mRecycleGradeTotal = finder.castView(view, R.id.myrecycleView1, "field 'mRecycleGradeTotal'");
        view = finder.findRequiredView(source, R.id.myrecycleView2, "field 'mRecycleRecordsStatist'");
        target.mRecycleRecordsStatist = finder.castView(view, R.id.myrecycleView2, "field 'mRecycleRecordsStatist'");
    }

    @Override
    public void unbind(T target) {
        target.toolbar_title = null;
        target.mLinearGradeTotal = null;
        target.mLinearStatisticalChart = null;
        target.mRecycleGradeTotal = null;
        target.mRecycleRecordsStatist = null;
    }
}
