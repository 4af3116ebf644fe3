/*
 * Binds and releases the fragment's view fields for ButterKnife. bind finds the recycler view in
 * the source and assigns it to the target, and unbind clears it again.
 */
package com.zenvetia.meiyu.modules.pk.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.easyrecyclerview.EasyRecyclerView;
import com.zenvetia.meiyu.R;

public class ChuangGuanListFragment$$ViewBinder<T extends com.zenvetia.meiyu.modules.pk.widget.ChuangGuanListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing and puts the quoted field name in its
        // message. castView then checks that the view has the expected type.
        view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = (EasyRecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
    }
}
