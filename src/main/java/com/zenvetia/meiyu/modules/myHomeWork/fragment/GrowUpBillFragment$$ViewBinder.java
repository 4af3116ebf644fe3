/*
 * Connects the grow-up bill fragment's view fields to its inflated layout and disconnects them
 * again. bind looks up each id in the source with findRequiredView, casts it to the field's
 * declared type and stores it on the target. unbind sets the same twelve fields back to null. The
 * fragment therefore holds these views only between the two calls, and any code that may run after
 * unbind has to cope with null fields.
 */
package com.zenvetia.meiyu.modules.myHomeWork.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.easyrecyclerview.EasyRecyclerView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.meiyu.R;

public class GrowUpBillFragment$$ViewBinder<T extends GrowUpBillFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup: the quoted field description only names the field in the failure that
    // ButterKnife raises when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.ll_flow, "field 'll_flow'");
    target.ll_flow = finder.castView(view, R.id.ll_flow, "field 'll_flow'");
    view = finder.findRequiredView(source, R.id.tv_score2, "field 'tv_score2'");
    target.tv_score2 = finder.castView(view, R.id.tv_score2, "field 'tv_score2'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tv_number'");
    target.tv_number = finder.castView(view, R.id.tv_number, "field 'tv_number'");
    view = finder.findRequiredView(source, R.id.tv_class, "field 'tv_class'");
    target.tv_class = finder.castView(view, R.id.tv_class, "field 'tv_class'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.image_head, "field 'image_head'");
    target.image_head = finder.castView(view, R.id.image_head, "field 'image_head'");
    view = finder.findRequiredView(source, R.id.tv_daojishi, "field 'tv_daojishi'");
    target.tv_daojishi = finder.castView(view, R.id.tv_daojishi, "field 'tv_daojishi'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tv_score'");
    target.tv_score = finder.castView(view, R.id.tv_score, "field 'tv_score'");
    view = finder.findRequiredView(source, R.id.tv_school, "field 'tv_school'");
    target.tv_school = finder.castView(view, R.id.tv_school, "field 'tv_school'");
    view = finder.findRequiredView(source, R.id.view_line, "field 'view_line'");
    // view_line is declared as a plain View, so the found view is stored without a cast.
    target.view_line = view;
    view = finder.findRequiredView(source, R.id.iv_no_data, "field 'iv_no_data'");
    target.iv_no_data = finder.castView(view, R.id.iv_no_data, "field 'iv_no_data'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is cleared here, in the same order, so no view outlives the
    // fragment's view hierarchy through these references.
    target.recyclerView = null;
    target.ll_flow = null;
    target.tv_score2 = null;
    target.tv_number = null;
    target.tv_class = null;
    target.tv_name = null;
    target.image_head = null;
    target.tv_daojishi = null;
    target.tv_score = null;
    target.tv_school = null;
    target.view_line = null;
    target.iv_no_data = null;
  }
}
