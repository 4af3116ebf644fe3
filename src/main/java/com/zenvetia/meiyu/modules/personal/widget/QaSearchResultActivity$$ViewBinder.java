/*
 * Looks up the search result screen's toolbar title and Q&A list by view id and casts each into
 * the activity's field. unbind clears both fields so the activity stops holding the views.
 */
package com.zenvetia.meiyu.modules.personal.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.easyrecyclerview.EasyRecyclerView;
import com.zenvetia.meiyu.R;

public class QaSearchResultActivity$$ViewBinder<T extends QaSearchResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    // The layout id recyclerView_qa is bound to the field named recyclerView, so renaming the id
    // means changing both arguments here.
    view = finder.findRequiredView(source, R.id.recyclerView_qa, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView_qa, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.toolbar_title = null;
    target.recyclerView = null;
  }
}
