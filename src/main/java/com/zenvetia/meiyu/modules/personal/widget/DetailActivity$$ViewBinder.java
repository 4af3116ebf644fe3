/*
 * Connects DetailActivity to its inflated layout. bind looks up each view the activity uses by
 * resource id, casts it to the field's type and stores it in the activity's fields. It then hooks
 * eight clickable rows to the activity's single click(View) handler. unbind clears the same view
 * fields afterward. The activity reads these fields in its setup code and callbacks, so bind must
 * finish before any of that code runs.
 */
package com.zenvetia.meiyu.modules.personal.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.R;

/**
 * <p/>
 * DetailActivity$$ViewBinder
 * <p/>
 */

public class DetailActivity$$ViewBinder<T extends DetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView call fails with an error naming the quoted field or method when the id
     * is missing from source, so every id listed here must exist in the layout. castView likewise
     * fails when the view has a different type.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The quoted description, passed twice, is used only in error messages and has no effect
        // when the view is found.
        target.al_main = (AppBarLayout) finder.castView((View) finder.findRequiredView(source, R.id.al_main, "field 'al_main'"),
                R.id.al_main, "field 'al_main'");
        target.tv_grade_term = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_grade_term, "field " +
                "'tv_grade_term'"), R.id.tv_grade_term,
                "field 'tv_grade_term'");
        target.tv_teacher = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_teacher, "field 'tv_teacher'"),
                R.id.tv_teacher, "field " +
                        "'tv_teacher'");
        target.tv_sex = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sex, "field 'tv_sex'"),
                R.id.tv_sex, "field " +
                        "'tv_sex'");
        // photo is cast to SimpleDraweeView, so the layout's photo view must have that type or
        // castView fails.
        target.photo = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.photo, "field 'photo'"), R.id.photo, "field" +
                " 'photo'");
        target.tv_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'"), R.id
                .tv_name, "field " +
                "'tv_name'");
        target.tv_account = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_account, "field 'tv_account'"),
                R.id.tv_account, "field " +
                        "'tv_account'");
        target.tv_stu_number = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_stu_number, "field " +
                "'tv_stu_number'"), R.id.tv_stu_number, "field 'tv_stu_number'");
        target.tv_school = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_school, "field 'tv_school'"),
                R.id.tv_school, "field " +
                        "'tv_school'");
        target.tv_classroom = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_classroom, "field " +
                "'tv_classroom'"), R.id.tv_classroom, "field 'tv_classroom'");

        // The three red marker views are bound like the rest. The activity switches their
        // visibility to flag a missing school, student number or teacher.
        target.tv_school_red = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_school_red, "field " +
                "'tv_school_red'"), R.id.tv_school_red, "field 'tv_school_red'");
        target.tv_stu_no_red = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_stu_no_red, "field " +
                "'tv_stu_no_red'"), R.id.tv_stu_no_red, "field 'tv_stu_no_red'");
        target.tv_teacher_red = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_teacher_red, "field " +
                "'tv_teacher_red'"), R.id.tv_teacher_red, "field 'tv_teacher_red'");

        // One local is reused for every row because only the listener registration needs it; the
        // row views are not kept as fields.
        View view;
        view = (View) finder.findRequiredView(source, R.id.rl_photo, "method 'click'");
        // Each row gets its own debouncing listener that forwards the clicked view to
        // target.click, where a switch on the view id picks the action. The debouncing listener
        // filters rapid repeated taps so that one tap does not start two actions.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_name, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_sex, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_account, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_stu_number, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_school, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_grade_term, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_teacher, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    /**
     * Nulls the fields set in bind so the activity stops holding its views. The click listeners
     * set on the rows are left in place.
     */
    @Override
    public void unbind(T target) {
        target.al_main = null;
        target.tv_grade_term = null;
        target.tv_teacher = null;
        target.tv_sex = null;
        target.photo = null;
        target.tv_name = null;
        target.tv_account = null;
        target.tv_stu_number = null;
        target.tv_school = null;
        target.tv_classroom = null;

        target.tv_school_red = null;
        target.tv_stu_no_red = null;
        target.tv_teacher_red = null;
    }
}
