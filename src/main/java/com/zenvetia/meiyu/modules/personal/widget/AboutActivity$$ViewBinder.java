/*
 * Wires AboutActivity's four view fields to their layout views by id and clears them again on
 * unbind.
 */
package com.zenvetia.meiyu.modules.personal.widget;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.MyToolBar;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup is required, so a missing id makes findRequiredView fail with the quoted
        // field description instead of leaving the field null; castView then casts to the field's
        // type.
        View view;
        view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
        target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
        view = finder.findRequiredView(source, R.id.tv_version, "field 'tv_version'");
        target.tv_version = finder.castView(view, R.id.tv_version, "field 'tv_version'");
        view = finder.findRequiredView(source, R.id.share_btn, "field 'share_btn'");
        target.share_btn = finder.castView(view, R.id.share_btn, "field 'share_btn'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the references to views so they are not held after the layout
        // is gone.
        target.al_main = null;
        target.tv_version = null;
        target.share_btn = null;
        target.toolbar = null;
    }
}
