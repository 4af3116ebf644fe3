/*
 * Connects an ExaminationAnalysis screen to its layout. bind looks up each required view by
 * resource id in the given source, casts it to the field's type and stores it on the target. It
 * then sends taps on the look view to target.click. unbind clears the same view fields, so bind
 * has to run before the target reads them, and unbind only once the screen is finished with them.
 */
package com.zenvetia.meiyu.modules.pk.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetia.meiyu.R;

import im.dacer.androidcharts.PieView;

import simple.ppg.com.ppgsemicircle.Views.SemicircleProgressView;

public class ExaminationAnalysis$$ViewBinder<T extends ExaminationAnalysis> implements ButterKnife.ViewBinder<T> {
    public ExaminationAnalysis$$ViewBinder() {
    }

    /**
     * findRequiredView fails with an error naming the field when an id is absent from the layout,
     * and castView does the same when the found view has a different class. A layout change
     * therefore shows up here at bind time, not later as a null field.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.pie_view = (PieView) finder.castView((View) finder.findRequiredView(source, R.id.pie_view, "field 'pie_view'"), R.id.pie_view, "field 'pie_view'");
        target.socre = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.socre, "field 'socre'"), R.id.socre, "field 'socre'");
        target.num1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.num1, "field 'num1'"), R.id.num1, "field 'num1'");
        target.num2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.num2, "field 'num2'"), R.id.num2, "field 'num2'");
        target.num3 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.num3, "field 'num3'"), R.id.num3, "field 'num3'");
        target.num4 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.num4, "field 'num4'"), R.id.num4, "field 'num4'");
        target.num5 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.num5, "field 'num5'"), R.id.num5, "field 'num5'");
        target.num6 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.num6, "field 'num6'"), R.id.num6, "field 'num6'");
        target.num7 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.num7, "field 'num7'"), R.id.num7, "field 'num7'");
        target.num8 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.num8, "field 'num8'"), R.id.num8, "field 'num8'");
        target.list = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.list, "field 'list'"), R.id.list, "field 'list'");
        target.mSemicircleProgressView = (SemicircleProgressView) finder.castView((View) finder.findRequiredView(source, R.id.semicircleProgress, "field 'mSemicircleProgressView'"), R.id.semicircleProgress, "field 'mSemicircleProgressView'");
        target.textView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.textView1, "field 'textView'"), R.id.textView1, "field 'textView'");
        ((View) finder.findRequiredView(source, R.id.look, "method \'click\'")).setOnClickListener(new DebouncingOnClickListener() {
            // The look view has no field and is looked up only to attach this listener.
            // DebouncingOnClickListener drops a repeat click that arrives before the previous one
            // has been dispatched, so a double tap does not send two result requests.
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
    }

    /**
     * Sets back to null each of the thirteen fields that bind assigned, so the target stops
     * holding references to the views.
     */
    @Override
    public void unbind(T target) {
        target.pie_view = null;
        target.socre = null;
        target.num1 = null;
        target.num2 = null;
        target.num3 = null;
        target.num4 = null;
        target.num5 = null;
        target.num6 = null;
        target.num7 = null;
        target.num8 = null;
        target.list = null;
        target.mSemicircleProgressView = null;
        target.textView = null;
    }
}
