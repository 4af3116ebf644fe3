/*
 * Puts the detail screen's views into the fields of an ActiveDetailActivity and wires its one
 * click handler. bind looks up each view by resource id in the given source, casts it to the
 * field's type and stores it on target. It then attaches a debounced listener to the state button
 * that forwards taps to target.click. unbind sets every field bind filled back to null. bind must
 * run after the layout exists in source, since every lookup is a required one.
 */
package com.zenvetia.meiyu.modules.archive.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetia.meiyu.R;

/**
 * Generic over T, so a subclass of ActiveDetailActivity is bound by the same code; every write
 * goes through the target parameter.
 */
public class ActiveDetailActivity$$ViewBinder<T extends ActiveDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * If an id is absent from source, findRequiredView throws, and its message includes the
   * description string, so a layout missing any of these ids stops binding at that field. castView
   * likewise fails when the view is not of the field's declared type.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // A single scratch variable is reused for each lookup. Only its last value, the button, is
    // used again after its own pair of lines, for the listener.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'tvToolbarTitle'");
    target.tvToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'tvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.textView1, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.textView1, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.imageView1, "field 'imgDetail'");
    target.imgDetail = finder.castView(view, R.id.imageView1, "field 'imgDetail'");
    view = finder.findRequiredView(source, R.id.textView2, "field 'tvActiveInfo'");
    target.tvActiveInfo = finder.castView(view, R.id.textView2, "field 'tvActiveInfo'");
    view = finder.findRequiredView(source, R.id.textView3, "field 'tvRequirements'");
    target.tvRequirements = finder.castView(view, R.id.textView3, "field 'tvRequirements'");
    view = finder.findRequiredView(source, R.id.textView4, "field 'tvRecruitmentScope'");
    target.tvRecruitmentScope = finder.castView(view, R.id.textView4, "field 'tvRecruitmentScope'");
    view = finder.findRequiredView(source, R.id.textView5, "field 'tvRecruitmentNumber'");
    target.tvRecruitmentNumber = finder.castView(view, R.id.textView5, "field 'tvRecruitmentNumber'");
    view = finder.findRequiredView(source, R.id.textView6, "field 'tvActiveTime'");
    target.tvActiveTime = finder.castView(view, R.id.textView6, "field 'tvActiveTime'");
    view = finder.findRequiredView(source, R.id.textView7, "field 'tvDeadline'");
    target.tvDeadline = finder.castView(view, R.id.textView7, "field 'tvDeadline'");
    view = finder.findRequiredView(source, R.id.textView8, "field 'tvSponsor'");
    target.tvSponsor = finder.castView(view, R.id.textView8, "field 'tvSponsor'");
    // Both grids are the same MyRecycleView type. The activity uses myRecycleView1 for the
    // activity's extra images and myRecycleView2 for the uploaded archive files.
    view = finder.findRequiredView(source, R.id.myRecycleView1, "field 'myRecycleView1'");
    target.myRecycleView1 = finder.castView(view, R.id.myRecycleView1, "field 'myRecycleView1'");
    view = finder.findRequiredView(source, R.id.linearLayout1, "field 'mLinearLayout'");
    target.mLinearLayout = finder.castView(view, R.id.linearLayout1, "field 'mLinearLayout'");
    view = finder.findRequiredView(source, R.id.linearLayout2, "field 'mLinearApplyReason'");
    target.mLinearApplyReason = finder.castView(view, R.id.linearLayout2, "field 'mLinearApplyReason'");
    view = finder.findRequiredView(source, R.id.textView9, "field 'tvApplyReason'");
    target.tvApplyReason = finder.castView(view, R.id.textView9, "field 'tvApplyReason'");
    view = finder.findRequiredView(source, R.id.linearLayout3, "field 'mLinearUploadArchives'");
    target.mLinearUploadArchives = finder.castView(view, R.id.linearLayout3, "field 'mLinearUploadArchives'");
    view = finder.findRequiredView(source, R.id.myRecycleView2, "field 'myRecycleView2'");
    target.myRecycleView2 = finder.castView(view, R.id.myRecycleView2, "field 'myRecycleView2'");
    view = finder.findRequiredView(source, R.id.linearLayout4, "field 'mLinearAttendance'");
    target.mLinearAttendance = finder.castView(view, R.id.linearLayout4, "field 'mLinearAttendance'");
    view = finder.findRequiredView(source, R.id.textView10, "field 'tvAttendance'");
    target.tvAttendance = finder.castView(view, R.id.textView10, "field 'tvAttendance'");
    view = finder.findRequiredView(source, R.id.textView11, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.textView11, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.linearLayout5, "field 'mLinearTeacherRemark'");
    target.mLinearTeacherRemark = finder.castView(view, R.id.linearLayout5, "field 'mLinearTeacherRemark'");
    view = finder.findRequiredView(source, R.id.textView12, "field 'tvTeacherRemark'");
    target.tvTeacherRemark = finder.castView(view, R.id.textView12, "field 'tvTeacherRemark'");
    // The description names both the field and the click method, so a missing button reports both
    // uses. The view found here receives the listener below.
    view = finder.findRequiredView(source, R.id.button1, "field 'btnActState' and method 'click'");
    target.btnActState = finder.castView(view, R.id.button1, "field 'btnActState'");
    // ButterKnife's debouncing listener drops rapid repeat taps. This matters because click opens
    // another screen and finishes this one, so a double tap must not run it twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed through so that click can compare its id with R.id.button1.
        target.click(clickedView);
      }
    });
  }

  /**
   * Only the fields are cleared here. The click listener set in bind stays attached to the button
   * view.
   */
  @Override
  public void unbind(T target) {
    target.tvToolbarTitle = null;
    target.tvTitle = null;
    target.imgDetail = null;
    target.tvActiveInfo = null;
    target.tvRequirements = null;
    target.tvRecruitmentScope = null;
    target.tvRecruitmentNumber = null;
    target.tvActiveTime = null;
    target.tvDeadline = null;
    target.tvSponsor = null;
    target.myRecycleView1 = null;
    target.mLinearLayout = null;
    target.mLinearApplyReason = null;
    target.tvApplyReason = null;
    target.mLinearUploadArchives = null;
    target.myRecycleView2 = null;
    target.mLinearAttendance = null;
    target.tvAttendance = null;
    target.tvScore = null;
    target.mLinearTeacherRemark = null;
    target.tvTeacherRemark = null;
    target.btnActState = null;
  }
}
