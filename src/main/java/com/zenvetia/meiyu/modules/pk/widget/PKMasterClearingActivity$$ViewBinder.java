/*
 * Generated ButterKnife binder for PKMasterClearingActivity. bind looks up fourteen views in
 * source by resource id and assigns each one, cast to its field's type, to the matching field on
 * target. unbind sets those same fields back to null. The Finder passed in decides how source is
 * searched for each id.
 */
package com.zenvetia.meiyu.modules.pk.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.zenvetia.meiyu.R;

/**
 * ButterKnife finds this class by appending $$ViewBinder to the activity's name. It must therefore
 * keep that name and package, which is also what lets it write the activity's package-private
 * fields.
 */
public class PKMasterClearingActivity$$ViewBinder<T extends PKMasterClearingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when an id is not found. Each of
    // these ids must therefore be present in the hierarchy being bound.
    view = finder.findRequiredView(source, R.id.ll_list, "field 'll_list'");
    // castView converts the found view to the field's declared type. A view of an incompatible
    // class under this id makes binding throw, and the error names the field.
    target.ll_list = finder.castView(view, R.id.ll_list, "field 'll_list'");
    view = finder.findRequiredView(source, R.id.tv_mine_name, "field 'tv_mine_name'");
    target.tv_mine_name = finder.castView(view, R.id.tv_mine_name, "field 'tv_mine_name'");
    view = finder.findRequiredView(source, R.id.tv_other_name, "field 'tv_other_name'");
    target.tv_other_name = finder.castView(view, R.id.tv_other_name, "field 'tv_other_name'");
    view = finder.findRequiredView(source, R.id.tv_mine_score, "field 'tv_mine_score'");
    target.tv_mine_score = finder.castView(view, R.id.tv_mine_score, "field 'tv_mine_score'");
    view = finder.findRequiredView(source, R.id.tv_other_score, "field 'tv_other_score'");
    target.tv_other_score = finder.castView(view, R.id.tv_other_score, "field 'tv_other_score'");
    view = finder.findRequiredView(source, R.id.tv_award, "field 'tv_award'");
    target.tv_award = finder.castView(view, R.id.tv_award, "field 'tv_award'");
    view = finder.findRequiredView(source, R.id.tv_extra_award, "field 'tv_extra_award'");
    target.tv_extra_award = finder.castView(view, R.id.tv_extra_award, "field 'tv_extra_award'");
    view = finder.findRequiredView(source, R.id.image_share, "field 'image_share'");
    target.image_share = finder.castView(view, R.id.image_share, "field 'image_share'");
    view = finder.findRequiredView(source, R.id.image_again, "field 'image_again'");
    target.image_again = finder.castView(view, R.id.image_again, "field 'image_again'");
    view = finder.findRequiredView(source, R.id.image_status, "field 'image_status'");
    target.image_status = finder.castView(view, R.id.image_status, "field 'image_status'");
    view = finder.findRequiredView(source, R.id.image_back, "field 'image_back'");
    target.image_back = finder.castView(view, R.id.image_back, "field 'image_back'");
    view = finder.findRequiredView(source, R.id.image_extra, "field 'image_extra'");
    target.image_extra = finder.castView(view, R.id.image_extra, "field 'image_extra'");
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipe_layout'");
    target.swipe_layout = finder.castView(view, R.id.swipe_layout, "field 'swipe_layout'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
  }

  /**
   * Nulls exactly the fields assigned in bind so the activity drops its view references. A field
   * added to bind must also be cleared here.
   */
  @Override
  public void unbind(T target) {
    target.ll_list = null;
    target.tv_mine_name = null;
    target.tv_other_name = null;
    target.tv_mine_score = null;
    target.tv_other_score = null;
    target.tv_award = null;
    target.tv_extra_award = null;
    target.image_share = null;
    target.image_again = null;
    target.image_status = null;
    target.image_back = null;
    target.image_extra = null;
    target.swipe_layout = null;
    target.scrollView = null;
  }
}
