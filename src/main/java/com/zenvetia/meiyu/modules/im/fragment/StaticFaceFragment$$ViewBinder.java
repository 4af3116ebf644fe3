/*
 * Butter Knife binder that fills StaticFaceFragment's view pager and page indicator from the
 * layout by id. It throws with the quoted field name if either id is missing, and nulls both
 * fields again on unbind.
 */
package com.zenvetia.meiyu.modules.im.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.CirclePageIndicator;

public class StaticFaceFragment$$ViewBinder<T extends StaticFaceFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager_static_face, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager_static_face, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.page_indicator, "field 'page_indicator'");
    target.page_indicator = finder.castView(view, R.id.page_indicator, "field 'page_indicator'");
  }

  /**
   * Must clear exactly the fields that bind sets.
   */
  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.page_indicator = null;
  }
}
