/*
 * Binds the main activity's layout views to its fields and sends their clicks to a single handler.
 * bind looks up each required view by id in source through the Finder, casts it into the matching
 * field on target, and installs a DebouncingOnClickListener on the clickable ids that forwards the
 * View to target.click. unbind sets to null each field that bind assigned. It does not remove the
 * listeners, and it only makes sense after bind has run.
 */
package com.zenvetia.meiyu.modules.main.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.CircleImageView;

public class RevisionMainActivity$$ViewBinder<T extends RevisionMainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from source, so every id listed here must exist
   * in the layout that source represents. The description string is what that error names. A
   * missing view therefore fails at bind time, not at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener captures target rather than view, so
    // reassigning view further down does not change which object an earlier listener forwards to.
    View view;
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title' and method 'click'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    // DebouncingOnClickListener suppresses a second click posted before the first has been
    // dispatched. Quick double taps therefore reach click at most once per window. The clicked
    // View is passed through so click can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'iv_arrow' and method 'click'");
    target.iv_arrow = finder.castView(view, R.id.iv_arrow, "field 'iv_arrow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.photo, "field 'photo' and method 'click'");
    target.photo = finder.castView(view, R.id.photo, "field 'photo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    // From here until rl_clear_task the views are only stored into fields and get no click
    // listener.
    view = finder.findRequiredView(source, R.id.iv_flag, "field 'iv_flag'");
    target.iv_flag = finder.castView(view, R.id.iv_flag, "field 'iv_flag'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tv_username'");
    target.tv_username = finder.castView(view, R.id.tv_username, "field 'tv_username'");
    view = finder.findRequiredView(source, R.id.tv_home, "field 'tv_home'");
    target.tv_home = finder.castView(view, R.id.tv_home, "field 'tv_home'");
    view = finder.findRequiredView(source, R.id.tv_my, "field 'tv_my'");
    target.tv_my = finder.castView(view, R.id.tv_my, "field 'tv_my'");
    view = finder.findRequiredView(source, R.id.tv_pk, "field 'tv_pk'");
    target.tv_pk = finder.castView(view, R.id.tv_pk, "field 'tv_pk'");
    view = finder.findRequiredView(source, R.id.tv_communication, "field 'tv_communication'");
    target.tv_communication = finder.castView(view, R.id.tv_communication, "field 'tv_communication'");
    view = finder.findRequiredView(source, R.id.text_red_my, "field 'text_red_my'");
    target.text_red_my = finder.castView(view, R.id.text_red_my, "field 'text_red_my'");
    view = finder.findRequiredView(source, R.id.tv_home_red_dot, "field 'tv_home_red_dot'");
    target.tv_home_red_dot = finder.castView(view, R.id.tv_home_red_dot, "field 'tv_home_red_dot'");
    view = finder.findRequiredView(source, R.id.sdv_home, "field 'sdv_home'");
    target.sdv_home = finder.castView(view, R.id.sdv_home, "field 'sdv_home'");
    view = finder.findRequiredView(source, R.id.sdv_personal, "field 'sdv_personal'");
    target.sdv_personal = finder.castView(view, R.id.sdv_personal, "field 'sdv_personal'");
    view = finder.findRequiredView(source, R.id.sdv_communication, "field 'sdv_communication'");
    target.sdv_communication = finder.castView(view, R.id.sdv_communication, "field 'sdv_communication'");
    view = finder.findRequiredView(source, R.id.sdv_pk, "field 'sdv_pk'");
    target.sdv_pk = finder.castView(view, R.id.sdv_pk, "field 'sdv_pk'");
    // rl_clear_task and rl_sign_pop are both stored and clickable, so their fields and listeners
    // are set together.
    view = finder.findRequiredView(source, R.id.rl_clear_task, "field 'rl_clear_task' and method 'click'");
    target.rl_clear_task = finder.castView(view, R.id.rl_clear_task, "field 'rl_clear_task'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_sign_pop, "field 'rl_sign_pop' and method 'click'");
    target.rl_sign_pop = finder.castView(view, R.id.rl_sign_pop, "field 'rl_sign_pop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The four tab containers are bound only for their clicks. The activity holds no field for
    // them, which is why unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ll_home, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_personal, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_communication, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_pk, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Nulls each view field bind assigned, in the same order. Any code that reads these fields after
   * unbind sees null. The listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.al_main = null;
    target.toolbar_title = null;
    target.iv_arrow = null;
    target.photo = null;
    target.iv_flag = null;
    target.tv_username = null;
    target.tv_home = null;
    target.tv_my = null;
    target.tv_pk = null;
    target.tv_communication = null;
    target.text_red_my = null;
    target.tv_home_red_dot = null;
    target.sdv_home = null;
    target.sdv_personal = null;
    target.sdv_communication = null;
    target.sdv_pk = null;
    target.rl_clear_task = null;
    target.rl_sign_pop = null;
  }
}
