/*
 * Assigns the nine views of the friend settings layout to the activity's fields. The
 * search-message row and the send button also get debounced click listeners that call the
 * activity's click method. unbind sets all nine fields back to null.
 */
package com.zenvetia.meiyu.modules.im.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.CircleImageView;

import widget.togglebutton.ToggleButton;

public class FriendSettingActivity$$ViewBinder<T extends FriendSettingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      // This local is reused so a view that needs both a field and a listener is looked up only
      // once.
      View view;
      target.al_main = finder.castView((View) finder.findRequiredView(source, R.id.al_main, "field 'al_main'"), R.id.al_main, "field 'al_main'");
      target.tv_name = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'"), R.id.tv_name, "field 'tv_name'");
      target.tb_vibration = finder.castView((View) finder.findRequiredView(source, R.id.tb_vibration, "field 'tb_vibration'"), R.id.tb_vibration, "field 'tb_vibration'");
      target.rl_no_disturbing = finder.castView((View) finder.findRequiredView(source, R.id.rl_no_disturbing, "field 'rl_no_disturbing'"), R.id.rl_no_disturbing, "field 'rl_no_disturbing'");
      // The error text names both the field and the method, because the lookup serves both.
      view = (View) finder.findRequiredView(source, R.id.rl_search_message, "field 'rl_search_message' and method 'click'");
      target.rl_search_message = finder.castView(view, R.id.rl_search_message, "field 'rl_search_message'");
      // Both listeners call the same click method, which tells the views apart by their ids.
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            android.view.View p0
          ) {
            target.click(p0);
          }
        });
      // The clear-message row, the avatar and the add-chat icon get no listener here. The activity
      // attaches theirs in initEvent.
      target.rl_clear_message = finder.castView((View) finder.findRequiredView(source, R.id.rl_clear_message, "field 'rl_clear_message'"), R.id.rl_clear_message, "field 'rl_clear_message'");
      target.iv_head = finder.castView((View) finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'"), R.id.iv_head, "field 'iv_head'");
      view = (View) finder.findRequiredView(source, R.id.tv_send, "field 'tv_send' and method 'click'");
      target.tv_send = finder.castView(view, R.id.tv_send, "field 'tv_send'");
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            android.view.View p0
          ) {
            target.click(p0);
          }
        });
      // sdv_add_chat is the last view bound, so every field above is set before bind returns.
      target.sdv_add_chat = finder.castView((View) finder.findRequiredView(source, R.id.sdv_add_chat, "field 'sdv_add_chat'"), R.id.sdv_add_chat, "field 'sdv_add_chat'");
    }

    @Override
    public void unbind(T target) {
      // All nine fields are cleared so the activity keeps no view references after unbinding.
      target.al_main = null;
      target.tv_name = null;
      target.tb_vibration = null;
      target.rl_no_disturbing = null;
      target.rl_search_message = null;
      target.rl_clear_message = null;
      target.iv_head = null;
      target.tv_send = null;
      target.sdv_add_chat = null;
    }
}
