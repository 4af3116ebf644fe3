/*
 * Binds the app bar and the add-friend row of a PKInviteFriendActivity by resource id, naming the
 * field if a lookup fails. unbind nulls both fields.
 */
package com.zenvetia.meiyu.modules.pk.widget;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.R;

public class PKInviteFriendActivity$$ViewBinder<T extends com.zenvetia.meiyu.modules.pk.widget.PKInviteFriendActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = (AppBarLayout) finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.rl_add_new_friend, "field 'rl_add_new_friend'");
    target.rl_add_new_friend = (RelativeLayout) finder.castView(view, R.id.rl_add_new_friend, "field 'rl_add_new_friend'");
  }

  /**
   * Both fields are null after this, so activity code that reads them must run between bind and
   * unbind.
   */
  @Override
  public void unbind(T target) {
    target.al_main = null;
    target.rl_add_new_friend = null;
  }
}
