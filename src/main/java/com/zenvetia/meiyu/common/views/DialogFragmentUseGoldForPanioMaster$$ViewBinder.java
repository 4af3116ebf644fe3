/*
 * Looks up the dialog's views by resource id in the given source, casts each into the matching
 * field on the fragment, and makes the left and right buttons forward taps to the fragment's click
 * method. unbind nulls the same five fields so the fragment stops holding views once its layout is
 * released.
 */
package com.zenvetia.meiyu.common.views;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetia.meiyu.R;

public class DialogFragmentUseGoldForPanioMaster$$ViewBinder<T extends DialogFragmentUseGoldForPanioMaster> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id, so the
    // layout must define all five ids bound here.
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tv_left' and method 'click'");
    target.tv_left = (TextView) finder.castView(view, R.id.tv_left, "field 'tv_left'");
    // The debouncing listener drops further taps until the main thread has handled the first, so a
    // quick double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'click'");
    target.tv_right = (TextView) finder.castView(view, R.id.tv_right, "field 'tv_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.tv_message = finder.castView(finder.findRequiredView(source, R.id.tv_message, "field 'tv_message'"), R.id.tv_message, "field 'tv_message'");
    target.tv_message_tip = finder.castView(finder.findRequiredView(source, R.id.tv_message_tip, "field 'tv_message_tip'"), R.id.tv_message_tip, "field 'tv_message_tip'");
    target.text_title = finder.castView(finder.findRequiredView(source, R.id.text_title, "field 'text_title'"), R.id.text_title, "field 'text_title'");
  }

  @Override
  public void unbind(T target) {
    target.tv_left = null;
    target.tv_right = null;
    target.tv_message = null;
    target.tv_message_tip = null;
    target.text_title = null;
  }
}
