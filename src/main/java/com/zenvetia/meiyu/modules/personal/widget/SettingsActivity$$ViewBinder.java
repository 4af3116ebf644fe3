/*
 * Finds each settings screen view by its layout id, casts it to the field's declared type and
 * stores it in the matching field on the activity. These are the app bar, the two logout text
 * views, the four clickable rows and the two toggle switches. findRequiredView fails when an id is
 * missing from the inflated layout, so every id here must exist in the settings layout. unbind
 * sets all nine fields back to null.
 */
package com.zenvetia.meiyu.modules.personal.widget;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.R;

import widget.togglebutton.ToggleButton;

public class SettingsActivity$$ViewBinder<T extends SettingsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.tv_logout, "field 'tv_logout'");
    target.tv_logout = finder.castView(view, R.id.tv_logout, "field 'tv_logout'");
    view = finder.findRequiredView(source, R.id.rl_mod_password, "field 'rl_mod_password'");
    target.rl_mod_password = finder.castView(view, R.id.rl_mod_password, "field 'rl_mod_password'");
    view = finder.findRequiredView(source, R.id.rl_check, "field 'rl_check'");
    target.rl_check = finder.castView(view, R.id.rl_check, "field 'rl_check'");
    view = finder.findRequiredView(source, R.id.tb_vibration, "field 'tb_vibration'");
    target.tb_vibration = finder.castView(view, R.id.tb_vibration, "field 'tb_vibration'");
    view = finder.findRequiredView(source, R.id.tb_ring, "field 'tb_ring'");
    target.tb_ring = finder.castView(view, R.id.tb_ring, "field 'tb_ring'");
    view = finder.findRequiredView(source, R.id.rl_clear, "field 'rl_clear'");
    target.rl_clear = finder.castView(view, R.id.rl_clear, "field 'rl_clear'");
    view = finder.findRequiredView(source, R.id.tv_logout_account, "field 'tv_logout_account'");
    target.tv_logout_account = finder.castView(view, R.id.tv_logout_account, "field 'tv_logout_account'");
    view = finder.findRequiredView(source, R.id.rl_check_update, "field 'rl_check_update'");
    target.rl_check_update = finder.castView(view, R.id.rl_check_update, "field 'rl_check_update'");
  }

  /**
   * Fields are cleared in the same order they are bound; any field added to bind needs a matching
   * line here.
   */
  @Override public void unbind(T target) {
    target.al_main = null;
    target.tv_logout = null;
    target.rl_mod_password = null;
    target.rl_check = null;
    target.tb_vibration = null;
    target.tb_ring = null;
    target.rl_clear = null;
    target.tv_logout_account = null;
    target.rl_check_update = null;
  }
}
