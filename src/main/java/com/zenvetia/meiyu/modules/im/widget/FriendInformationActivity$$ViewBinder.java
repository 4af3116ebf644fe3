/*
 * Attaches the friend profile screen's views to its fields through ButterKnife's generated
 * binding. bind() looks up each view id in the layout source, casts the view to the field's
 * declared type and assigns it to the activity. The rl_more and lin_friend_has_dynamic views also
 * get click listeners that both forward to the activity's click method. unbind() clears the same
 * sixteen fields.
 */
package com.zenvetia.meiyu.modules.im.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;

public class FriendInformationActivity$$ViewBinder<T extends com.zenvetia.meiyu.modules.im.widget.FriendInformationActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is found with findRequiredView, so a layout without one of these ids makes binding
     * fail; the quoted description names the field (and the method, for click targets) in that
     * error.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
        target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
        view = finder.findRequiredView(source, R.id.photo, "field 'photo'");
        target.photo = finder.castView(view, R.id.photo, "field 'photo'");
        view = finder.findRequiredView(source, R.id.iv_flag, "field 'iv_flag'");
        target.iv_flag = finder.castView(view, R.id.iv_flag, "field 'iv_flag'");
        view = finder.findRequiredView(source, R.id.iv_sex, "field 'iv_sex'");
        target.iv_sex = finder.castView(view, R.id.iv_sex, "field 'iv_sex'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = finder.findRequiredView(source, R.id.tv_account, "field 'tv_account'");
        target.tv_account = finder.castView(view, R.id.tv_account, "field 'tv_account'");
        view = finder.findRequiredView(source, R.id.tv_add_friend, "field 'tv_add_friend'");
        target.tv_add_friend = finder.castView(view, R.id.tv_add_friend, "field 'tv_add_friend'");
        // The field name differs from the id here: the view with id image_to_friend_setting is
        // stored in settingOrAddFriend, and the message names the field.
        view = finder.findRequiredView(source, R.id.image_to_friend_setting, "field 'settingOrAddFriend'");
        target.settingOrAddFriend = finder.castView(view, R.id.image_to_friend_setting, "field 'settingOrAddFriend'");
        // The description mentions both the field and the click method because this view is
        // assigned to a field and also wired to a handler.
        view = finder.findRequiredView(source, R.id.rl_more, "field 'rl_more' and method 'click'");
        target.rl_more = finder.castView(view, R.id.rl_more, "field 'rl_more'");
        // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, which
        // passes the clicked view to target.click so the activity can tell which view fired by its
        // id.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clickedView
            ) {
                target.click(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_mark_name, "field 'tv_mark_name'");
        target.tv_mark_name = finder.castView(view, R.id.tv_mark_name, "field 'tv_mark_name'");
        view = finder.findRequiredView(source, R.id.tv_dynamic, "field 'tv_dynamic'");
        target.tv_dynamic = finder.castView(view, R.id.tv_dynamic, "field 'tv_dynamic'");
        view = finder.findRequiredView(source, R.id.list_dynamic, "field 'list_dynamic'");
        target.list_dynamic = finder.castView(view, R.id.list_dynamic, "field 'list_dynamic'");
        view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipe_layout'");
        target.swipe_layout = finder.castView(view, R.id.swipe_layout, "field 'swipe_layout'");
        view = finder.findRequiredView(source, R.id.scroll, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.scroll, "field 'scrollView'");
        // The second click target uses the same forwarding pattern, so click must handle both
        // rl_more and lin_friend_has_dynamic ids.
        view = finder.findRequiredView(source, R.id.lin_friend_has_dynamic, "field 'lin_friend_has_dynamic' and method 'click'");
        target.lin_friend_has_dynamic = finder.castView(view, R.id.lin_friend_has_dynamic, "field 'lin_friend_has_dynamic'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clickedView
            ) {
                target.click(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_friend_dynamic_title, "field 'tv_friend_dynamic_title'");
        target.tv_friend_dynamic_title = finder.castView(view, R.id.tv_friend_dynamic_title, "field 'tv_friend_dynamic_title'");
    }

    /**
     * Only the field references are nulled; the click listeners set in bind stay attached to the
     * views themselves.
     */
    @Override
    public void unbind(T target) {
        target.al_main = null;
        target.photo = null;
        target.iv_flag = null;
        target.iv_sex = null;
        target.tv_name = null;
        target.tv_account = null;
        target.tv_add_friend = null;
        target.settingOrAddFriend = null;
        target.rl_more = null;
        target.tv_mark_name = null;
        target.tv_dynamic = null;
        target.list_dynamic = null;
        target.swipe_layout = null;
        target.scrollView = null;
        target.lin_friend_has_dynamic = null;
        target.tv_friend_dynamic_title = null;
    }
}
