/*
 * Binds the five view fields of a RevisionReviewActivity to views found in the given source by
 * resource id, and clears them again. bind looks up each view with findRequiredView and casts it
 * to the field's type. The reward-tips image also gets a click listener that forwards to the
 * activity's tabOnClick. unbind sets the same five fields back to null.
 */
package com.zenvetia.meiyu.modules.main.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetia.meiyu.R;

public class RevisionReviewActivity$$ViewBinder<T extends RevisionReviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.main, "field 'reviewLayout'");
    target.reviewLayout = finder.castView(view, R.id.main, "field 'reviewLayout'");
    view = finder.findRequiredView(source, R.id.img_review_reward_tips, "field 'rewardTips' and method 'tabOnClick'");
    target.rewardTips = finder.castView(view, R.id.img_review_reward_tips, "field 'rewardTips'");
    // The shared view variable still holds the reward-tips image at this point, so the listener is
    // attached to that image and to no other view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tabOnClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.review_viewpager, "field 'reviewViewPager'");
    target.reviewViewPager = finder.castView(view, R.id.review_viewpager, "field 'reviewViewPager'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTablayout'");
    target.mTablayout = finder.castView(view, R.id.tab_layout, "field 'mTablayout'");
  }

  /**
   * Clears exactly the fields that bind assigned, so the activity no longer holds the bound views.
   */
  @Override public void unbind(T target) {
    target.al_main = null;
    target.reviewLayout = null;
    target.rewardTips = null;
    target.reviewViewPager = null;
    target.mTablayout = null;
  }
}
