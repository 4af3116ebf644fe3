/*
 * Binds the activity's views from its layout and later releases them. bind looks up each required
 * view by resource ID in source, casts it to the field's type and stores it on the target. Three
 * tappable views also get a click listener that forwards to tabOnClick, which then dispatches on
 * the view ID: the tips image, the type/difficulty row and the grade row. unbind nulls the same
 * ten fields, so bind must run before the activity touches any of them, and nothing should read
 * them after unbind.
 */
package com.zenvetia.meiyu.modules.simulation.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.easyrecyclerview.EasyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.R;

public class RevisionExamActivity$$ViewBinder<T extends RevisionExamActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing any of these IDs fails here instead of leaving a
   * null field; the description string names the field, and the method where there is one, for
   * that failure message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.lin_exam_parent, "field 'parent'");
    target.parent = finder.castView(view, R.id.lin_exam_parent, "field 'parent'");
    view = finder.findRequiredView(source, R.id.img_review_exam_tips, "field 'tips' and method 'tabOnClick'");
    target.tips = finder.castView(view, R.id.img_review_exam_tips, "field 'tips'");
    // The debouncing listener ignores further clicks until the current one has been handled on the
    // main thread, so a quick double tap does not open two popups or dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tabOnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.lin_exam_type_diff, "field 'lin_exam_type_diff' and method 'tabOnClick'");
    target.lin_exam_type_diff = finder.castView(view, R.id.lin_exam_type_diff, "field 'lin_exam_type_diff'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tabOnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_exam_type_diff, "field 'tv_exam_type_diff'");
    target.tv_exam_type_diff = finder.castView(view, R.id.tv_exam_type_diff, "field 'tv_exam_type_diff'");
    view = finder.findRequiredView(source, R.id.img_exam_type_diff, "field 'img_exam_type_diff'");
    target.img_exam_type_diff = finder.castView(view, R.id.img_exam_type_diff, "field 'img_exam_type_diff'");
    view = finder.findRequiredView(source, R.id.lin_exam_grade, "field 'lin_exam_grade' and method 'tabOnClick'");
    target.lin_exam_grade = finder.castView(view, R.id.lin_exam_grade, "field 'lin_exam_grade'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tabOnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_exam_grade, "field 'tv_exam_grade'");
    target.tv_exam_grade = finder.castView(view, R.id.tv_exam_grade, "field 'tv_exam_grade'");
    view = finder.findRequiredView(source, R.id.img_exam_grade, "field 'img_exam_grade'");
    target.img_exam_grade = finder.castView(view, R.id.img_exam_grade, "field 'img_exam_grade'");
    view = finder.findRequiredView(source, R.id.recyclerView_exam, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView_exam, "field 'recyclerView'");
  }

  /**
   * Clears exactly the fields bind set; tabOnClick and the popups must not run after this or they
   * would meet null views.
   */
  @Override
  public void unbind(T target) {
    target.al_main = null;
    target.parent = null;
    target.tips = null;
    target.lin_exam_type_diff = null;
    target.tv_exam_type_diff = null;
    target.img_exam_type_diff = null;
    target.lin_exam_grade = null;
    target.tv_exam_grade = null;
    target.img_exam_grade = null;
    target.recyclerView = null;
  }
}
