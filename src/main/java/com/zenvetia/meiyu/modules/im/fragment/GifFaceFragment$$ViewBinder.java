/*
 * Butter Knife binder for GifFaceFragment. bind looks up eight views of the inflated layout by
 * resource id and stores each one, cast to the field's type, in the fragment's package-private
 * fields. unbind clears the same eight fields. Because the binder writes the fields directly, they
 * must stay non-private and keep these types.
 */
package com.zenvetia.meiyu.modules.im.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.CirclePageIndicator;

public class GifFaceFragment$$ViewBinder<T extends GifFaceFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws an exception naming the quoted field when the id is absent, so a
   * layout missing any of these ids stops binding at that view. castView takes its target type
   * from the field being assigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager_static_face, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager_static_face, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.page_indicator, "field 'page_indicator'");
    target.page_indicator = finder.castView(view, R.id.page_indicator, "field 'page_indicator'");
    view = finder.findRequiredView(source, R.id.text_download, "field 'text_download'");
    target.text_download = finder.castView(view, R.id.text_download, "field 'text_download'");
    view = finder.findRequiredView(source, R.id.text_face_des, "field 'text_face_des'");
    target.text_face_des = finder.castView(view, R.id.text_face_des, "field 'text_face_des'");
    view = finder.findRequiredView(source, R.id.image_face, "field 'image_face'");
    target.image_face = finder.castView(view, R.id.image_face, "field 'image_face'");
    view = finder.findRequiredView(source, R.id.progress_max_image, "field 'progress_max_image'");
    target.progress_max_image = finder.castView(view, R.id.progress_max_image, "field 'progress_max_image'");
    view = finder.findRequiredView(source, R.id.rl_download, "field 'rl_download'");
    target.rl_download = finder.castView(view, R.id.rl_download, "field 'rl_download'");
    view = finder.findRequiredView(source, R.id.progress_image, "field 'progress_image'");
    target.progress_image = finder.castView(view, R.id.progress_image, "field 'progress_image'");
  }

  /**
   * Nulls every field set in bind so the fragment stops referring to the destroyed view tree; keep
   * this list in step with bind.
   */
  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.page_indicator = null;
    target.text_download = null;
    target.text_face_des = null;
    target.image_face = null;
    target.progress_max_image = null;
    target.rl_download = null;
    target.progress_image = null;
  }
}
