/*
 * Connects the message-search screen's layout to its three view fields. bind finds each required
 * view by resource id and casts it into the target, and unbind nulls them again. Unlike the other
 * search screens, there is no toolbar container binding here.
 */
package com.zenvetia.meiyu.modules.im.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;

public class SearchMessageActivity$$ViewBinder<T extends com.zenvetia.meiyu.modules.im.widget.SearchMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.search, "field 'search'");
    target.search = finder.castView(view, R.id.search, "field 'search'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.al_main = null;
    target.search = null;
    target.recyclerView = null;
  }
}
