/*
 * Looks up the four views of the friend dialog by id and casts them into the fragment's fields;
 * unlike the confirm dialogs it attaches no click listener, since the fragment wires tv_confirm
 * itself in initEvent. unbind nulls all four fields.
 */
package com.zenvetia.meiyu.common.views;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;

public class DialogFragmentWithFriendHead$$ViewBinder<T extends DialogFragmentWithFriendHead> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // A missing id makes findRequiredView fail with this description.
    target.tv_confirm = finder.castView(finder.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm'"), R.id.tv_confirm, "field 'tv_confirm'");
    target.tv_message = finder.castView(finder.findRequiredView(source, R.id.tv_message, "field 'tv_message'"), R.id.tv_message, "field 'tv_message'");
    target.tv_hint = finder.castView(finder.findRequiredView(source, R.id.tv_hint, "field 'tv_hint'"), R.id.tv_hint, "field 'tv_hint'");
    target.gridview_friend = finder.castView(finder.findRequiredView(source, R.id.gridview_friend, "field 'gridview_friend'"), R.id.gridview_friend, "field 'gridview_friend'");
  }

  @Override
  public void unbind(T target) {
    target.tv_confirm = null;
    target.tv_message = null;
    target.tv_hint = null;
    target.gridview_friend = null;
  }
}
