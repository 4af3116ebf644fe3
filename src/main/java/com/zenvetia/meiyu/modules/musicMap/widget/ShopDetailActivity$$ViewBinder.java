/*
 * Wires the views of ShopDetailActivity's layout into its @Bind fields. bind resolves each id in
 * the given source through the Finder, casts the view to the field's declared type and stores it
 * on the target. unbind sets all eleven of those fields back to null. The fields must be bound
 * before the activity reads them, and after unbind they can no longer be used.
 */
package com.zenvetia.meiyu.modules.musicMap.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.MyListView;

/**
 * Binder for the activity's view fields; the fields are written directly, so they must stay
 * non-private in ShopDetailActivity.
 */
public class ShopDetailActivity$$ViewBinder<T extends ShopDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description instead of returning null when the id is
    // absent from source, so a layout missing any of these views stops binding at that point.
    view = finder.findRequiredView(source, R.id.listview_course, "field 'listview_course'");
    // castView converts the found view to the field's type, which is inferred from the assignment,
    // so a widget of another class fails here rather than at first use.
    target.listview_course = finder.castView(view, R.id.listview_course, "field 'listview_course'");
    view = finder.findRequiredView(source, R.id.ll_course_title, "field 'll_course_title'");
    target.ll_course_title = finder.castView(view, R.id.ll_course_title, "field 'll_course_title'");
    view = finder.findRequiredView(source, R.id.text_address, "field 'text_address'");
    target.text_address = finder.castView(view, R.id.text_address, "field 'text_address'");
    view = finder.findRequiredView(source, R.id.text_phonenumber, "field 'text_phonenumber'");
    target.text_phonenumber = finder.castView(view, R.id.text_phonenumber, "field 'text_phonenumber'");
    view = finder.findRequiredView(source, R.id.text_lessons_type, "field 'text_lessons_type'");
    target.text_lessons_type = finder.castView(view, R.id.text_lessons_type, "field 'text_lessons_type'");
    view = finder.findRequiredView(source, R.id.text_intro, "field 'text_intro'");
    target.text_intro = finder.castView(view, R.id.text_intro, "field 'text_intro'");
    view = finder.findRequiredView(source, R.id.text_shop_name, "field 'text_shop_name'");
    target.text_shop_name = finder.castView(view, R.id.text_shop_name, "field 'text_shop_name'");
    view = finder.findRequiredView(source, R.id.text_size, "field 'text_size'");
    target.text_size = finder.castView(view, R.id.text_size, "field 'text_size'");
    view = finder.findRequiredView(source, R.id.ll_phone, "field 'll_phone'");
    target.ll_phone = finder.castView(view, R.id.ll_phone, "field 'll_phone'");
    view = finder.findRequiredView(source, R.id.rl_location, "field 'rl_location'");
    target.rl_location = finder.castView(view, R.id.rl_location, "field 'rl_location'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'view_pager'");
    target.view_pager = finder.castView(view, R.id.view_pager, "field 'view_pager'");
  }

  /**
   * Drops the activity's references to the bound views; it does not check whether bind ran first.
   */
  @Override
  public void unbind(T target) {
    target.listview_course = null;
    target.ll_course_title = null;
    target.text_address = null;
    target.text_phonenumber = null;
    target.text_lessons_type = null;
    target.text_intro = null;
    target.text_shop_name = null;
    target.text_size = null;
    target.ll_phone = null;
    target.rl_location = null;
    target.view_pager = null;
  }
}
