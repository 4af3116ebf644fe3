/*
 * Connects the PanioMaster dialog's five view fields to its layout for ButterKnife, and clears
 * them in unbind. bind finds each id, casts the view to the field's type, and routes taps on the
 * confirm button to the dialog's click method. The list found under list_panio_master is stored in
 * tipRecylerView. Binding must happen before initView, which uses every field.
 */
package com.zenvetia.meiyu.common.views;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetia.meiyu.R;

public class DialogFragmentWithTipForPanioMaster$$ViewBinder<T extends DialogFragmentWithTipForPanioMaster> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with this description if the layout lacks the id, so every id
        // here must stay in the layout.
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'click'");
        target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
        // The listener is attached while view still refers to tv_right. DebouncingOnClickListener
        // ignores a rapid second tap.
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
        view = finder.findRequiredView(source, R.id.list_panio_master, "field 'tipRecylerView'");
        target.tipRecylerView = finder.castView(view, R.id.list_panio_master,"field 'tipRecylerView'");
        view = finder.findRequiredView(source,R.id.text_title,"field 'text_title'");
        target.text_title = finder.castView(view,R.id.text_title,"field 'text_title'");
    }

    @Override
    public void unbind(T target) {
        // After this the fields are null, so the dialog must not use its views again until it is
        // bound.
        target.tv_right = null;
        target.tv_message = null;
        target.tv_message_tip = null;
        target.tipRecylerView = null;
        target.text_title = null;
    }
}
