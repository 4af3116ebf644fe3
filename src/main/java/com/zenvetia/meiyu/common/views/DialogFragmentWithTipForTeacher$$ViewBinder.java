/*
 * Connects the teacher dialog's four view fields to its layout for ButterKnife, and clears them in
 * unbind. bind finds each id, casts the view into the matching field, and routes taps on the
 * confirm button to the dialog's click method. It must run before initView, which writes to every
 * one of these fields.
 */
package com.zenvetia.meiyu.common.views;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetia.meiyu.R;

public class DialogFragmentWithTipForTeacher$$ViewBinder<T extends DialogFragmentWithTipForTeacher> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with this description when the id is missing from the layout.
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'click'");
        target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
        // The listener is attached before view is reused for the next lookup; a rapid second tap
        // is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_music_teacher, "field 'tv_music_teacher'");
        target.tv_music_teacher = finder.castView(view, R.id.tv_music_teacher, "field 'tv_music_teacher'");
        view = finder.findRequiredView(source, R.id.tv_art_teacher, "field 'tv_art_teacher'");
        target.tv_art_teacher = finder.castView(view, R.id.tv_art_teacher, "field 'tv_art_teacher'");
        view = finder.findRequiredView(source,R.id.text_title,"field 'text_title'");
        target.text_title = finder.castView(view,R.id.text_title,"field 'text_title'");
    }

    @Override
    public void unbind(T target) {
        // Once cleared, the views can be released, and the dialog must not reach them through
        // these fields.
        target.tv_right = null;
        target.tv_music_teacher = null;
        target.tv_art_teacher = null;
        target.text_title = null;
    }
}
