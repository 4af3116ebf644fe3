/*
 * Connects the three views that DialogPreviewFragment reads to its fields. bind looks each one up
 * by resource id in the source and casts it to the field's type. unbind sets the same fields back
 * to null.
 */
package com.zenvetia.meiyu.common.views;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.maning.imagebrowserlibrary.view.MNGestureView;
import com.maning.imagebrowserlibrary.view.MNViewPager;
import com.zenvetia.meiyu.R;

public class DialogPreviewFragment$$ViewBinder<T extends DialogPreviewFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the layout has no view with
    // this id, so the layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tv_number'");
    target.tv_number = (TextView) finder.castView(view, R.id.tv_number, "field 'tv_number'");
    view = finder.findRequiredView(source, R.id.mnGestureView, "field 'mnGestureView'");
    target.mnGestureView = (MNGestureView) finder.castView(view, R.id.mnGestureView, "field 'mnGestureView'");
    view = finder.findRequiredView(source, R.id.viewPagerBrowser, "field 'viewPagerBrowser'");
    target.viewPagerBrowser = (MNViewPager) finder.castView(view, R.id.viewPagerBrowser, "field 'viewPagerBrowser'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the references here means the fragment holds no views once its view hierarchy is
    // gone.
    target.tv_number = null;
    target.mnGestureView = null;
    target.viewPagerBrowser = null;
  }
}
