/*
 * Connects PracticeActivity to its layout with ButterKnife: bind looks up the required view
 * ev_practice_select and fails if it is missing, and unbind clears the field again.
 */
package com.zenvetia.meiyu.modules.practice.widget;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;

public class PracticeActivity$$ViewBinder<T extends com.zenvetia.meiyu.modules.practice.widget.PracticeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.ev_practice_select = finder.castView(finder.findRequiredView(source, R.id.ev_practice_select, "field 'ev_practice_select'"), R.id.ev_practice_select, "field 'ev_practice_select'");
    }

    @Override
    public void unbind(T target) {
        target.ev_practice_select = null;
    }
}
