/*
 * Binds the activity's app bar and edit field to their layout views by id, and sends clicks on the
 * confirm row to the activity's click method through a debouncing listener. unbind clears the two
 * view fields.
 */
package com.zenvetia.meiyu.modules.im.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.CustomeEditText;

public class ModifyDisMarkNameActivity$$ViewBinder<T extends ModifyDisMarkNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the bind if any of these ids is missing from the layout.
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = finder.<AppBarLayout>castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.et_modify, "field 'et_modify'");
    target.et_modify = finder.<CustomeEditText>castView(view, R.id.et_modify, "field 'et_modify'");
    // The confirm row is looked up only to attach the listener. No field keeps it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.rl_ensure, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.al_main = null;
    target.et_modify = null;
  }
}
