/*
 * Binds the leaderboard screen's layout views to fields of a PanioMasterBillActivity and routes
 * its back and share buttons to the activity's click handler. bind() fills every field from the
 * inflated layout, and unbind() clears the same nine fields afterwards.
 */
package com.zenvetia.meiyu.modules.pk.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.meiyu.R;

/**
 * The generic bound lets one binder serve PanioMasterBillActivity and any subclass of it, since
 * every field it writes is declared on that activity.
 */
public class PanioMasterBillActivity$$ViewBinder<T extends PanioMasterBillActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup goes through findRequiredView, so a layout that lacks one of these ids fails
        // during binding instead of leaving a null field. The description string only labels that
        // failure.
        view = (View) finder.findRequiredView(source, R.id.lin_panio_master_bill, "field 'parent'");
        target.parent = finder.castView(view, R.id.lin_panio_master_bill, "field 'parent'");
        view = (View) finder.findRequiredView(source, R.id.img_paino_master_bill_back, "field 'billBack' and method 'viewOnClick'");
        target.billBack = view;
        // Back and share both go to target.viewOnClick, which tells them apart by view id. The
        // debouncing listener drops a rapid second tap, so one burst of taps does not start two
        // share jobs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.viewOnClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_panio_master_bill_name, "field 'tv_panio_master_bill_name'");
        target.tv_panio_master_bill_name = finder.castView(view, R.id.tv_panio_master_bill_name, "field 'tv_panio_master_bill_name'");
        view = (View) finder.findRequiredView(source, R.id.img_paino_master_bill_share, "field 'billShare' and method 'viewOnClick'");
        target.billShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.viewOnClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.image_panio_master_bill_myhead, "field 'myHead'");
        target.myHead = finder.castView(view, R.id.image_panio_master_bill_myhead, "field 'myHead'");
        view = (View) finder.findRequiredView(source, R.id.tv_panio_master_bill_myname, "field 'myName'");
        target.myName = finder.castView(view, R.id.tv_panio_master_bill_myname, "field 'myName'");
        view = (View) finder.findRequiredView(source, R.id.tv_panio_master_bill_myschool, "field 'mySchool'");
        target.mySchool = finder.castView(view, R.id.tv_panio_master_bill_myschool, "field 'mySchool'");
        view = (View) finder.findRequiredView(source, R.id.tv_panio_master_bill_myrank, "field 'myRank'");
        target.myRank = finder.castView(view, R.id.tv_panio_master_bill_myrank, "field 'myRank'");
        view = (View) finder.findRequiredView(source, R.id.recyclerView_panio_master_bill, "field 'billRecyclerView'");
        target.billRecyclerView = finder.castView(view, R.id.recyclerView_panio_master_bill, "field 'billRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared here; the click listeners set in bind stay on the
        // views.
        target.parent = null;
        target.billBack = null;
        target.tv_panio_master_bill_name = null;
        target.billShare = null;
        target.myHead = null;
        target.myName = null;
        target.mySchool = null;
        target.myRank = null;
        target.billRecyclerView = null;
    }
}
