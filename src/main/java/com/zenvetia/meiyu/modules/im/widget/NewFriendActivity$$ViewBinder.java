/*
 * Binds the five view fields of NewFriendActivity from the given source through ButterKnife's
 * finder, and clears them again on unbind.
 */
package com.zenvetia.meiyu.modules.im.widget;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;

import butterknife.ButterKnife;

import com.easyrecyclerview.EasyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.R;

public class NewFriendActivity$$ViewBinder<T extends NewFriendActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup uses findRequiredView, so a missing id throws with the field name in its
     * message. castView then checks the view's type against the field's type.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.al_main = ((AppBarLayout) finder.castView((View) finder.findRequiredView(source, R.id.al_main, "field 'al_main'"), R.id.al_main, "field 'al_main'"));
        target.recyclerView_add_friend = ((EasyRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView_add_friend, "field 'recyclerView_add_friend'"), R.id.recyclerView_add_friend, "field 'recyclerView_add_friend'"));
        target.search = ((SearchView) finder.castView((View) finder.findRequiredView(source, R.id.search, "field 'search'"), R.id.search, "field 'search'"));
        target.iv_show_dialog = ((ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_show_dialog, "field 'iv_show_dialog'"), R.id.iv_show_dialog, "field 'iv_show_dialog'"));
        target.sdv_add_friend = ((ImageView) finder.castView((View) finder.findRequiredView(source, R.id.sdv_add_friend, "field 'sdv_add_friend'"), R.id.sdv_add_friend, "field 'sdv_add_friend'"));
    }

    /**
     * Sets every bound field to null so the activity keeps no view references after unbind. The
     * fields must be bound again before use.
     */
    @Override
    public void unbind(T target) {
        target.al_main = null;
        target.recyclerView_add_friend = null;
        target.search = null;
        target.iv_show_dialog = null;
        target.sdv_add_friend = null;
    }
}
