/*
 * Binds views from the analysis screen's layout into the activity's package-private fields through
 * ButterKnife's finder. bind looks up each required id, casts it to the field's type and assigns
 * it. It also wires two listeners: touches on the remark text go to the activity's onTouchEvent,
 * and clicks on the look button go to its click method. unbind sets the same fields back to null.
 */
package com.zenvetia.meiyu.modules.pk.widget;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetia.meiyu.R;

import im.dacer.androidcharts.PieView;

import simple.ppg.com.ppgsemicircle.Views.SemicircleProgressView;

public class PracticeAnalysisActivity$$ViewBinder<T extends com.zenvetia.meiyu.modules.pk.widget.PracticeAnalysisActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted description when the id is absent, and castView
    // reports it when the view has the wrong type, so both calls carry the same text.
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
    // One local is reused for the two ids that need listeners, because each needs the view after
    // its field is set.
    View view;
    // The description names both the field and the method, since this single lookup serves the
    // field assignment and the touch listener.
    view = (View) finder.findRequiredView(source, R.id.textView12, "field 'tvTeacherRemark' and method 'onTouchEvent'");
    target.tvTeacherRemark = (TextView) finder.castView(view, R.id.textView12, "field 'tvTeacherRemark'");
    view.setOnTouchListener(
      new View.OnTouchListener() {
        @Override public boolean onTouch(View v, MotionEvent event) {
          // The listener returns whatever the activity's handler returns; returning false lets the
          // TextView's own touch handling, including scrolling, still run.
          return target.onTouchEvent(v, event);
        }
      });
    target.correct = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.correct, "field 'correct'"), R.id.correct, "field 'correct'");
    target.list = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.list, "field 'list'"), R.id.list, "field 'list'");
    target.mSemicircleProgress = (SemicircleProgressView) finder.castView((View) finder.findRequiredView(source, R.id.semicircleProgress, "field 'mSemicircleProgress'"), R.id.semicircleProgress, "field 'mSemicircleProgress'");
    // This id has no field, so the view is looked up only to attach the click listener.
    view = (View) finder.findRequiredView(source, R.id.look, "method 'click'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        // ButterKnife's DebouncingOnClickListener drops a click that arrives right after an
        // earlier one, so rapid taps do not send repeated requests.
        @Override
        public void doClick(
          View v
        ) {
          target.click(v);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the touch and click listeners set in bind stay on their
    // views.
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
    target.tvTeacherRemark = null;
    target.correct = null;
    target.list = null;
    target.mSemicircleProgress = null;
  }
}
