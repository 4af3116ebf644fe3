/*
 * Binds the ten layout views of DelErrorActivity to its package-visible fields through
 * ButterKnife, and clears them again. The finder resolves each view id against the source object,
 * and the same descriptive field name is passed along so that ButterKnife can name the field in
 * its error message if a lookup or cast fails. bind must run before the activity touches any bound
 * field. unbind reverses it.
 */
package com.zenvetia.meiyu.modules.myLibrary.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;

public class DelErrorActivity$$ViewBinder<T extends DelErrorActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each id is fetched with findRequiredView, so a layout without that id fails here instead of
     * leaving a null field. castView converts the view to the declared field type before
     * assignment. The order of lookups does not matter because every field is independent.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refresh_layout'");
        target.refresh_layout = finder.castView(view, R.id.refresh_layout, "field 'refresh_layout'");
        view = finder.findRequiredView(source, R.id.parent, "field 'parent'");
        target.parent = finder.castView(view, R.id.parent, "field 'parent'");
        view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
        target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
        view = finder.findRequiredView(source, R.id.rl_del_error_back, "field 'rl_del_error_back'");
        target.rl_del_error_back = finder.castView(view, R.id.rl_del_error_back, "field 'rl_del_error_back'");
        view = finder.findRequiredView(source, R.id.iv_del_error_go, "field 'iv_del_error_go'");
        target.iv_del_error_go = finder.castView(view, R.id.iv_del_error_go, "field 'iv_del_error_go'");
        view = finder.findRequiredView(source, R.id.tv_del_error_today_num, "field 'tv_del_error_today_num'");
        target.tv_del_error_today_num = finder.castView(view, R.id.tv_del_error_today_num, "field 'tv_del_error_today_num'");
        view = finder.findRequiredView(source, R.id.tv_del_error_num, "field 'tv_del_error_num'");
        target.tv_del_error_num = finder.castView(view, R.id.tv_del_error_num, "field 'tv_del_error_num'");
        view = finder.findRequiredView(source, R.id.tv_set_del, "field 'tv_set_del'");
        target.tv_set_del = finder.castView(view, R.id.tv_set_del, "field 'tv_set_del'");
        view = finder.findRequiredView(source, R.id.tv_del_error_reward_tip, "field 'tv_del_error_reward_tip'");
        target.tv_del_error_reward_tip = finder.castView(view, R.id.tv_del_error_reward_tip, "field 'tv_del_error_reward_tip'");
        view = finder.findRequiredView(source, R.id.tv_no_error, "field 'tv_no_error'");
        target.tv_no_error = finder.castView(view, R.id.tv_no_error, "field 'tv_no_error'");
    }

    /**
     * Nulls all ten fields set in bind, so the activity stops holding references to its views once
     * the binding is released.
     */
    @Override
    public void unbind(T target) {
        target.refresh_layout = null;
        target.parent = null;
        target.scrollview = null;
        target.rl_del_error_back = null;
        target.iv_del_error_go = null;
        target.tv_del_error_today_num = null;
        target.tv_del_error_num = null;
        target.tv_set_del = null;
        target.tv_del_error_reward_tip = null;
        target.tv_no_error = null;
    }
}
