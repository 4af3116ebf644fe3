/*
 * Binds VipActivity's ten views from the inflated layout into the activity's package-private
 * fields, and clears them again. bind looks each id up and casts it to the field's declared type.
 * unbind nulls the same ten fields, so the activity stops referring to those views.
 */
package com.zenvetia.meiyu.modules.VIP.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.easyrecyclerview.EasyRecyclerView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.meiyu.R;

public class VipActivity$$ViewBinder<T extends VipActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is filled in two steps: findRequiredView fails if the id is absent from source,
   * then castView fails if the view's class does not match the field type. The quoted field name
   * is used only in those failure messages, so a layout change that renames or retypes a view
   * breaks binding here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single local view is reused for every lookup because each result is stored in the target
    // before the next lookup.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (EasyRecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_is_vip, "field 'tv_is_vip'");
    target.tv_is_vip = (TextView) finder.castView(view, R.id.tv_is_vip, "field 'tv_is_vip'");
    view = finder.findRequiredView(source, R.id.tv_paper_num, "field 'tv_paper_num'");
    target.tv_paper_num = (TextView) finder.castView(view, R.id.tv_paper_num, "field 'tv_paper_num'");
    view = finder.findRequiredView(source, R.id.tv_question_num, "field 'tv_question_num'");
    target.tv_question_num = (TextView) finder.castView(view, R.id.tv_question_num, "field 'tv_question_num'");
    view = finder.findRequiredView(source, R.id.iv_not_vip, "field 'iv_not_vip'");
    target.iv_not_vip = (ImageView) finder.castView(view, R.id.iv_not_vip, "field 'iv_not_vip'");
    view = finder.findRequiredView(source, R.id.ll_not_vip, "field 'll_not_vip'");
    target.ll_not_vip = (LinearLayout) finder.castView(view, R.id.ll_not_vip, "field 'll_not_vip'");
    view = finder.findRequiredView(source, R.id.rl_is_vip, "field 'rl_is_vip'");
    target.rl_is_vip = (RelativeLayout) finder.castView(view, R.id.rl_is_vip, "field 'rl_is_vip'");
    view = finder.findRequiredView(source, R.id.photo_is_vip, "field 'photo_is_vip'");
    target.photo_is_vip = (SimpleDraweeView) finder.castView(view, R.id.photo_is_vip, "field 'photo_is_vip'");
    view = finder.findRequiredView(source, R.id.photo_not_vip, "field 'photo_not_vip'");
    target.photo_not_vip = (SimpleDraweeView) finder.castView(view, R.id.photo_not_vip, "field 'photo_not_vip'");
    view = finder.findRequiredView(source, R.id.tv_period, "field 'tv_period'");
    target.tv_period = (TextView) finder.castView(view, R.id.tv_period, "field 'tv_period'");
  }

  /**
   * Must clear exactly the fields bind set; a field added to bind but not here would keep its view
   * after unbind.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.tv_is_vip = null;
    target.tv_paper_num = null;
    target.tv_question_num = null;
    target.iv_not_vip = null;
    target.ll_not_vip = null;
    target.rl_is_vip = null;
    target.photo_is_vip = null;
    target.photo_not_vip = null;
    target.tv_period = null;
  }
}
