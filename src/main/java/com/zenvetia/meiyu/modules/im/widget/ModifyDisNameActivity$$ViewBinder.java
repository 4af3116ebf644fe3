/*
 * Binds the app bar, edit field, toolbar title and hint text to the activity's fields by layout
 * id. Clicks on the confirm row go to the activity's click method through a debouncing listener.
 * unbind nulls all four fields; the confirm row is not kept in a field.
 */
package com.zenvetia.meiyu.modules.im.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.CustomeEditText;

public class ModifyDisNameActivity$$ViewBinder<T extends ModifyDisNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = finder.<AppBarLayout>castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.et_modify, "field 'et_modify'");
    target.et_modify = finder.<CustomeEditText>castView(view, R.id.et_modify, "field 'et_modify'");
    // findRequiredView fails the bind if either text view is missing. The activity writes its own
    // labels into these two views because it uses the same layout as the member-name screen.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.<TextView>castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.text_detail, "field 'text_detail'");
    target.text_detail = finder.<TextView>castView(view, R.id.text_detail, "field 'text_detail'");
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
    target.toolbar_title = null;
    target.text_detail = null;
  }
}
