/*
 * Connects the view fields of AnalysisActicity to the views with the matching resource ids. bind
 * looks up each id in source through ButterKnife's Finder, casts the view to the field's declared
 * type and assigns it to the target. unbind sets the same 26 fields back to null. The activity
 * reads these fields from initView onward, so bind must run before that code.
 */
package com.zenvetia.meiyu.modules.performance.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.MyEasyRecycleView;
import com.zenvetia.meiyu.common.views.MyScrollView;

/**
 * Binder for AnalysisActicity and its subclasses. It writes the fields directly, so they must stay
 * non-private and in this package.
 */
public class AnalysisActicity$$ViewBinder<T extends AnalysisActicity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The id and the description must name the same view as the field. A copied line that
        // keeps the old id binds the wrong view without any error if the types happen to match.
        target.al_main = (AppBarLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.al_main, "field 'al_main'"), R.id.al_main,
                "field 'al_main'");
        target.msv_analysis = (MyScrollView) finder.castView(
                (View) finder.findRequiredView(source, R.id.msv_analysis, "field 'msv_analysis'"), R.id.msv_analysis,
                "field 'msv_analysis'");
        target.ll_footer = (LinearLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.ll_footer, "field 'll_footer'"), R.id.ll_footer,
                "field 'll_footer'");
        target.recyclerView = (MyEasyRecycleView) finder.castView(
                (View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView,
                "field 'recyclerView'");
        target.recyclerView_painting = (MyEasyRecycleView) finder.castView(
                (View) finder.findRequiredView(source, R.id.recyclerView_painting, "field 'recyclerView_painting'"),
                R.id.recyclerView_painting, "field 'recyclerView_painting'");
        target.sdv_analysis_music = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.sdv_analysis_music, "field 'sdv_analysis_music'"), R.id.sdv_analysis_music,
                "field 'sdv_analysis_music'");
        target.sdv_analysis_painting = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.sdv_analysis_painting, "field 'sdv_analysis_painting'"), R.id.sdv_analysis_painting,
                "field 'sdv_analysis_painting'");
        // Only this field is typed plain View, so no castView is needed and any view with this id
        // is accepted.
        target.v_divide = (View) finder.findRequiredView(source, R.id.v_divide, "field 'v_divide'");
        target.fl_use_time = (FrameLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.fl_use_time, "field 'fl_use_time'"), R.id.fl_use_time,
                "field 'fl_use_time'");
        target.fl_review_gold = (FrameLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.fl_review_gold, "field 'fl_review_gold'"), R.id.fl_review_gold,
                "field 'fl_review_gold'");
        target.tv_review = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_review, "field 'tv_review'"), R.id.tv_review,
                "field 'tv_review'");
        target.tv_grow = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_grow, "field 'tv_grow'"), R.id.tv_grow,
                "field 'tv_grow'");
        target.iv_grow = (ImageView) finder.castView(
                (View) finder.findRequiredView(source, R.id.iv_grow, "field 'iv_grow'"), R.id.iv_grow,
                "field 'iv_grow'");
        target.iv_review = (ImageView) finder.castView(
                (View) finder.findRequiredView(source, R.id.iv_review, "field 'iv_review'"), R.id.iv_review,
                "field 'iv_review'");
        target.tv_review_limit = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_review_limit, "field 'tv_review_limit'"), R.id.tv_review_limit,
                "field 'tv_review_limit'");
        // Same pattern as the wrapped entries, written on one line.
        target.text_type = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_type, "field 'text_type'"), R.id.text_type, "field 'text_type'");
        target.dp_progress = (DonutProgress) finder.castView(
                (View) finder.findRequiredView(source, R.id.dp_progress, "field 'dp_progress'"), R.id.dp_progress,
                "field 'dp_progress'");
        target.tv_time_used = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_time_used, "field 'tv_time_used'"), R.id.tv_time_used,
                "field 'tv_time_used'");
        target.tv_continue = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_continue, "field 'tv_continue'"), R.id.tv_continue, "field 'tv_continue'");
        target.tv_score = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_score, "field 'tv_score'"), R.id.tv_score, "field 'tv_score'");
        target.tv_evaluate = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_evaluate, "field 'tv_evaluate'"), R.id.tv_evaluate,
                "field 'tv_evaluate'");
        target.ll_evaluate = (LinearLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.ll_evaluate, "field 'll_evaluate'"), R.id.ll_evaluate,
                "field 'll_evaluate'");
        target.tv_error = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_error, "field 'tv_error'"), R.id.tv_error, "field 'tv_error'");
        target.tv_all = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_all, "field 'tv_all'"), R.id.tv_all, "field 'tv_all'");
        target.image_share = (ImageView) finder.castView(
                (View) finder.findRequiredView(source, R.id.image_share, "field 'image_share'"), R.id.image_share,
                "field 'image_share'");
        target.linearLayout = (LinearLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.linearLayout, "field 'linearLayout'"), R.id.linearLayout,
                "field 'linearLayout'");
    }

    /**
     * Releases the references taken in bind so the binder does not keep the views alive after the
     * target is done with them. After this call, activity code that touches these fields gets a
     * NullPointerException.
     */
    @Override
    public void unbind(T target) {
        // The order matches bind. It has no effect, but keeping both lists in step makes a missing
        // entry easy to spot.
        target.al_main = null;
        target.msv_analysis = null;
        target.ll_footer = null;
        target.recyclerView = null;
        target.recyclerView_painting = null;
        target.sdv_analysis_music = null;
        target.sdv_analysis_painting = null;
        target.v_divide = null;
        target.fl_use_time = null;
        target.fl_review_gold = null;
        target.tv_review = null;
        target.tv_grow = null;
        target.iv_grow = null;
        target.iv_review = null;
        target.tv_review_limit = null;
        target.text_type = null;
        target.dp_progress = null;
        target.tv_time_used = null;
        target.tv_continue = null;
        target.tv_score = null;
        target.tv_evaluate = null;
        target.ll_evaluate = null;
        target.tv_error = null;
        target.tv_all = null;
        target.image_share = null;
        target.linearLayout = null;
    }
}
