/*
 * Fills the twelve view fields of an ActivityFilterActivity from a layout and clears them again.
 * bind looks up each field's view by its resource id in the given source and casts it to the
 * field's type, so the layout must hold every one of these ids with a matching view class. unbind
 * sets the same twelve fields back to null so the activity stops holding its views. bind has to
 * run before any code reads these fields.
 */
package com.zenvetia.meiyu.modules.archive.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.R;

public class ActivityFilterActivity$$ViewBinder<T extends ActivityFilterActivity> implements ButterKnife.ViewBinder<T> {
    public ActivityFilterActivity$$ViewBinder() {

    }

    /**
     * The string passed with each id names the field and goes into the error the finder reports
     * when a view is missing or has another type; the first failing lookup ends the method, so the
     * fields after it keep their old values.
     */
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.al_main = (AppBarLayout) finder.castView((View) finder.findRequiredView(source, R.id.al_main, "field 'al_main'"), R.id.al_main, "field 'al_main'");
        target.rel_tool_bar = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rel_tool_bar, "field 'rel_tool_bar'"), R.id.rel_tool_bar, "field 'rel_tool_bar'");
        target.text_music = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_music, "field 'text_music'"), R.id.text_music, "field 'text_music'");
        target.text_paint = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_paint, "field 'text_paint'"), R.id.text_paint, "field 'text_paint'");
        target.text_going = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_going, "field 'text_going'"), R.id.text_going, "field 'text_going'");
        target.text_end = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_end, "field 'text_end'"), R.id.text_end, "field 'text_end'");
        target.text_sheng = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_sheng, "field 'text_sheng'"), R.id.text_sheng, "field 'text_sheng'");
        target.text_shi = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_shi, "field 'text_shi'"), R.id.text_shi, "field 'text_shi'");
        target.text_ban = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_ban, "field 'text_ban'"), R.id.text_ban, "field 'text_ban'");
        target.text_qu = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_qu, "field 'text_qu'"), R.id.text_qu, "field 'text_qu'");
        target.tv_grow_up_filter = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_grow_up_filter, "field 'tv_grow_up_filter'"), R.id.tv_grow_up_filter, "field 'tv_grow_up_filter'");
        target.ed_key = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.ed_key, "field 'ed_key'"), R.id.ed_key, "field 'ed_key'");
    }

    /**
     * Clears exactly the set of fields that bind fills; a field added to bind must be added here
     * too, or its view stays referenced after unbinding.
     */
    public void unbind(T target) {
        target.al_main = null;
        target.rel_tool_bar = null;
        target.text_music = null;
        target.text_paint = null;
        target.text_going = null;
        target.text_end = null;
        target.text_sheng = null;
        target.text_shi = null;
        target.text_ban = null;
        target.text_qu = null;
        target.tv_grow_up_filter = null;
        target.ed_key = null;
    }
}
