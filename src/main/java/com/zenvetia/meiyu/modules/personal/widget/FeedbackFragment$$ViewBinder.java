/*
 * Wires FeedbackFragment's four view fields to its layout. bind looks each id up in source and
 * stores the view on the target, cast to the field's type. unbind clears the same four fields so
 * the fragment stops holding those views.
 */
package com.zenvetia.meiyu.modules.personal.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;

public class FeedbackFragment$$ViewBinder<T extends com.zenvetia.meiyu.modules.personal.widget.FeedbackFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails if the layout lacks this id, and castView fails if the view is not
    // an EditText.
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tv_count'");
    target.tv_count = finder.castView(view, R.id.tv_count, "field 'tv_count'");
    view = finder.findRequiredView(source, R.id.tv_done, "field 'tv_done'");
    target.tv_done = finder.castView(view, R.id.tv_done, "field 'tv_done'");
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tv_version'");
    target.tv_version = finder.castView(view, R.id.tv_version, "field 'tv_version'");
  }

  @Override
  public void unbind(T target) {
    target.et_content = null;
    target.tv_count = null;
    target.tv_done = null;
    target.tv_version = null;
  }
}
