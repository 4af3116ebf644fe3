/*
 * Wires ExtraScreenActivity's layout into the activity. bind looks up seven views by resource id
 * and stores them in the activity's fields. It then attaches one shared handler, click(View), to
 * eight clickable views. unbind clears those seven fields, but the click listeners stay on the
 * views. bind must run after the layout is inflated, because every lookup here is required.
 */
package com.zenvetia.meiyu.modules.performance.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.R;

/**
 * Generic over T so the binder also accepts subclasses of ExtraScreenActivity. It assigns the
 * activity's fields directly, which is why those fields are not private.
 */
public class ExtraScreenActivity$$ViewBinder<T extends ExtraScreenActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each value is used only until the next
    // findRequiredView call.
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source. A
    // layout missing any of these ids therefore stops binding at that point instead of leaving a
    // null field.
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
    // The field name and the id differ here: toolbar_title is bound to R.id.toolbar_title_left.
    view = finder.findRequiredView(source, R.id.toolbar_title_left, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title_left, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.textView1, "field 'tvSubject'");
    target.tvSubject = finder.castView(view, R.id.textView1, "field 'tvSubject'");
    view = finder.findRequiredView(source, R.id.textView2, "field 'tvTextbookVersion'");
    target.tvTextbookVersion = finder.castView(view, R.id.textView2, "field 'tvTextbookVersion'");
    view = finder.findRequiredView(source, R.id.textView3, "field 'tvApplicaGrade'");
    target.tvApplicaGrade = finder.castView(view, R.id.textView3, "field 'tvApplicaGrade'");
    view = finder.findRequiredView(source, R.id.textView4, "field 'tvApplicaEmester'");
    target.tvApplicaEmester = finder.castView(view, R.id.textView4, "field 'tvApplicaEmester'");
    view = finder.findRequiredView(source, R.id.textView5, "field 'tvLearnTime'");
    target.tvLearnTime = finder.castView(view, R.id.textView5, "field 'tvLearnTime'");
    // All eight listeners forward to the same target.click, which tells the views apart by
    // getId(). DebouncingOnClickListener drops a click that follows another too quickly, on top of
    // the activity's own fast-click check.
    view = finder.findRequiredView(source, R.id.linearLayout1, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linearLayout2, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linearLayout3, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linearLayout4, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linearLayout5, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button1, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.radioButton1, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.radioButton2, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Only the seven field references are nulled; the listeners set in bind are not removed.
   */
  @Override
  public void unbind(T target) {
    target.al_main = null;
    target.toolbar_title = null;
    target.tvSubject = null;
    target.tvTextbookVersion = null;
    target.tvApplicaGrade = null;
    target.tvApplicaEmester = null;
    target.tvLearnTime = null;
  }
}
