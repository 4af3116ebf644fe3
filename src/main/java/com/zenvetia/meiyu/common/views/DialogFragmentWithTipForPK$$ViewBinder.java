/*
 * Connects the PK reward dialog's view fields to its inflated layout for ButterKnife, and releases
 * them again. bind looks up each view by id, casts it into the matching field of the dialog, and
 * routes taps on the confirm button to the dialog's click method. unbind clears the same seven
 * fields. bind has to run before the dialog's initView, because initView dereferences every one of
 * these fields.
 */
package com.zenvetia.meiyu.common.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetia.meiyu.R;

public class DialogFragmentWithTipForPK$$ViewBinder<T extends DialogFragmentWithTipForPK> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error carrying this description if the layout has no view
        // with this id, so the layout must keep every id looked up here.
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'click'");
        target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
        // The listener is attached while view still points at tv_right, before the variable is
        // reused for the next lookup. DebouncingOnClickListener drops a rapid repeat tap, so one
        // quick double tap calls click once.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_message, "field 'tv_message'");
        target.tv_message = finder.castView(view, R.id.tv_message, "field 'tv_message'");
        view = finder.findRequiredView(source, R.id.tv_message_tip, "field 'tv_message_tip'");
        target.tv_message_tip = finder.castView(view, R.id.tv_message_tip, "field 'tv_message_tip'");
        view = finder.findRequiredView(source, R.id.recyclerView_pk_tip, "field 'tipRecylerView'");
        target.tipRecylerView = finder.castView(view, R.id.recyclerView_pk_tip,"field 'tipRecylerView'");
        view = finder.findRequiredView(source,R.id.text_title,"field 'text_title'");
        target.text_title = finder.castView(view,R.id.text_title,"field 'text_title'");
        view = finder.findRequiredView(source,R.id.clear_tv,"field 'clear_tv'");
        target.clear_tv = finder.castView(view,R.id.clear_tv,"field 'clear_tv'");
        // No listener is needed here, so the lookup and cast are done in one expression without
        // going through view.
        target.iv_pull_down = finder.castView(finder.findRequiredView(source,R.id.iv_pull_down,"field 'iv_pull_down'"),R.id.iv_pull_down,"field 'iv_pull_down'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields lets the views be released once unbound; the dialog must not touch
        // them after this runs.
        target.tv_right = null;
        target.tv_message = null;
        target.tv_message_tip = null;
        target.tipRecylerView = null;
        target.text_title = null;
        target.clear_tv = null;
        target.iv_pull_down = null;
    }
}
