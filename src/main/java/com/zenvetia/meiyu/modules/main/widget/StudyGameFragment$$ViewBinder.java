/*
 * Copies views from the fragment's inflated layout into its bound fields, and later clears them.
 * bind looks up each required view by resource id through the Finder and casts it to the field's
 * declared type. The quoted description names the field in any error the Finder reports. unbind
 * nulls the same ten fields, so the fragment stops holding views once they are released.
 */
package com.zenvetia.meiyu.modules.main.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.easyrecyclerview.MyRecycleView;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.MyScrollView2;
import com.zenvetia.meiyu.common.views.NewGoldAndPowerLayout;

public class StudyGameFragment$$ViewBinder<T extends StudyGameFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair reuses the local view: it first finds the required view and then casts it to the
    // target field's type. The Finder is called once per field, in the order the fields are
    // listed.
    view = finder.findRequiredView(source, R.id.recyclerView_pk, "field 'recyclerView_pk'");
    target.recyclerView_pk = finder.castView(view, R.id.recyclerView_pk, "field 'recyclerView_pk'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refresh_layout'");
    target.refresh_layout = finder.castView(view, R.id.refresh_layout, "field 'refresh_layout'");
    view = finder.findRequiredView(source, R.id.tv_honor, "field 'tv_honor'");
    target.tv_honor = finder.castView(view, R.id.tv_honor, "field 'tv_honor'");
    view = finder.findRequiredView(source, R.id.tv_daojishi, "field 'tv_daojishi'");
    target.tv_daojishi = finder.castView(view, R.id.tv_daojishi, "field 'tv_daojishi'");
    view = finder.findRequiredView(source, R.id.tv_honor_title, "field 'tv_honor_title'");
    target.tv_honor_title = finder.castView(view, R.id.tv_honor_title, "field 'tv_honor_title'");
    view = finder.findRequiredView(source, R.id.ll_honor, "field 'll_honor'");
    target.ll_honor = finder.castView(view, R.id.ll_honor, "field 'll_honor'");
    view = finder.findRequiredView(source, R.id.image_honor, "field 'image_honor'");
    target.image_honor = finder.castView(view, R.id.image_honor, "field 'image_honor'");
    view = finder.findRequiredView(source, R.id.image_honor_dialog, "field 'image_honor_dialog'");
    target.image_honor_dialog = finder.castView(view, R.id.image_honor_dialog, "field 'image_honor_dialog'");
    view = finder.findRequiredView(source, R.id.gold_power_layout, "field 'goldAndPowerLayout'");
    target.goldAndPowerLayout = finder.castView(view, R.id.gold_power_layout, "field 'goldAndPowerLayout'");
  }

  /**
   * This must null exactly the fields that bind assigns. A field added to bind but not here would
   * keep a view reachable after unbinding.
   */
  @Override public void unbind(T target) {
    target.recyclerView_pk = null;
    target.scrollView = null;
    target.refresh_layout = null;
    target.tv_honor = null;
    target.tv_daojishi = null;
    target.tv_honor_title = null;
    target.ll_honor = null;
    target.image_honor = null;
    target.image_honor_dialog = null;
    target.goldAndPowerLayout = null;
  }
}
