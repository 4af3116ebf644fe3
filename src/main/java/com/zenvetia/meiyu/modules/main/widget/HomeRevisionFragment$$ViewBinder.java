/*
 * Binds HomeRevisionFragment to its inflated layout. bind looks up each required view by resource
 * id and stores it, cast, into the matching fragment field. It also gives a set of buttons
 * debounced click listeners that all call the fragment's single click(View) method, which tells
 * them apart by view id. unbind clears the view fields again. bind must run after the layout
 * exists, because every lookup uses the required form, and before the fragment touches any of
 * these fields.
 */
package com.zenvetia.meiyu.modules.main.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetia.meiyu.R;

/**
 * Butter Knife's ViewBinder contract is generic over the target, so the same binder also serves
 * subclasses of HomeRevisionFragment.
 */
public class HomeRevisionFragment$$ViewBinder<T extends HomeRevisionFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is filled in two steps: findRequiredView fails with an error naming the field if
   * the id is absent from source, and castView fails with the same description if the view has the
   * wrong type. The description string exists only for those error messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.photo, "field 'photo'");
    target.photo = finder.castView(view, R.id.photo, "field 'photo'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tv_username'");
    target.tv_username = finder.castView(view, R.id.tv_username, "field 'tv_username'");
    view = finder.findRequiredView(source, R.id.rl_sign_pop, "field 'rl_sign_pop'");
    target.rl_sign_pop = finder.castView(view, R.id.rl_sign_pop, "field 'rl_sign_pop'");
    view = finder.findRequiredView(source, R.id.tv_homework_count, "field 'tv_homework_count'");
    target.tv_homework_count = finder.castView(view, R.id.tv_homework_count, "field 'tv_homework_count'");
    view = finder.findRequiredView(source, R.id.tv_zone_count, "field 'tv_zone_count'");
    target.tv_zone_count = finder.castView(view, R.id.tv_zone_count, "field 'tv_zone_count'");
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipe_layout'");
    target.swipe_layout = finder.castView(view, R.id.swipe_layout, "field 'swipe_layout'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.tv_net_hint, "field 'tv_net_hint'");
    target.tv_net_hint = finder.castView(view, R.id.tv_net_hint, "field 'tv_net_hint'");
    // The layout id and the field name differ here (banner_ad into adBanner). The description
    // names the field, so an error message points at the Java side.
    view = finder.findRequiredView(source, R.id.banner_ad, "field 'adBanner'");
    target.adBanner = finder.castView(view, R.id.banner_ad, "field 'adBanner'");
    view = finder.findRequiredView(source, R.id.ll_power, "field 'll_power'");
    target.ll_power = finder.castView(view, R.id.ll_power, "field 'll_power'");
    view = finder.findRequiredView(source, R.id.text_power, "field 'text_power'");
    target.text_power = finder.castView(view, R.id.text_power, "field 'text_power'");
    view = finder.findRequiredView(source, R.id.ll_gold, "field 'll_gold'");
    target.ll_gold = finder.castView(view, R.id.ll_gold, "field 'll_gold'");
    view = finder.findRequiredView(source, R.id.text_gold, "field 'text_gold'");
    target.text_gold = finder.castView(view, R.id.text_gold, "field 'text_gold'");
    view = finder.findRequiredView(source, R.id.ll_task, "field 'll_task'");
    target.ll_task = finder.castView(view, R.id.ll_task, "field 'll_task'");
    view = finder.findRequiredView(source, R.id.text_task, "field 'text_task'");
    target.text_task = finder.castView(view, R.id.text_task, "field 'text_task'");
    view = finder.findRequiredView(source, R.id.rl_home_pk, "field 'rl_home_pk'");
    target.rl_home_pk = finder.castView(view, R.id.rl_home_pk, "field 'rl_home_pk'");
    view = finder.findRequiredView(source, R.id.iv_home_pk_roate, "field 'iv_home_pk_roate'");
    target.iv_home_pk_roate = finder.castView(view, R.id.iv_home_pk_roate, "field 'iv_home_pk_roate'");
    view = finder.findRequiredView(source, R.id.ll_home_record, "field 'll_home_record'");
    target.ll_home_record = finder.castView(view, R.id.ll_home_record, "field 'll_home_record'");
    view = finder.findRequiredView(source, R.id.recent_exam, "field 'recent_exam'");
    target.recent_exam = finder.castView(view, R.id.recent_exam, "field 'recent_exam'");
    view = finder.findRequiredView(source, R.id.iv_activity_cant, "field 'iv_activity_cant'");
    target.iv_activity_cant = finder.castView(view, R.id.iv_activity_cant, "field 'iv_activity_cant'");
    view = finder.findRequiredView(source, R.id.iv_dangan_cant, "field 'iv_dangan_cant'");
    target.iv_dangan_cant = finder.castView(view, R.id.iv_dangan_cant, "field 'iv_dangan_cant'");
    view = finder.findRequiredView(source, R.id.wait_practise, "field 'wait_practise'");
    target.wait_practise = finder.castView(view, R.id.wait_practise, "field 'wait_practise'");
    view = finder.findRequiredView(source, R.id.appreciation, "field 'appreciation'");
    target.appreciation = finder.castView(view, R.id.appreciation, "field 'appreciation'");
    // The generic id textView1 feeds the tvNoPractice field. Renaming the id in the layout must be
    // mirrored here, or bind fails at runtime.
    view = finder.findRequiredView(source, R.id.textView1, "field 'tvNoPractice'");
    target.tvNoPractice = finder.castView(view, R.id.textView1, "field 'tvNoPractice'");
    // Views found only for clicks are not stored on the fragment. The local variable is reused,
    // and the listener keeps its own reference to target.
    view = finder.findRequiredView(source, R.id.iv_home_library, "method 'click'");
    // Butter Knife's DebouncingOnClickListener drops further clicks until the current one has been
    // handled and the next frame has run. This stops a double tap from launching two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Every button forwards to the same method, so adding a button here also needs a matching
        // case in the fragment's switch on view id.
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_home_practice, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_home_grow_up, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_home_exam, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_home_chuangguan, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_home_review, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_del_error, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_e_book, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.exam_daily, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pratice, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.love, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.more1, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.more2, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.more3, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.msg_icon, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linearLayout1, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linearLayout2, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Only the stored view fields are nulled. The click listeners stay attached to their views and
   * still hold the fragment until those views are discarded.
   */
  @Override public void unbind(T target) {
    target.photo = null;
    target.tv_username = null;
    target.rl_sign_pop = null;
    target.tv_homework_count = null;
    target.tv_zone_count = null;
    target.swipe_layout = null;
    target.scrollView = null;
    target.tv_net_hint = null;
    target.adBanner = null;
    target.ll_power = null;
    target.text_power = null;
    target.ll_gold = null;
    target.text_gold = null;
    target.ll_task = null;
    target.text_task = null;
    target.rl_home_pk = null;
    target.iv_home_pk_roate = null;
    target.ll_home_record = null;
    target.recent_exam = null;
    target.iv_activity_cant = null;
    target.iv_dangan_cant = null;
    target.wait_practise = null;
    target.appreciation = null;
    target.tvNoPractice = null;
  }
}
