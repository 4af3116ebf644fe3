package com.zenvetia.meiyu.modules.archive.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;

/**
 * Assigns the three view fields from the layout. Each id must exist there, because
 * findRequiredView fails otherwise.
 */
public class GrowUpMessageActivity$$ViewBinder<T extends com.zenvetia.meiyu.modules.archive.widget.GrowUpMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.text_del, "field 'text_del'");
    target.text_del = finder.castView(view, R.id.text_del, "field 'text_del'");
  }

  @Override
  public void unbind(T target) {
    target.al_main = null;
    target.recyclerView = null;
    target.text_del = null;
  }
}
