/*
 * Binds the search screen's input box, its two lists, three containers and two text views to a
 * SearchShopActivity's fields by resource id, and clears those fields on unbind.
 */
package com.zenvetia.meiyu.modules.musicMap.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.easyrecyclerview.EasyRecyclerView;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.ClearEditText;

/**
 * Each view is looked up in the source and cast to its field's type. A missing id or a wrong type
 * fails with an error that names the quoted field.
 */
public class SearchShopActivity$$ViewBinder<T extends com.zenvetia.meiyu.modules.musicMap.widget.SearchShopActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The bound fields are used later in the activity's initView and initEvent, so binding must be
    // finished before those run.
    view = finder.findRequiredView(source, R.id.clear_editText, "field 'clear_editText'");
    target.clear_editText = finder.castView(view, R.id.clear_editText, "field 'clear_editText'");
    view = finder.findRequiredView(source, R.id.recyclerView_shop, "field 'recyclerView_shop'");
    target.recyclerView_shop = finder.castView(view, R.id.recyclerView_shop, "field 'recyclerView_shop'");
    view = finder.findRequiredView(source, R.id.recyclerView_shop_his, "field 'recyclerView_shop_his'");
    target.recyclerView_shop_his = finder.castView(view, R.id.recyclerView_shop_his, "field 'recyclerView_shop_his'");
    view = finder.findRequiredView(source, R.id.ll_city, "field 'll_city'");
    target.ll_city = finder.castView(view, R.id.ll_city, "field 'll_city'");
    view = finder.findRequiredView(source, R.id.ll_search, "field 'll_search'");
    target.ll_search = finder.castView(view, R.id.ll_search, "field 'll_search'");
    view = finder.findRequiredView(source, R.id.ll_search_his, "field 'll_search_his'");
    target.ll_search_his = finder.castView(view, R.id.ll_search_his, "field 'll_search_his'");
    view = finder.findRequiredView(source, R.id.text_city, "field 'text_city'");
    target.text_city = finder.castView(view, R.id.text_city, "field 'text_city'");
    view = finder.findRequiredView(source, R.id.text_clear_his, "field 'text_clear_his'");
    target.text_clear_his = finder.castView(view, R.id.text_clear_his, "field 'text_clear_his'");
  }

  /**
   * Sets all eight bound fields to null, so the activity no longer holds references to the views.
   */
  @Override public void unbind(T target) {
    target.clear_editText = null;
    target.recyclerView_shop = null;
    target.recyclerView_shop_his = null;
    target.ll_city = null;
    target.ll_search = null;
    target.ll_search_his = null;
    target.text_city = null;
    target.text_clear_his = null;
  }
}
