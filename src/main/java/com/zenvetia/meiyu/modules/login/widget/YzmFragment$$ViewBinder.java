/*
 * Binds the five view fields of a YzmFragment to the views with matching ids in the given source,
 * then clears them again. bind looks up each view with findRequiredView and casts it to the
 * field's type. unbind sets the same five fields back to null, so the fragment keeps no view
 * references after it.
 */
package com.zenvetia.meiyu.modules.login.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;

public class YzmFragment$$ViewBinder<T extends YzmFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The description string names the field and goes into the finder's error if the id cannot
        // be found in source.
        view = finder.findRequiredView(source, R.id.tv_next, "field 'tv_next'");
        target.tv_next = finder.castView(view, R.id.tv_next, "field 'tv_next'");
        view = finder.findRequiredView(source, R.id.btn_getyzm, "field 'btn_getyzm'");
        target.btn_getyzm = finder.castView(view, R.id.btn_getyzm, "field 'btn_getyzm'");
        view = finder.findRequiredView(source, R.id.et_tel_number, "field 'et_tel_number'");
        target.et_tel_number = finder.castView(view, R.id.et_tel_number, "field 'et_tel_number'");
        view = finder.findRequiredView(source, R.id.et_yzm, "field 'et_yzm'");
        target.et_yzm = finder.castView(view, R.id.et_yzm, "field 'et_yzm'");
        view = finder.findRequiredView(source, R.id.tv_remark, "field 'tv_remark'");
        target.tv_remark = finder.castView(view, R.id.tv_remark, "field 'tv_remark'");
    }


    @Override
    public void unbind(T target) {
        target.tv_next = null;
        target.btn_getyzm = null;
        target.et_tel_number = null;
        target.et_yzm = null;
        target.tv_remark = null;


    }
}
