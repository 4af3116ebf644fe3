/*
 * Wires PKSendMessageDialog's eight view fields through ButterKnife: the result texts, title,
 * message box, the two buttons and the billboard_LLL row. bind finds each required id in source,
 * casts the view to the field's declared type and assigns it to the target. unbind sets every one
 * of those fields back to null, so the target no longer refers to the views.
 */
package com.zenvetia.meiyu.common.views;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;

public class PKSendMessageDialog$$ViewBinder<T extends PKSendMessageDialog> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = (View) finder.findRequiredView(source, R.id.complete_num_tv, "field 'complete_num_tv'");
        target.complete_num_tv = (TextView) finder.castView(view, R.id.complete_num_tv, "field 'complete_num_tv'");

        view = (View) finder.findRequiredView(source, R.id.max_num_tv, "field 'max_num_tv'");
        target.max_num_tv = (TextView) finder.castView(view, R.id.max_num_tv, "field 'max_num_tv'");

        view = (View) finder.findRequiredView(source, R.id.used_time_tv, "field 'used_time_tv'");
        target.used_time_tv = (TextView) finder.castView(view, R.id.used_time_tv, "field 'used_time_tv'");

        view = (View) finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
        target.text_title = (TextView) finder.castView(view, R.id.text_title, "field 'text_title'");

        view = (View) finder.findRequiredView(source, R.id.message_ed, "field 'message_ed'");
        target.message_ed = (EditText) finder.castView(view, R.id.message_ed, "field 'message_ed'");

        view = (View) finder.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm'");
        target.tv_confirm = (TextView) finder.castView(view, R.id.tv_confirm, "field 'tv_confirm'");

        view = (View) finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel'");
        target.tv_cancel = (TextView) finder.castView(view, R.id.tv_cancel, "field 'tv_cancel'");

        // billboard_LLL is bound like the rest even though initView may hide it, so the view still
        // has to exist in the layout.
        view = (View) finder.findRequiredView(source, R.id.billboard_LLL, "field 'billboard_LLL'");
        target.billboard_LLL = (LinearLayout) finder.castView(view, R.id.billboard_LLL, "field 'billboard_LLL'");
    }

    @Override
    public void unbind(T target) {

        // Clears the same eight fields that bind set. A field added to bind should be cleared here
        // too.
        target.complete_num_tv = null;
        target.max_num_tv = null;
        target.used_time_tv = null;
        target.text_title = null;
        target.message_ed = null;
        target.tv_confirm = null;
        target.tv_cancel = null;
        target.billboard_LLL = null;
    }
}
