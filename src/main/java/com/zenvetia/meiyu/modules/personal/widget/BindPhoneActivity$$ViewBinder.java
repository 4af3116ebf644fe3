/*
 * Looks up BindPhoneActivity's six view fields by id on bind and nulls them on unbind; the toolbar
 * id fills the field mToolbar, so id and field names differ there.
 */
package com.zenvetia.meiyu.modules.personal.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.CountDownButton;
import com.zenvetia.meiyu.common.views.MyToolBar;

public class BindPhoneActivity$$ViewBinder<T extends BindPhoneActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Every view is required: a missing id makes findRequiredView fail with the quoted field
        // name, so the activity's handlers can use these fields without null checks once bind
        // returns.
        View view;
        view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
        target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
        view = finder.findRequiredView(source, R.id.btn_getyzm, "field 'btn_getyzm'");
        target.btn_getyzm = finder.castView(view, R.id.btn_getyzm, "field 'btn_getyzm'");
        view = finder.findRequiredView(source, R.id.tv_complete, "field 'tv_complete'");
        target.tv_complete = finder.castView(view, R.id.tv_complete, "field 'tv_complete'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.et_tel_number, "field 'et_tel_number'");
        target.et_tel_number = finder.castView(view, R.id.et_tel_number, "field 'et_tel_number'");
        view = finder.findRequiredView(source, R.id.et_yzm, "field 'et_yzm'");
        target.et_yzm = finder.castView(view, R.id.et_yzm, "field 'et_yzm'");
    }

    @Override
    public void unbind(T target) {
        // Clears every bound field, releasing the views; the activity must not touch them
        // afterward or it will hit a null reference.
        target.al_main = null;
        target.btn_getyzm = null;
        target.tv_complete = null;
        target.mToolbar = null;
        target.et_tel_number = null;
        target.et_yzm = null;
    }
}
