/*
 * Connects OffCampusPracticeActivity's view fields to the views in its inflated layout by resource
 * id, and wires two of those views to the activity's click method. bind looks up each view, casts
 * it to the field's type and assigns it. unbind later clears those same seven fields.
 */
package com.zenvetia.meiyu.modules.roadToLearn.OffCampusPractice;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvetia.meiyu.R;

public class OffCampusPracticeActivity$$ViewBinder<T extends com.zenvetia.meiyu.modules.roadToLearn.OffCampusPractice.OffCampusPracticeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the layout, so
    // every field here is mandatory.
    view = finder.findRequiredView(source, R.id.bgarefresh, "field 'refreshLayout'");
    target.refreshLayout = finder.<SmartRefreshLayout>castView(view, R.id.bgarefresh, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.myRecycleView, "field 'myRecycleView'");
    target.myRecycleView = finder.<RecyclerView>castView(view, R.id.myRecycleView, "field 'myRecycleView'");
    view = finder.findRequiredView(source, R.id.button1, "field 'mButton' and method 'click'");
    target.mButton = finder.<Button>castView(view, R.id.button1, "field 'mButton'");
    // The debouncing listener filters rapid repeat taps before forwarding to click, which tells
    // the two views apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.imageView1, "field 'imgAdd' and method 'click'");
    target.imgAdd = finder.<ImageView>castView(view, R.id.imageView1, "field 'imgAdd'");
    // This goes to the same target method as the button above; click switches on R.id.imageView1
    // to open the add screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.content_default, "field 'mConstraintLayout'");
    target.mConstraintLayout = finder.<ConstraintLayout>castView(view, R.id.content_default, "field 'mConstraintLayout'");
    view = finder.findRequiredView(source, R.id.image_nodata, "field 'imgNoData'");
    target.imgNoData = finder.<ImageView>castView(view, R.id.image_nodata, "field 'imgNoData'");
    view = finder.findRequiredView(source, R.id.text_nodata, "field 'tvNoData'");
    target.tvNoData = finder.<TextView>castView(view, R.id.text_nodata, "field 'tvNoData'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners set in bind stay on the views.
    target.refreshLayout = null;
    target.myRecycleView = null;
    target.mButton = null;
    target.imgAdd = null;
    target.mConstraintLayout = null;
    target.imgNoData = null;
    target.tvNoData = null;
  }
}
