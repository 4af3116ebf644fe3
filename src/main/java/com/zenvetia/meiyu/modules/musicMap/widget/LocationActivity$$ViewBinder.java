/*
 * Binds the six views of the location screen's layout to the matching fields of a LocationActivity
 * target, and clears them again. bind looks up each view by resource id through the Finder, which
 * requires the view to be present. It then casts the view to the field's type. The quoted text
 * passed with each call names the field for the error report. unbind sets the same six fields to
 * null, so the activity keeps no view references once unbinding is done.
 */
package com.zenvetia.meiyu.modules.musicMap.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.ClearEditText;

public class LocationActivity$$ViewBinder<T extends com.zenvetia.meiyu.modules.musicMap.widget.LocationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Only views in the activity's own layout are bound here; the header views used by the
    // activity come from a separately inflated layout and are looked up in initView.
    view = finder.findRequiredView(source, R.id.listview_city, "field 'listview_city'");
    target.listview_city = (ListView) finder.castView(view, R.id.listview_city, "field 'listview_city'");
    view = finder.findRequiredView(source, R.id.listview_seach_city, "field 'listview_seach_city'");
    target.listview_seach_city = (ListView) finder.castView(view, R.id.listview_seach_city, "field 'listview_seach_city'");
    view = finder.findRequiredView(source, R.id.title_layout_catalog, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title_layout_catalog, "field 'title'");
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = (LinearLayout) finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.search_city_ed, "field 'search_city_ed'");
    target.search_city_ed = (ClearEditText) finder.castView(view, R.id.search_city_ed, "field 'search_city_ed'");
    view = finder.findRequiredView(source, R.id.text_empty, "field 'text_empty'");
    target.text_empty = (TextView) finder.castView(view, R.id.text_empty, "field 'text_empty'");
  }

  @Override
  public void unbind(T target) {
    target.listview_city = null;
    target.listview_seach_city = null;
    target.title = null;
    target.titleLayout = null;
    target.search_city_ed = null;
    target.text_empty = null;
  }
}
