/*
 * Attaches the views of an inflated EBookActivity layout to the activity's view fields and later
 * clears them. bind looks up each view id in the source with findRequiredView, which fails if a
 * view is missing, and then casts it with castView to the field's declared type. unbind sets the
 * same eighteen fields back to null. The fields must be visible from this package, because the
 * binder assigns them directly, and bind must run before any of the activity's code that reads
 * them.
 */
package com.zenvetia.meiyu.modules.eBook.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.EBookChartView;
import com.zenvetia.meiyu.common.views.MyGridView;

/**
 * Typed on EBookActivity or a subclass, so any subclass that keeps these fields can reuse the same
 * binding.
 */
public class EBookActivity$$ViewBinder<T extends EBookActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup; it only carries each found view into its
    // cast.
    View view;
    // The quoted text names the field, so an error about a missing id or a wrong type shows which
    // field failed.
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refresh_layout'");
    target.refresh_layout = finder.castView(view, R.id.refresh_layout, "field 'refresh_layout'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.gv_ebook_other, "field 'gv_ebook_other'");
    target.gv_ebook_other = finder.castView(view, R.id.gv_ebook_other, "field 'gv_ebook_other'");
    view = finder.findRequiredView(source, R.id.tv_ebook_mine_more, "field 'tv_ebook_mine_more'");
    target.tv_ebook_mine_more = finder.castView(view, R.id.tv_ebook_mine_more, "field 'tv_ebook_mine_more'");
    view = finder.findRequiredView(source, R.id.tv_ebook_other_more, "field 'tv_ebook_other_more'");
    target.tv_ebook_other_more = finder.castView(view, R.id.tv_ebook_other_more, "field 'tv_ebook_other_more'");
    view = finder.findRequiredView(source, R.id.rl_last_book, "field 'rl_last_book'");
    target.rl_last_book = finder.castView(view, R.id.rl_last_book, "field 'rl_last_book'");
    view = finder.findRequiredView(source, R.id.iv_last_readbook, "field 'iv_last_readbook'");
    target.iv_last_readbook = finder.castView(view, R.id.iv_last_readbook, "field 'iv_last_readbook'");
    view = finder.findRequiredView(source, R.id.ll_last_book_info, "field 'll_last_book_info'");
    target.ll_last_book_info = finder.castView(view, R.id.ll_last_book_info, "field 'll_last_book_info'");
    view = finder.findRequiredView(source, R.id.tv_last_book_grade, "field 'tv_last_book_grade'");
    target.tv_last_book_grade = finder.castView(view, R.id.tv_last_book_grade, "field 'tv_last_book_grade'");
    view = finder.findRequiredView(source, R.id.tv_last_book_paper, "field 'tv_last_book_paper'");
    target.tv_last_book_paper = finder.castView(view, R.id.tv_last_book_paper, "field 'tv_last_book_paper'");
    view = finder.findRequiredView(source, R.id.tv_last_book_unit, "field 'tv_last_book_unit'");
    target.tv_last_book_unit = finder.castView(view, R.id.tv_last_book_unit, "field 'tv_last_book_unit'");
    view = finder.findRequiredView(source, R.id.tv_go_on_read, "field 'tv_go_on_read'");
    target.tv_go_on_read = finder.castView(view, R.id.tv_go_on_read, "field 'tv_go_on_read'");
    view = finder.findRequiredView(source, R.id.tv_no_last_book, "field 'tv_no_last_book'");
    target.tv_no_last_book = finder.castView(view, R.id.tv_no_last_book, "field 'tv_no_last_book'");
    view = finder.findRequiredView(source, R.id.ll_ebook_hasdata, "field 'll_ebook_hasdata'");
    target.ll_ebook_hasdata = finder.castView(view, R.id.ll_ebook_hasdata, "field 'll_ebook_hasdata'");
    view = finder.findRequiredView(source, R.id.ll_ebook_nodata, "field 'll_ebook_nodata'");
    target.ll_ebook_nodata = finder.castView(view, R.id.ll_ebook_nodata, "field 'll_ebook_nodata'");
    view = finder.findRequiredView(source, R.id.iv_ebook_tips, "field 'iv_ebook_tips'");
    target.iv_ebook_tips = finder.castView(view, R.id.iv_ebook_tips, "field 'iv_ebook_tips'");
    // The chart view is a custom EBookChartView, so the cast here must match that class and not a
    // plain View.
    view = finder.findRequiredView(source, R.id.ebook_chart_view, "field 'ebook_chart_view'");
    target.ebook_chart_view = finder.castView(view, R.id.ebook_chart_view, "field 'ebook_chart_view'");
  }

  /**
   * Clears the same eighteen fields that bind assigns, so the activity keeps no references to
   * views after it lets go of its layout.
   */
  @Override
  public void unbind(T target) {
    // Any later code that touches these fields after unbind sees null and would need its own
    // check.
    target.al_main = null;
    target.refresh_layout = null;
    target.scrollView = null;
    target.gv_ebook_other = null;
    target.tv_ebook_mine_more = null;
    target.tv_ebook_other_more = null;
    target.rl_last_book = null;
    target.iv_last_readbook = null;
    target.ll_last_book_info = null;
    target.tv_last_book_grade = null;
    target.tv_last_book_paper = null;
    target.tv_last_book_unit = null;
    target.tv_go_on_read = null;
    target.tv_no_last_book = null;
    target.ll_ebook_hasdata = null;
    target.ll_ebook_nodata = null;
    target.iv_ebook_tips = null;
    target.ebook_chart_view = null;
  }
}
