/*
 * Copies seven views from an inflated layout into the matching fields of a FriendsGrowUpActivity,
 * and clears them again. bind looks up each id through the ButterKnife Finder as a required view
 * and casts it to the field's type. unbind sets the same seven fields back to null, so the
 * activity keeps no view references after it.
 */
package com.zenvetia.meiyu.modules.archive.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.easyrecyclerview.EasyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.ChatEditText;

public class FriendsGrowUpActivity$$ViewBinder<T extends FriendsGrowUpActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup passes the field name as its description, so a missing id or a view of the
        // wrong type is reported against that field. The id is looked up as required, not
        // optional.
        target.al_main = (AppBarLayout) finder.castView((View) finder.findRequiredView(source, R.id.al_main, "field 'al_main'"), R.id.al_main, "field 'al_main'");
        target.rel_tool_bar = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rel_tool_bar, "field 'rel_tool_bar'"), R.id.rel_tool_bar, "field 'rel_tool_bar'");
        target.toolbar_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'"), R.id.toolbar_title, "field 'toolbar_title'");
        target.recyclerView = (EasyRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
        target.et_content = (ChatEditText) finder.castView((View) finder.findRequiredView(source, R.id.et_content, "field 'et_content'"), R.id.et_content, "field 'et_content'");
        target.ib_send = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ib_send, "field 'ib_send'"), R.id.ib_send, "field 'ib_send'");
        target.ll_input = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_input, "field 'll_input'"), R.id.ll_input, "field 'll_input'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field that bind assigned. Any access to these views after this point sees
        // null.
        target.al_main = null;
        target.rel_tool_bar = null;
        target.toolbar_title = null;
        target.recyclerView = null;
        target.et_content = null;
        target.ib_send = null;
        target.ll_input = null;
    }
}
