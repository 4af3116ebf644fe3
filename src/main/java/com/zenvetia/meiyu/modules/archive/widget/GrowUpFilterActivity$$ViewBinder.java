/*
 * Connects the filter screen's twelve view fields to their layout views and releases them again,
 * using ButterKnife's Finder. bind looks up each id in source with findRequiredView, which throws
 * with the quoted field description in its message if the view is absent, then casts the result to
 * the field's declared type. unbind sets the same twelve fields back to null so the target no
 * longer holds the views. The two methods must stay in step: a field added to one needs a matching
 * line in the other.
 */
package com.zenvetia.meiyu.modules.archive.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.TagFlow.TagFlowLayout;

public class GrowUpFilterActivity$$ViewBinder<T extends GrowUpFilterActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each line pairs a field with the view of the same id. A layout missing any of these ids
        // makes bind throw rather than leave the field null, and a view of the wrong class fails
        // in castView.
        target.al_main = (AppBarLayout) finder.castView((View) finder.findRequiredView(source, R.id.al_main, "field 'al_main'"), R.id.al_main, "field 'al_main'");
        target.rel_tool_bar = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rel_tool_bar, "field 'rel_tool_bar'"), R.id.rel_tool_bar, "field 'rel_tool_bar'");
        target.text_music = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_music, "field 'text_music'"), R.id.text_music, "field 'text_music'");
        target.text_paint = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_paint, "field 'text_paint'"), R.id.text_paint, "field 'text_paint'");
        target.ll_1 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_1, "field 'll_1'"), R.id.ll_1, "field 'll_1'");
        target.ll_2 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_2, "field 'll_2'"), R.id.ll_2, "field 'll_2'");
        target.ll_3 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_3, "field 'll_3'"), R.id.ll_3, "field 'll_3'");
        target.tf_archive_type1 = (TagFlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.tf_archive_type1, "field 'tf_archive_type1'"), R.id.tf_archive_type1, "field 'tf_archive_type1'");
        target.tf_archive_type2 = (TagFlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.tf_archive_type2, "field 'tf_archive_type2'"), R.id.tf_archive_type2, "field 'tf_archive_type2'");
        target.tf_archive_type3 = (TagFlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.tf_archive_type3, "field 'tf_archive_type3'"), R.id.tf_archive_type3, "field 'tf_archive_type3'");
        target.tv_grow_up_filter = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_grow_up_filter, "field 'tv_grow_up_filter'"), R.id.tv_grow_up_filter, "field 'tv_grow_up_filter'");
        target.ed_key = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.ed_key, "field 'ed_key'"), R.id.ed_key, "field 'ed_key'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every bound reference lets the views be collected once the activity is torn
        // down. bind must run again before any of these fields is used.
        target.al_main = null;
        target.rel_tool_bar = null;
        target.text_music = null;
        target.text_paint = null;
        target.ll_1 = null;
        target.ll_2 = null;
        target.ll_3 = null;
        target.tf_archive_type1 = null;
        target.tf_archive_type2 = null;
        target.tf_archive_type3 = null;
        target.tv_grow_up_filter = null;
        target.ed_key = null;
    }

}
