/*
 * Wires the fragment's layout into its package-visible view fields. bind looks up each required
 * view by resource id in the given source, casts it to the field's type and stores it. It also
 * hooks the two tab containers to the fragment's tabOnClick through debouncing listeners. unbind
 * clears the same eight fields so the fragment no longer holds the views after teardown.
 */
package com.zenvetia.meiyu.modules.main.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetia.meiyu.R;

public class ReviewFragment$$ViewBinder<T extends ReviewFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the source, so
    // every id used here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.main, "field 'parent'");
    target.parent = finder.castView(view, R.id.main, "field 'parent'");
    view = finder.findRequiredView(source, R.id.recyclerview_review_unit, "field 'unitRecyclerView'");
    target.unitRecyclerView = finder.castView(view, R.id.recyclerview_review_unit, "field 'unitRecyclerView'");
    view = finder.findRequiredView(source, R.id.lin_review_question, "field 'lin_review_question' and method 'tabOnClick'");
    target.lin_review_question = finder.castView(view, R.id.lin_review_question, "field 'lin_review_question'");
    // Both tab containers share one handler, and tabOnClick tells them apart by the clicked view's
    // id; the debouncing wrapper drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tabOnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_review_question_num, "field 'questionNum'");
    target.questionNum = finder.castView(view, R.id.tv_review_question_num, "field 'questionNum'");
    view = finder.findRequiredView(source, R.id.lin_review_grade, "field 'lin_review_grade' and method 'tabOnClick'");
    target.lin_review_grade = finder.castView(view, R.id.lin_review_grade, "field 'lin_review_grade'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tabOnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_review_grade, "field 'gradeSemester'");
    target.gradeSemester = finder.castView(view, R.id.tv_review_grade, "field 'gradeSemester'");
    view = finder.findRequiredView(source, R.id.img_review_question, "field 'questionDownUp'");
    target.questionDownUp = finder.castView(view, R.id.img_review_question, "field 'questionDownUp'");
    view = finder.findRequiredView(source, R.id.img_review_grade, "field 'gradeDownUp'");
    target.gradeDownUp = finder.castView(view, R.id.img_review_grade, "field 'gradeDownUp'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields assigned in bind are cleared here; the click listeners stay set on the views
    // themselves.
    target.parent = null;
    target.unitRecyclerView = null;
    target.lin_review_question = null;
    target.questionNum = null;
    target.lin_review_grade = null;
    target.gradeSemester = null;
    target.questionDownUp = null;
    target.gradeDownUp = null;
  }
}
