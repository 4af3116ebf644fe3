/*
 * Binds ZoneFragment's list, comment field, send button and input bar to the fragment's fields by
 * resource id. Each view is looked up as a required view and cast to the field's type. bind must
 * run before the fragment touches these fields, and unbind clears them again.
 */
package com.zenvetia.meiyu.modules.archive.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.easyrecyclerview.EasyRecyclerView;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.ChatEditText;

public class ZoneFragment$$ViewBinder<T extends ZoneFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = (EasyRecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = (View) finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
        target.et_content = (ChatEditText) finder.castView(view, R.id.et_content, "field 'et_content'");
        view = (View) finder.findRequiredView(source, R.id.ib_send, "field 'ib_send'");
        target.ib_send = (ImageView) finder.castView(view, R.id.ib_send, "field 'ib_send'");
        view = (View) finder.findRequiredView(source, R.id.ll_input, "field 'll_input'");
        target.ll_input = (LinearLayout) finder.castView(view, R.id.ll_input, "field 'll_input'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the four fields drops the fragment's references to the views after teardown, so
        // nothing here keeps the old layout reachable.
        target.recyclerView = null;
        target.et_content = null;
        target.ib_send = null;
        target.ll_input = null;
    }
}
