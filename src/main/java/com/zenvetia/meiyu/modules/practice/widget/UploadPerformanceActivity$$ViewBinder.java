package com.zenvetia.meiyu.modules.practice.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.R;

/**
 * Binds the four views that UploadPerformanceActivity uses by their ids in the inflated layout.
 */
public class UploadPerformanceActivity$$ViewBinder<T extends UploadPerformanceActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is not in the layout. The quoted field name is used
        // in that error message.
        view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
        target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
        view = finder.findRequiredView(source, R.id.tv_done, "field 'tv_done'");
        target.tv_done = finder.castView(view, R.id.tv_done, "field 'tv_done'");
        view = finder.findRequiredView(source, R.id.tv_look_detail, "field 'tv_look_detail'");
        target.tv_look_detail = finder.castView(view, R.id.tv_look_detail, "field 'tv_look_detail'");
        view = finder.findRequiredView(source, R.id.tv_0, "field 'tv_0'");
        target.tv_0 = finder.castView(view, R.id.tv_0, "field 'tv_0'");
    }

    @Override
    public void unbind(T target) {
        // After unbind all four fields are null, so any listener that touches them afterwards
        // would get null.
        target.al_main = null;
        target.tv_done = null;
        target.tv_look_detail = null;
        target.tv_0 = null;
    }
}
