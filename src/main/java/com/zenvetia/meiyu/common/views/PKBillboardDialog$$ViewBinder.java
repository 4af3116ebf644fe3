/*
 * Wires PKBillboardDialog's three view fields through ButterKnife. bind looks up each id in
 * source, casts the view to the field's type and stores it on the target. unbind clears the same
 * fields, so the dialog holds no views afterwards.
 */
package com.zenvetia.meiyu.common.views;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.easyrecyclerview.EasyRecyclerView;
import com.zenvetia.meiyu.R;

public class PKBillboardDialog$$ViewBinder<T extends PKBillboardDialog> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView fails with the quoted field name when the layout lacks this id, so the
        // layout must define every bound id.
        view = (View) finder.findRequiredView(source, R.id.recyclerView_pk, "field 'recyclerView_pk'");
        target.recyclerView_pk = (EasyRecyclerView) finder.castView(view, R.id.recyclerView_pk, "field 'recyclerView_pk'");

        view = (View) finder.findRequiredView(source, R.id.dissmiss_IV, "field 'dissmiss_IV'");
        target.dissmiss_IV = (TextView) finder.castView(view, R.id.dissmiss_IV, "field 'dissmiss_IV'");

        view = (View) finder.findRequiredView(source, R.id.show_off_pk, "field 'show_off_pk'");
        target.show_off_pk = (TextView) finder.castView(view, R.id.show_off_pk, "field 'show_off_pk'");
    }

    @Override
    public void unbind(T target) {

        target.recyclerView_pk = null;
        target.dissmiss_IV = null;
        target.show_off_pk = null;
    }
}
