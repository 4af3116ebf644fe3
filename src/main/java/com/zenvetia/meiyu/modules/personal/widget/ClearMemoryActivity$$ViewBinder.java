/*
 * Connects the cache-cleaning layout to ClearMemoryActivity. bind casts the app bar, the tv_clear
 * button and the view with id sinking into al_main, tv_clear and cleanView, and unbind clears all
 * three fields.
 */
package com.zenvetia.meiyu.modules.personal.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.CleanView;

public class ClearMemoryActivity$$ViewBinder<T extends ClearMemoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws, naming its field, if the inflated layout lacks the id; note that
    // cleanView's id differs from its field name.
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.tv_clear, "field 'tv_clear'");
    target.tv_clear = finder.castView(view, R.id.tv_clear, "field 'tv_clear'");
    view = finder.findRequiredView(source, R.id.sinking, "field 'cleanView'");
    target.cleanView = finder.castView(view, R.id.sinking, "field 'cleanView'");
  }

  @Override
  public void unbind(T target) {
    target.al_main = null;
    target.tv_clear = null;
    target.cleanView = null;
  }
}
