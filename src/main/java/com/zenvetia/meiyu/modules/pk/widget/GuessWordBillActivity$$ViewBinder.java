/*
 * Copies eight layout views into the activity's fields in bind and clears the same fields in
 * unbind. bind looks up each view by resource id through the ButterKnife finder and casts it to
 * the field's type. The activity's fields are therefore usable only after bind has run, and must
 * not be used after unbind.
 */
package com.zenvetia.meiyu.modules.pk.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.CircleImageView;

public class GuessWordBillActivity$$ViewBinder<T extends GuessWordBillActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local holds each looked-up view between the find and the cast. findRequiredView
        // fails with the quoted field description when an id is absent, so every id here must
        // exist in the bound layout.
        View view;
        view = finder.findRequiredView(source, R.id.activity_guess_word_bill, "field 'activity_guess_word_bill'");
        target.activity_guess_word_bill = finder.castView(view, R.id.activity_guess_word_bill, "field 'activity_guess_word_bill'");
        view = finder.findRequiredView(source, R.id.text_user_name, "field 'text_user_name'");
        target.text_user_name = finder.castView(view, R.id.text_user_name, "field 'text_user_name'");
        view = finder.findRequiredView(source, R.id.text_user_school, "field 'text_user_school'");
        target.text_user_school = finder.castView(view, R.id.text_user_school, "field 'text_user_school'");
        view = finder.findRequiredView(source, R.id.text_user_bill, "field 'text_user_bill'");
        target.text_user_bill = finder.castView(view, R.id.text_user_bill, "field 'text_user_bill'");
        view = finder.findRequiredView(source, R.id.iv_click, "field 'iv_click'");
        target.iv_click = finder.castView(view, R.id.iv_click, "field 'iv_click'");
        view = finder.findRequiredView(source, R.id.image_head, "field 'image_head'");
        target.image_head = finder.castView(view, R.id.image_head, "field 'image_head'");
        view = finder.findRequiredView(source, R.id.listview_guess_word_bill, "field 'listview_guess_word_bill'");
        target.listview_guess_word_bill = finder.castView(view, R.id.listview_guess_word_bill, "field 'listview_guess_word_bill'");
        view = finder.findRequiredView(source, R.id.iv_share, "field 'iv_share'");
        target.iv_share = finder.castView(view, R.id.iv_share, "field 'iv_share'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each reference lets the views be released with the layout. This list mirrors the
        // eight assignments in bind and must be kept in step with it.
        target.activity_guess_word_bill = null;
        target.text_user_name = null;
        target.text_user_school = null;
        target.text_user_bill = null;
        target.iv_click = null;
        target.image_head = null;
        target.listview_guess_word_bill = null;
        target.iv_share = null;
    }
}
