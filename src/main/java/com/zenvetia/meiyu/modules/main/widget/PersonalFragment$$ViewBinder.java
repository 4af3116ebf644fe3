/*
 * Connects PersonalFragment to its inflated layout. bind looks up each required view by resource
 * id inside source, casts it into the matching field of target, and attaches click listeners that
 * all forward to target.click(View). unbind later clears those field references. Nineteen views
 * are stored in fields and seven get a listener; three of those seven (photo, rl_stu_number,
 * iv_set1) are also stored, while feedback, about, teacher and tel only get the listener. bind
 * must run before the fragment reads any of these fields, and after unbind they are null again.
 */
package com.zenvetia.meiyu.modules.main.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetia.meiyu.R;

/**
 * Generic over T, so the same binder serves PersonalFragment and any subclass. It assigns the
 * target's fields directly, so those fields must stay at least package-visible.
 */
public class PersonalFragment$$ViewBinder<T extends PersonalFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root that finder searches. The single local view is reused for every lookup, so
   * each listener is attached right after its own lookup, before the next lookup overwrites view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and its description
    // string names the field and method in that error. castView then casts the view to the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.photo, "field 'photo' and method 'click'");
    target.photo = finder.castView(view, R.id.photo, "field 'photo'");
    // Every listener funnels into the one click method, which switches on the view id.
    // DebouncingOnClickListener drops clicks that come in rapid succession, so a double tap opens
    // one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_sex, "field 'iv_sex'");
    target.iv_sex = finder.castView(view, R.id.iv_sex, "field 'iv_sex'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_tel, "field 'tv_tel'");
    target.tv_tel = finder.castView(view, R.id.tv_tel, "field 'tv_tel'");
    view = finder.findRequiredView(source, R.id.tv_tel_red, "field 'tv_tel_red'");
    target.tv_tel_red = finder.castView(view, R.id.tv_tel_red, "field 'tv_tel_red'");
    view = finder.findRequiredView(source, R.id.tv_account, "field 'tv_account'");
    target.tv_account = finder.castView(view, R.id.tv_account, "field 'tv_account'");
    view = finder.findRequiredView(source, R.id.rl_stu_number, "field 'rl_stu_number' and method 'click'");
    target.rl_stu_number = finder.castView(view, R.id.rl_stu_number, "field 'rl_stu_number'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_flag, "field 'iv_flag'");
    target.iv_flag = finder.castView(view, R.id.iv_flag, "field 'iv_flag'");
    view = finder.findRequiredView(source, R.id.tv_teacher, "field 'tv_teacher'");
    target.tv_teacher = finder.castView(view, R.id.tv_teacher, "field 'tv_teacher'");
    view = finder.findRequiredView(source, R.id.tv_stu_number_1, "field 'tv_stu_number_1'");
    target.tv_stu_number_1 = finder.castView(view, R.id.tv_stu_number_1, "field 'tv_stu_number_1'");
    view = finder.findRequiredView(source, R.id.tv_school, "field 'tv_school'");
    target.tv_school = finder.castView(view, R.id.tv_school, "field 'tv_school'");
    view = finder.findRequiredView(source, R.id.tv_classroom, "field 'tv_classroom'");
    target.tv_classroom = finder.castView(view, R.id.tv_classroom, "field 'tv_classroom'");
    view = finder.findRequiredView(source, R.id.tv_stu_no_red, "field 'tv_stu_no_red'");
    target.tv_stu_no_red = finder.castView(view, R.id.tv_stu_no_red, "field 'tv_stu_no_red'");
    view = finder.findRequiredView(source, R.id.tv_teacher_red, "field 'tv_teacher_red'");
    target.tv_teacher_red = finder.castView(view, R.id.tv_teacher_red, "field 'tv_teacher_red'");
    view = finder.findRequiredView(source, R.id.iv_4_iv_stu_number, "field 'iv_4_iv_stu_number'");
    target.iv_4_iv_stu_number = finder.castView(view, R.id.iv_4_iv_stu_number, "field 'iv_4_iv_stu_number'");
    view = finder.findRequiredView(source, R.id.iv_7_teacher, "field 'iv_7_teacher'");
    target.iv_7_teacher = finder.castView(view, R.id.iv_7_teacher, "field 'iv_7_teacher'");
    view = finder.findRequiredView(source, R.id.iv_set1, "field 'iv_set1' and method 'click'");
    target.iv_set1 = finder.castView(view, R.id.iv_set1, "field 'iv_set1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.music_name, "field 'music_name'");
    target.music_name = finder.castView(view, R.id.music_name, "field 'music_name'");
    view = finder.findRequiredView(source, R.id.art_name, "field 'art_name'");
    target.art_name = finder.castView(view, R.id.art_name, "field 'art_name'");
    // These four ids are wired only for clicks. Their views are not kept, so click sees them only
    // through its View argument, and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.rl_feedback, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_about, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_teacher, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_tel, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Nulls the nineteen fields that bind set, in the same order, so the fragment no longer holds
   * the layout's views. The click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.photo = null;
    target.iv_sex = null;
    target.tv_name = null;
    target.tv_tel = null;
    target.tv_tel_red = null;
    target.tv_account = null;
    target.rl_stu_number = null;
    target.iv_flag = null;
    target.tv_teacher = null;
    target.tv_stu_number_1 = null;
    target.tv_school = null;
    target.tv_classroom = null;
    target.tv_stu_no_red = null;
    target.tv_teacher_red = null;
    target.iv_4_iv_stu_number = null;
    target.iv_7_teacher = null;
    target.iv_set1 = null;
    target.music_name = null;
    target.art_name = null;
  }
}
