/*
 * Binds the record screen's views to the activity's fields and sends taps on four views to its
 * click method, using ButterKnife's finder. bind must run after the activity's layout is set,
 * because every lookup is required and resolves against the source view tree. unbind later drops
 * the field references.
 */
package com.zenvetia.meiyu.modules.pk.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.MyToolBar;

public class V6ExaminationRecordActivity$$ViewBinder<T extends V6ExaminationRecordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout missing any of these ids makes bind fail with the quoted
   * description instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.bgarefresh, "field 'smartRefreshLayout'"), R.id.bgarefresh, "field 'smartRefreshLayout'");
    target.smartRefreshLayout = (SmartRefreshLayout) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (MyToolBar) view;
    // Views that are both a field and a click target are looked up once and kept uncast in view,
    // so the instance stored in the field is the one that gets the listener.
    view = finder.findRequiredView(source, R.id.num, "field 'num' and method 'click'");
    target.num = (TextView) finder.castView(view, R.id.num, "field 'num'");
    // The debouncing listener suppresses rapid repeated taps before forwarding to click, so a
    // double tap does not act twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.total_num, "field 'total_num' and method 'click'");
    target.total_num = (TextView) finder.castView(view, R.id.total_num, "field 'total_num'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.correct, "field 'correct' and method 'click'");
    target.correct = (TextView) finder.castView(view, R.id.correct, "field 'correct'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.castView((View) finder.findRequiredView(source, R.id.rv_main, "field 'rv_main'"), R.id.rv_main, "field 'rv_main'");
    target.rv_main = (RecyclerView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.content_default, "field 'mConstraintLayout'"), R.id.content_default, "field 'mConstraintLayout'");
    target.mConstraintLayout = (ConstraintLayout) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.image_nodata, "field 'imgNoData'"), R.id.image_nodata, "field 'imgNoData'");
    target.imgNoData = (ImageView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.text_nodata, "field 'tvNoData'"), R.id.text_nodata, "field 'tvNoData'");
    target.tvNoData = (TextView) view;
    // The select view gets no field, only its click, and click has no case for its id.
    view = finder.findRequiredView(source, R.id.select, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.click(v);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.smartRefreshLayout = null;
    target.mToolbar = null;
    target.num = null;
    target.total_num = null;
    target.correct = null;
    target.rv_main = null;
    target.mConstraintLayout = null;
    target.imgNoData = null;
    target.tvNoData = null;
  }
}
