/*
 * Wires DiscussionDetailActivity's view fields and click handling to its layout through
 * ButterKnife's Finder. bind looks up each required id in the source, casts it into the matching
 * target field, and attaches a debouncing listener that forwards the click to target.click(View).
 * Every listener calls that same method, so the activity's click tells views apart by their id.
 * unbind nulls only the seven stored fields and leaves the listeners on the views. bind has to run
 * before the activity reads these fields, and they are null again after unbind.
 */
package com.zenvetia.meiyu.modules.im.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.easyrecyclerview.EasyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.R;

import widget.togglebutton.ToggleButton;

/**
 * The type bound lets one binder serve DiscussionDetailActivity or any subclass, and it assigns
 * the activity's package-private fields directly.
 */
public class DiscussionDetailActivity$$ViewBinder<T extends com.zenvetia.meiyu.modules.im.widget.DiscussionDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the source, and the quoted text names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = (AppBarLayout) finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.recyclerView_discussion_detail, "field 'easyRecyclerView'");
    target.easyRecyclerView = (EasyRecyclerView) finder.castView(view, R.id.recyclerView_discussion_detail, "field 'easyRecyclerView'");
    // The description names both a field and a method because this view is stored on the target
    // and also gets a click listener.
    view = finder.findRequiredView(source, R.id.tv_delete_dis, "field 'tv_delete_dis' and method 'click'");
    target.tv_delete_dis = (TextView) finder.castView(view, R.id.tv_delete_dis, "field 'tv_delete_dis'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tb_shield, "field 'tb_shield' and method 'click'");
    // The toggle is both a field and a click source. The activity's click flips its state for taps
    // on tb_shield and on rl_shield alike.
    target.tb_shield = (ToggleButton) finder.castView(view, R.id.tb_shield, "field 'tb_shield'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_all_member, "field 'tv_all_member'");
    target.tv_all_member = (TextView) finder.castView(view, R.id.tv_all_member, "field 'tv_all_member'");
    view = finder.findRequiredView(source, R.id.tv_dis_name, "field 'tv_dis_name'");
    target.tv_dis_name = (TextView) finder.castView(view, R.id.tv_dis_name, "field 'tv_dis_name'");
    view = finder.findRequiredView(source, R.id.tv_dis_mark_name, "field 'tv_dis_mark_name'");
    target.tv_dis_mark_name = (TextView) finder.castView(view, R.id.tv_dis_mark_name, "field 'tv_dis_mark_name'");
    // Row containers bound with only "method 'click'" are never stored on the target. They exist
    // just to forward taps.
    view = finder.findRequiredView(source, R.id.rl_all_member, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_dis_name, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_my_card, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_shield, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_chat_record, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_clear_message, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are cleared here. Listeners already set on the views stay attached.
    target.al_main = null;
    target.easyRecyclerView = null;
    target.tv_delete_dis = null;
    target.tb_shield = null;
    target.tv_all_member = null;
    target.tv_dis_name = null;
    target.tv_dis_mark_name = null;
  }
}
