/*
 * Connects seven views from the activity's layout to its package-visible fields, and later
 * releases them. bind finds each view by resource id inside source through the finder and casts it
 * to the field's declared type. unbind sets the same seven fields back to null, so the activity no
 * longer holds the views.
 */
package com.zenvetia.meiyu.modules.im.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.easyrecyclerview.EasyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.R;

public class SystemMessageActivity$$ViewBinder<T extends com.zenvetia.meiyu.modules.im.widget.SystemMessageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every view goes through findRequiredView, so a layout missing any of these ids fails
        // during bind instead of leaving a field null. The quoted field name is the label used in
        // that failure's message.
        view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
        target.al_main = (AppBarLayout) finder.castView(view, R.id.al_main, "field 'al_main'");
        view = finder.findRequiredView(source, R.id.rel_tool_bar, "field 'rel_tool_bar'");
        target.rel_tool_bar = (RelativeLayout) finder.castView(view, R.id.rel_tool_bar, "field 'rel_tool_bar'");
        view = finder.findRequiredView(source, R.id.recyclerView_chat, "field 'recyclerView_chat'");
        target.recyclerView_chat = (EasyRecyclerView) finder.castView(view, R.id.recyclerView_chat, "field 'recyclerView_chat'");
        view = finder.findRequiredView(source, R.id.rl_clear_message, "field 'rl_clear_message'");
        target.rl_clear_message = (RelativeLayout) finder.castView(view, R.id.rl_clear_message, "field 'rl_clear_message'");
        view = finder.findRequiredView(source, R.id.rl_search_sys_message, "field 'rl_search_sys_message'");
        target.rl_search_sys_message = (RelativeLayout) finder.castView(view, R.id.rl_search_sys_message, "field 'rl_search_sys_message'");
        view = finder.findRequiredView(source, R.id.edit_search, "field 'edit_search'");
        target.edit_search = (EditText) finder.castView(view, R.id.edit_search, "field 'edit_search'");
        view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
        target.textView = (TextView) finder.castView(view, R.id.textView, "field 'textView'");
    }

    @Override
    public void unbind(T target) {
        // Runs after bind. Clearing every bound field lets the views be collected even while the
        // activity object is still referenced.
        target.al_main = null;
        target.rel_tool_bar = null;
        target.recyclerView_chat = null;
        target.rl_clear_message = null;
        target.rl_search_sys_message = null;
        target.edit_search = null;
        target.textView = null;
    }
}
