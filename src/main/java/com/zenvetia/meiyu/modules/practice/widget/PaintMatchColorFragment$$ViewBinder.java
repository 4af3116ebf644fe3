/*
 * Connects the fragment's ten view fields to views in an inflated layout and disconnects them
 * again. bind looks up each field's view by its resource id in source and assigns it to target,
 * and unbind clears the same fields, so bind must run after the layout exists and unbind before
 * its views are discarded.
 */
package com.zenvetia.meiyu.modules.practice.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;

public class PaintMatchColorFragment$$ViewBinder<T extends PaintMatchColorFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is fetched with findRequiredView, which fails with an error naming the field when
     * the id is absent, and then castView converts it to the field's declared type; the quoted
     * string only labels the field in such errors.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // option_line is declared as a plain View, so the found view is assigned without a cast.
        view = finder.findRequiredView(source, R.id.option_line, "field 'option_line'");
        target.option_line = view;
        view = finder.findRequiredView(source, R.id.ll_reset, "field 'll_reset'");
        target.ll_reset = finder.castView(view, R.id.ll_reset, "field 'll_reset'");
        view = finder.findRequiredView(source, R.id.tv_reset, "field 'tv_reset'");
        target.tv_reset = finder.castView(view, R.id.tv_reset, "field 'tv_reset'");
        view = finder.findRequiredView(source, R.id.tv_match_color_score, "field 'tv_match_color_score'");
        target.tv_match_color_score = finder.castView(view, R.id.tv_match_color_score, "field 'tv_match_color_score'");
        view = finder.findRequiredView(source, R.id.fl_fill, "field 'fl_fill'");
        target.fl_fill = finder.castView(view, R.id.fl_fill, "field 'fl_fill'");
        view = finder.findRequiredView(source, R.id.image_p, "field 'image_p'");
        target.image_p = finder.castView(view, R.id.image_p, "field 'image_p'");
        view = finder.findRequiredView(source, R.id.image_fill, "field 'image_fill'");
        target.image_fill = finder.castView(view, R.id.image_fill, "field 'image_fill'");
        view = finder.findRequiredView(source, R.id.list_fill, "field 'list_fill'");
        target.list_fill = finder.castView(view, R.id.list_fill, "field 'list_fill'");
        view = finder.findRequiredView(source, R.id.list_match_color_analysis, "field 'list_match_color_analysis'");
        target.list_match_color_analysis = finder.castView(view, R.id.list_match_color_analysis, "field 'list_match_color_analysis'");
        view = finder.findRequiredView(source, R.id.ll_analysis_match_color, "field 'll_analysis_match_color'");
        target.ll_analysis_match_color = finder.castView(view, R.id.ll_analysis_match_color, "field 'll_analysis_match_color'");
    }

    /**
     * Nulls every field that bind set, so the fragment keeps no references to views of a layout
     * that has been torn down.
     */
    @Override public void unbind(T target) {
        target.option_line = null;
        target.ll_reset = null;
        target.tv_reset = null;
        target.tv_match_color_score = null;
        target.fl_fill = null;
        target.image_p = null;
        target.image_fill = null;
        target.list_fill = null;
        target.list_match_color_analysis = null;
        target.ll_analysis_match_color = null;
    }
}
