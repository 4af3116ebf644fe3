/*
 * Connects MyFragment's view fields and its click handler to the views of a layout source through
 * ButterKnife. bind looks up each required view by resource id, casts it to the field's declared
 * type and assigns it directly on the target, so those fields must stay non-private and in this
 * package. It then finds six more views that are not stored and gives each a debouncing click
 * listener that forwards to target.click, which tells them apart by id. unbind clears the same
 * view fields again, so the fragment keeps no view references after teardown.
 */
package com.zenvetia.meiyu.modules.main.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvetia.meiyu.R;

/**
 * Binder for MyFragment and its subclasses; the type bound T lets bind write fields declared on
 * MyFragment.
 */
public class MyFragment$$ViewBinder<T extends MyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each value is either stored on the target by the next
    // cast or only used to attach a listener.
    View view;
    // findRequiredView fails when the id is absent from source, and castView fails when the found
    // view is not the field's type; the quoted description names the field in that error.
    view = finder.findRequiredView(source, R.id.text_red_homework, "field 'text_red_homework'");
    target.text_red_homework = (TextView) finder.castView(view, R.id.text_red_homework, "field 'text_red_homework'");
    view = finder.findRequiredView(source, R.id.tv_paiming, "field 'tv_paiming'");
    target.tv_paiming = (TextView) finder.castView(view, R.id.tv_paiming, "field 'tv_paiming'");
    view = finder.findRequiredView(source, R.id.tv_chengzhangzhi, "field 'tv_chengzhangzhi'");
    target.tv_chengzhangzhi = (TextView) finder.castView(view, R.id.tv_chengzhangzhi, "field 'tv_chengzhangzhi'");
    view = finder.findRequiredView(source, R.id.text_red_exam, "field 'text_red_exam'");
    target.text_red_exam = (TextView) finder.castView(view, R.id.text_red_exam, "field 'text_red_exam'");
    view = finder.findRequiredView(source, R.id.text_red_im, "field 'text_red_im'");
    target.text_red_im = (TextView) finder.castView(view, R.id.text_red_im, "field 'text_red_im'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = (ScrollView) finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.news_layout, "field 'news_layout'");
    target.news_layout = (LinearLayout) finder.castView(view, R.id.news_layout, "field 'news_layout'");
    // The layout id refresh_layout and the field smartRefreshLayout have different names, so
    // renaming either one means updating both strings here.
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'smartRefreshLayout'");
    target.smartRefreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'smartRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rl_cuoti, "field 'rl_cuoti'");
    target.rl_cuoti = (RelativeLayout) finder.castView(view, R.id.rl_cuoti, "field 'rl_cuoti'");
    view = finder.findRequiredView(source, R.id.rl_shoucang, "field 'rl_shoucang'");
    target.rl_shoucang = (RelativeLayout) finder.castView(view, R.id.rl_shoucang, "field 'rl_shoucang'");
    view = finder.findRequiredView(source, R.id.rl_kaoshi, "field 'rl_kaoshi'");
    // The view with id rl_kaoshi must be a LinearLayout in the layout, matching the field type in
    // MyFragment; castView rejects any other class.
    target.rl_kaoshi = (LinearLayout) finder.castView(view, R.id.rl_kaoshi, "field 'rl_kaoshi'");
    view = finder.findRequiredView(source, R.id.rl_zuoye, "field 'rl_zuoye'");
    target.rl_zuoye = (RelativeLayout) finder.castView(view, R.id.rl_zuoye, "field 'rl_zuoye'");
    view = finder.findRequiredView(source, R.id.rl_inquire, "field 'rl_inquire'");
    target.rl_inquire = (RelativeLayout) finder.castView(view, R.id.rl_inquire, "field 'rl_inquire'");
    view = finder.findRequiredView(source, R.id.rl_review, "field 'rl_review'");
    target.rl_review = (RelativeLayout) finder.castView(view, R.id.rl_review, "field 'rl_review'");
    view = finder.findRequiredView(source, R.id.rl_chat, "field 'rl_chat'");
    target.rl_chat = (RelativeLayout) finder.castView(view, R.id.rl_chat, "field 'rl_chat'");
    view = finder.findRequiredView(source, R.id.iv_chat_cant, "field 'iv_chat_cant'");
    target.iv_chat_cant = (ImageView) finder.castView(view, R.id.iv_chat_cant, "field 'iv_chat_cant'");
    view = finder.findRequiredView(source, R.id.ll_ll, "field 'll_ll'");
    target.ll_ll = (LinearLayout) finder.castView(view, R.id.ll_ll, "field 'll_ll'");
    view = finder.findRequiredView(source, R.id.image_bill, "field 'image_bill'");
    // image_bill is bound as a FrameLayout, so the layout must declare it as one or as a subclass
    // of it.
    target.image_bill = (FrameLayout) finder.castView(view, R.id.image_bill, "field 'image_bill'");
    view = finder.findRequiredView(source, R.id.iv_chengzhang_cant, "field 'iv_chengzhang_cant'");
    target.iv_chengzhang_cant = (ImageView) finder.castView(view, R.id.iv_chengzhang_cant, "field 'iv_chengzhang_cant'");
    view = finder.findRequiredView(source, R.id.iv_1, "field 'iv_1'");
    target.iv_1 = (ImageView) finder.castView(view, R.id.iv_1, "field 'iv_1'");
    view = finder.findRequiredView(source, R.id.iv_2, "field 'iv_2'");
    target.iv_2 = (ImageView) finder.castView(view, R.id.iv_2, "field 'iv_2'");
    view = finder.findRequiredView(source, R.id.iv_3, "field 'iv_3'");
    target.iv_3 = (ImageView) finder.castView(view, R.id.iv_3, "field 'iv_3'");
    view = finder.findRequiredView(source, R.id.top_bg, "field 'top_bg'");
    target.top_bg = (ImageView) finder.castView(view, R.id.top_bg, "field 'top_bg'");
    view = finder.findRequiredView(source, R.id.top_title, "field 'top_title'");
    target.top_title = (TextView) finder.castView(view, R.id.top_title, "field 'top_title'");
    view = finder.findRequiredView(source, R.id.top_detail, "field 'top_detail'");
    target.top_detail = (TextView) finder.castView(view, R.id.top_detail, "field 'top_detail'");
    view = finder.findRequiredView(source, R.id.watch_num, "field 'watch_num'");
    target.watch_num = (TextView) finder.castView(view, R.id.watch_num, "field 'watch_num'");
    view = finder.findRequiredView(source, R.id.watch_time, "field 'watch_time'");
    target.watch_time = (TextView) finder.castView(view, R.id.watch_time, "field 'watch_time'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = (LinearLayout) finder.castView(view, R.id.list, "field 'list'");
    // From here on the views are only used to attach listeners; none of these six ids has a field
    // on the target.
    view = finder.findRequiredView(source, R.id.iv_home_grow_up, "method 'click'");
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession before
    // passing one to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each of the six listeners calls the same target.click, whose switch on the view id picks
        // the action.
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_home_record, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.exam_looking, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.exercise_notes, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.appreciation_record, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_activity_practive, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Runs when the binding is released; after this, any code in MyFragment that touches these
   * fields without a null check will fail.
   */
  @Override
  public void unbind(T target) {
    // Clears the fields in the same order bind set them; the six click listeners stay attached to
    // their views.
    target.text_red_homework = null;
    target.tv_paiming = null;
    target.tv_chengzhangzhi = null;
    target.text_red_exam = null;
    target.text_red_im = null;
    target.scrollView = null;
    target.news_layout = null;
    target.smartRefreshLayout = null;
    target.rl_cuoti = null;
    target.rl_shoucang = null;
    target.rl_kaoshi = null;
    target.rl_zuoye = null;
    target.rl_inquire = null;
    target.rl_review = null;
    target.rl_chat = null;
    target.iv_chat_cant = null;
    target.ll_ll = null;
    target.image_bill = null;
    target.iv_chengzhang_cant = null;
    target.iv_1 = null;
    target.iv_2 = null;
    target.iv_3 = null;
    target.top_bg = null;
    target.top_title = null;
    target.top_detail = null;
    target.watch_num = null;
    target.watch_time = null;
    target.list = null;
  }
}
