/*
 * Binds ScoreInfoActivity's annotated views and its click handler. bind looks up each view by id
 * in the given source and stores it in the matching package-visible field of the target. For every
 * id in the activity's @OnClick list, bind also attaches a listener that forwards to target.click.
 * unbind clears the stored fields so the target stops holding the views. The ids and field names
 * here must stay in step with the @Bind and @OnClick annotations in ScoreInfoActivity.
 */
package com.zenvetia.meiyu.modules.archive.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetia.meiyu.R;

/**
 * The generic bound lets ButterKnife use this binder for ScoreInfoActivity and any subclass, since
 * every field and the click method written here are declared on ScoreInfoActivity.
 */
public class ScoreInfoActivity$$ViewBinder<T extends ScoreInfoActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup uses findRequiredView, so binding fails if the layout lacks any of these ids.
     * The quoted description only names the field or method in that failure's message and does not
     * affect behaviour.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each listener captures target rather than view, so
        // reassigning view later does not change the earlier listeners.
        View view;
        view = finder.findRequiredView(source, R.id.textView1, "field 'tvGrade'");
        // castView converts the found view to the field's declared type, TextView here, and uses
        // the description again only in the error raised when the types do not match.
        target.tvGrade = finder.castView(view, R.id.textView1, "field 'tvGrade'");
        view = finder.findRequiredView(source, R.id.textView2, "field 'tvSemester'");
        target.tvSemester = finder.castView(view, R.id.textView2, "field 'tvSemester'");
        view = finder.findRequiredView(source, R.id.textView3, "field 'tvtotalScore'");
        target.tvtotalScore = finder.castView(view, R.id.textView3, "field 'tvtotalScore'");
        view = finder.findRequiredView(source, R.id.textView4, "field 'tvPf'");
        target.tvPf = finder.castView(view, R.id.textView4, "field 'tvPf'");
        // From textView5 onward each view serves both a field and the click method, which is why
        // its description names both and a listener follows the assignment.
        view = finder.findRequiredView(source, R.id.textView5, "field 'tvKqfMusic' and method 'click'");
        target.tvKqfMusic = finder.castView(view, R.id.textView5, "field 'tvKqfMusic'");
        // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so a
        // fast double tap produces a single call to target.click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                // All listeners funnel into the same click method, which tells the views apart by
                // their id.
                target.click(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.textView6, "field 'tvKqfArt' and method 'click'");
        target.tvKqfArt = finder.castView(view, R.id.textView6, "field 'tvKqfArt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.textView7, "field 'tvKtbxfMusic' and method 'click'");
        target.tvKtbxfMusic = finder.castView(view, R.id.textView7, "field 'tvKtbxfMusic'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.textView8, "field 'tvKtbxfArt' and method 'click'");
        target.tvKtbxfArt = finder.castView(view, R.id.textView8, "field 'tvKtbxfArt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.textView9, "field 'tvXxrwfMusic' and method 'click'");
        target.tvXxrwfMusic = finder.castView(view, R.id.textView9, "field 'tvXxrwfMusic'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.textView10, "field 'tvXxrwfArt' and method 'click'");
        target.tvXxrwfArt = finder.castView(view, R.id.textView10, "field 'tvXxrwfArt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.textView11, "field 'tvStxzpf' and method 'click'");
        target.tvStxzpf = finder.castView(view, R.id.textView11, "field 'tvStxzpf'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.textView12, "field 'tvXyyspf' and method 'click'");
        target.tvXyyspf = finder.castView(view, R.id.textView12, "field 'tvXyyspf'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.textView13, "field 'tvJczsyyf' and method 'click'");
        target.tvJczsyyf = finder.castView(view, R.id.textView13, "field 'tvJczsyyf'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.textView14, "field 'tvJczsmsf' and method 'click'");
        target.tvJczsmsf = finder.castView(view, R.id.textView14, "field 'tvJczsmsf'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.textView15, "field 'tvJcjnyyf' and method 'click'");
        target.tvJcjnyyf = finder.castView(view, R.id.textView15, "field 'tvJcjnyyf'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.textView16, "field 'tvJcjnmsf' and method 'click'");
        target.tvJcjnmsf = finder.castView(view, R.id.textView16, "field 'tvJcjnmsf'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.textView17, "field 'tvSxrwf' and method 'click'");
        target.tvSxrwf = finder.castView(view, R.id.textView17, "field 'tvSxrwf'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.textView18, "field 'tvXwyssjf' and method 'click'");
        target.tvXwyssjf = finder.castView(view, R.id.textView18, "field 'tvXwyssjf'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.textView19, "field 'tvYstcf' and method 'click'");
        target.tvYstcf = finder.castView(view, R.id.textView19, "field 'tvYstcf'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        // imageView1 has no field on the activity, only the click method, so it is looked up just
        // to attach the listener and does not appear in unbind.
        view = finder.findRequiredView(source, R.id.imageView1, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.click(clicked);
            }
        });
    }

    /**
     * Nulls every field set in bind, in the same order, so the activity drops its view references.
     * The click listeners stay attached to the views themselves, and nothing is done for
     * imageView1 because no field holds it.
     */
    @Override public void unbind(T target) {
        target.tvGrade = null;
        target.tvSemester = null;
        target.tvtotalScore = null;
        target.tvPf = null;
        target.tvKqfMusic = null;
        target.tvKqfArt = null;
        target.tvKtbxfMusic = null;
        target.tvKtbxfArt = null;
        target.tvXxrwfMusic = null;
        target.tvXxrwfArt = null;
        target.tvStxzpf = null;
        target.tvXyyspf = null;
        target.tvJczsyyf = null;
        target.tvJczsmsf = null;
        target.tvJcjnyyf = null;
        target.tvJcjnmsf = null;
        target.tvSxrwf = null;
        target.tvXwyssjf = null;
        target.tvYstcf = null;
    }
}
