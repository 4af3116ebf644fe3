/*
 * Generated-style ButterKnife binder that looks up each required view of the activity's layout by
 * resource id, casts it to the field's widget type and stores it on the activity. `unbind` then
 * clears those same twelve fields so the activity no longer holds the views.
 */
package com.zenvetia.meiyu.modules.im.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.CircleImageView;
import com.zenvetia.meiyu.common.views.MyListView;

/**
 * The type parameter lets the binder serve the activity or any subclass, since only fields
 * declared on the activity are touched.
 */
public class MyInformationActivity$$ViewBinder<T extends MyInformationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each line pairs `findRequiredView` (which fails when the id is absent from `source`) with
   * `castView` (which fails when the view is not the expected type). The quoted description names
   * the field in either error, so a layout change that drops or retypes a view stops binding at
   * once instead of leaving a null field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    target.al_main = (AppBarLayout) finder.castView(finder.<View>findRequiredView(source, R.id.al_main, "field 'al_main'"), R.id.al_main, "field 'al_main'");
    target.photo = (CircleImageView) finder.castView(finder.<View>findRequiredView(source, R.id.photo, "field 'photo'"), R.id.photo, "field 'photo'");
    target.iv_flag = (ImageView) finder.castView(finder.<View>findRequiredView(source, R.id.iv_flag, "field 'iv_flag'"), R.id.iv_flag, "field 'iv_flag'");
    target.iv_sex = (ImageView) finder.castView(finder.<View>findRequiredView(source, R.id.iv_sex, "field 'iv_sex'"), R.id.iv_sex, "field 'iv_sex'");
    target.tv_name = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.tv_name, "field 'tv_name'"), R.id.tv_name, "field 'tv_name'");
    target.tv_account = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.tv_account, "field 'tv_account'"), R.id.tv_account, "field 'tv_account'");
    target.tv_dynamic = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.tv_dynamic, "field 'tv_dynamic'"), R.id.tv_dynamic, "field 'tv_dynamic'");
    target.list_dynamic = (MyListView) finder.castView(finder.<View>findRequiredView(source, R.id.list_dynamic, "field 'list_dynamic'"), R.id.list_dynamic, "field 'list_dynamic'");
    target.swipe_layout = (BGARefreshLayout) finder.castView(finder.<View>findRequiredView(source, R.id.swipe_layout, "field 'swipe_layout'"), R.id.swipe_layout, "field 'swipe_layout'");
    target.lin_friend_has_dynamic = (LinearLayout) finder.castView(finder.<View>findRequiredView(source, R.id.lin_friend_has_dynamic, "field 'lin_friend_has_dynamic'"), R.id.lin_friend_has_dynamic, "field 'lin_friend_has_dynamic'");
    target.tv_friend_dynamic_title = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.tv_friend_dynamic_title, "field 'tv_friend_dynamic_title'"), R.id.tv_friend_dynamic_title, "field 'tv_friend_dynamic_title'");
    // The field name and resource id differ here: the view with id `scroll` is stored in
    // `scrollView`, so the description uses the field name, not the id.
    target.scrollView = (ScrollView) finder.castView(finder.<View>findRequiredView(source, R.id.scroll, "field 'scrollView'"), R.id.scroll, "field 'scrollView'");
  }

  /**
   * Mirrors `bind` field for field; a view added to `bind` needs a matching null assignment here,
   * or the activity keeps a reference to it after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.al_main = null;
    target.photo = null;
    target.iv_flag = null;
    target.iv_sex = null;
    target.tv_name = null;
    target.tv_account = null;
    target.tv_dynamic = null;
    target.list_dynamic = null;
    target.swipe_layout = null;
    target.lin_friend_has_dynamic = null;
    target.tv_friend_dynamic_title = null;
    target.scrollView = null;
  }
}
