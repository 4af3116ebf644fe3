/*
 * Connects the activity's three view fields to the layout views with ids al_main, tv_ensure and
 * et_modify through a ButterKnife Finder, and clears them again in unbind. findRequiredView fails
 * with the given field description when a view is missing, and castView converts the found view to
 * the field's type. bind has to run before the activity touches these fields.
 */
package com.zenvetia.meiyu.modules.login.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.R;

public class CompatibleBindStudentIdActivity$$ViewBinder<T extends CompatibleBindStudentIdActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
        target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
        view = finder.findRequiredView(source, R.id.tv_ensure, "field 'tv_ensure'");
        target.tv_ensure = finder.castView(view, R.id.tv_ensure, "field 'tv_ensure'");
        view = finder.findRequiredView(source, R.id.et_modify, "field 'et_modify'");
        target.et_modify = finder.castView(view, R.id.et_modify, "field 'et_modify'");
    }

    @Override
    public void unbind(T target) {
        target.al_main = null;
        target.tv_ensure = null;
        target.et_modify = null;
    }
}
