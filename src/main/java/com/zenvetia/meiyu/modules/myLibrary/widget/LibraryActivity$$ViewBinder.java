/*
 * Connects LibraryActivity's tab bar, pager, bottom bar and select-all widgets to its fields, and
 * routes input to the activity. Clicks on tv_practice and imageView1 both go to click(), which
 * tells them apart by view id, and changes on the select-all checkbox go to checkBoxChanged.
 * unbind nulls the fields but leaves the listeners on the views.
 */
package com.zenvetia.meiyu.modules.myLibrary.widget;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetia.meiyu.R;

public class LibraryActivity$$ViewBinder<T extends LibraryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTablayout'");
    target.mTablayout = finder.castView(view, R.id.tab_layout, "field 'mTablayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tv_del_error, "field 'tv_del_error'");
    target.tv_del_error = finder.castView(view, R.id.tv_del_error, "field 'tv_del_error'");
    view = finder.findRequiredView(source, R.id.tv_practice, "field 'tvPractice' and method 'click'");
    target.tvPractice = finder.castView(view, R.id.tv_practice, "field 'tvPractice'");
    // The debouncing listener ignores repeat clicks that arrive before it re-enables, so a double
    // tap does not toggle practice mode twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_bottom, "field 'linearBottom'");
    target.linearBottom = finder.castView(view, R.id.linear_bottom, "field 'linearBottom'");
    view = finder.findRequiredView(source, R.id.checbox, "field 'checkBox' and method 'checkBoxChanged'");
    target.checkBox = finder.castView(view, R.id.checbox, "field 'checkBox'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.checkBoxChanged(buttonView, isChecked);
      }
    });
    view = finder.findRequiredView(source, R.id.textView1, "field 'tvCheck'");
    target.tvCheck = finder.castView(view, R.id.textView1, "field 'tvCheck'");
    view = finder.findRequiredView(source, R.id.textView2, "field 'tvStartPractice'");
    target.tvStartPractice = finder.castView(view, R.id.textView2, "field 'tvStartPractice'");
    // imageView1 has no field; it is only looked up to attach the start-practice click handler.
    view = finder.findRequiredView(source, R.id.imageView1, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click and checked listeners keep references to the target
    // until the views are released.
    target.al_main = null;
    target.mTablayout = null;
    target.mViewPager = null;
    target.tv_del_error = null;
    target.tvPractice = null;
    target.linearBottom = null;
    target.checkBox = null;
    target.tvCheck = null;
    target.tvStartPractice = null;
  }
}
