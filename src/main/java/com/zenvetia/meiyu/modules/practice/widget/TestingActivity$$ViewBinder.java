/*
 * Binds the views of TestingActivity's layout to the activity's fields, and clears them again.
 * bind looks up each id in source through ButterKnife's Finder, casts the view to the field's
 * declared type and assigns it. unbind sets the same 31 fields back to null. The two methods must
 * stay in step: a field added to one but not the other is either never filled or keeps its view
 * after teardown. Every view is required, so bind throws at the first id the inflated layout lacks
 * rather than leaving a field null.
 */
package com.zenvetia.meiyu.modules.practice.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.MyGridView;
import com.zenvetia.meiyu.common.views.TestingViewPager;
import com.zenvetia.meiyu.common.views.TimeTextView;

/**
 * The class is generic over T, so one binder serves TestingActivity and any subclass of it. It
 * writes the fields directly, which works only because those fields are not private and this class
 * sits in the activity's package.
 */
public class TestingActivity$$ViewBinder<T extends TestingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the Finder searches for views. Each quoted "field '...'" string only
   * names the field in the error thrown when a view is missing or has the wrong type. For example,
   * a layout without R.id.tv_timer makes bind fail with a message naming field 'tv_timer'. The
   * lookups do not depend on each other, so a new view can go anywhere in this list as long as
   * unbind clears it too.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    target.al_main = (AppBarLayout) finder.castView(finder.findRequiredView(source, R.id.al_main, "field 'al_main'"), R.id.al_main, "field 'al_main'");
    target.sdv_hint_slide_right = (SimpleDraweeView) finder.castView(finder.findRequiredView(source, R.id.sdv_hint_slide_right, "field 'sdv_hint_slide_right'"), R.id.sdv_hint_slide_right, "field 'sdv_hint_slide_right'");
    // The cast follows the field type. The view with id viewpager must be declared as
    // TestingViewPager in the layout XML, or castView throws instead of assigning.
    target.viewpager = (TestingViewPager) finder.castView(finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'");
    target.content_view = (CoordinatorLayout) finder.castView(finder.findRequiredView(source, R.id.content_view, "field 'content_view'"), R.id.content_view, "field 'content_view'");
    target.tv_timer = (TimeTextView) finder.castView(finder.findRequiredView(source, R.id.tv_timer, "field 'tv_timer'"), R.id.tv_timer, "field 'tv_timer'");
    target.ll_collect = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_collect, "field 'll_collect'"), R.id.ll_collect, "field 'll_collect'");
    target.ll_review_my_pass = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_review_my_pass, "field 'll_review_my_pass'"), R.id.ll_review_my_pass, "field 'll_review_my_pass'");
    target.tv_review_my_pass = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_review_my_pass, "field 'tv_review_my_pass'"), R.id.tv_review_my_pass, "field 'tv_review_my_pass'");
    target.pb_review_my_pass = (ProgressBar) finder.castView(finder.findRequiredView(source, R.id.pb_review_my_pass, "field 'pb_review_my_pass'"), R.id.pb_review_my_pass, "field 'pb_review_my_pass'");
    target.ll_finish = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_finish, "field 'll_finish'"), R.id.ll_finish, "field 'll_finish'");
    target.iv_finish = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_finish, "field 'iv_finish'"), R.id.iv_finish, "field 'iv_finish'");
    target.iv_single_success = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_single_success, "field 'iv_single_success'"), R.id.iv_single_success, "field 'iv_single_success'");
    target.tv_pause = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_pause, "field 'tv_pause'"), R.id.tv_pause, "field 'tv_pause'");
    target.practice_num = (TextView) finder.castView(finder.findRequiredView(source, R.id.practice_num, "field 'practice_num'"), R.id.practice_num, "field 'practice_num'");
    target.tv_collect = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_collect, "field 'tv_collect'"), R.id.tv_collect, "field 'tv_collect'");
    target.tv_finish_or_scantron = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_finish_or_scantron, "field 'tv_finish_or_scantron'"), R.id.tv_finish_or_scantron, "field 'tv_finish_or_scantron'");
    target.iv_collect_or_remove = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_collect_or_remove, "field 'iv_collect_or_remove'"), R.id.iv_collect_or_remove, "field 'iv_collect_or_remove'");
    target.toolbar_title = (TextView) finder.castView(finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'"), R.id.toolbar_title, "field 'toolbar_title'");
    target.tv_e_book_mulu = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_e_book_mulu, "field 'tv_e_book_mulu'"), R.id.tv_e_book_mulu, "field 'tv_e_book_mulu'");
    target.ll_bottom = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'"), R.id.ll_bottom, "field 'll_bottom'");
    // v_bottom_line and upload_red are plain View fields, so they skip castView: findRequiredView
    // already returns a View.
    target.v_bottom_line = (View) finder.findRequiredView(source, R.id.v_bottom_line, "field 'v_bottom_line'");
    // The cast is to FrameLayout, the declared type of ll_review. If the layout changes this
    // view's class, the field type and this cast must change together.
    target.ll_review = (FrameLayout) finder.castView(finder.findRequiredView(source, R.id.ll_review, "field 'll_review'"), R.id.ll_review, "field 'll_review'");
    target.tv_review = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_review, "field 'tv_review'"), R.id.tv_review, "field 'tv_review'");
    target.fl_upload = (FrameLayout) finder.castView(finder.findRequiredView(source, R.id.fl_upload, "field 'fl_upload'"), R.id.fl_upload, "field 'fl_upload'");
    target.tv_upload = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_upload, "field 'tv_upload'"), R.id.tv_upload, "field 'tv_upload'");
    target.upload_red = (View) finder.findRequiredView(source, R.id.upload_red, "field 'upload_red'");
    target.rel_tool_bar = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rel_tool_bar, "field 'rel_tool_bar'"), R.id.rel_tool_bar, "field 'rel_tool_bar'");
    // Here the field name and the layout id differ. linearBottom is filled from R.id.botton_test,
    // and any error reports it as field 'linearBottom'.
    target.linearBottom = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.botton_test, "field 'linearBottom'"), R.id.botton_test, "field 'linearBottom'");
    target.ll_color_option = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_color_option, "field 'll_color_option'"), R.id.ll_color_option, "field 'll_color_option'");
    target.image_close = (ImageView) finder.castView(finder.findRequiredView(source, R.id.image_close, "field 'image_close'"), R.id.image_close, "field 'image_close'");
    target.gridview_color = (MyGridView) finder.castView(finder.findRequiredView(source, R.id.gridview_color, "field 'gridview_color'"), R.id.gridview_color, "field 'gridview_color'");
  }

  /**
   * Nulls every field that bind assigned, in the same order, so the activity no longer holds
   * references into its view hierarchy. After this call each of these fields reads null, so code
   * that runs later must not use them.
   */
  @Override
  public void unbind(T target) {
    target.al_main = null;
    target.sdv_hint_slide_right = null;
    target.viewpager = null;
    target.content_view = null;
    target.tv_timer = null;
    target.ll_collect = null;
    target.ll_review_my_pass = null;
    target.tv_review_my_pass = null;
    target.pb_review_my_pass = null;
    target.ll_finish = null;
    target.iv_finish = null;
    target.iv_single_success = null;
    target.tv_pause = null;
    target.practice_num = null;
    target.tv_collect = null;
    target.tv_finish_or_scantron = null;
    target.iv_collect_or_remove = null;
    target.toolbar_title = null;
    target.tv_e_book_mulu = null;
    target.ll_bottom = null;
    target.v_bottom_line = null;
    target.ll_review = null;
    target.tv_review = null;
    target.fl_upload = null;
    target.tv_upload = null;
    target.upload_red = null;
    target.rel_tool_bar = null;
    target.linearBottom = null;
    target.ll_color_option = null;
    target.image_close = null;
    target.gridview_color = null;
  }
}
