/*
 * Binds the friend remark and delete screen's views into the activity's fields and routes taps on
 * the delete-friend view to its click method. unbind clears those fields.
 */
package com.zenvetia.meiyu.modules.im.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.CustomeEditText;

public class FriendMoreSettingActivity$$ViewBinder<T extends FriendMoreSettingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

      // findRequiredView throws if the id is not in the source layout. The quoted text only names
      // the field in that error.
      target.al_main = finder.castView((View) finder.findRequiredView(source, R.id.al_main, "field 'al_main'"), R.id.al_main, "field 'al_main'");
      target.et_modify = finder.castView((View) finder.findRequiredView(source, R.id.et_modify, "field 'et_modify'"), R.id.et_modify, "field 'et_modify'");
      target.tv_ensure = finder.castView((View) finder.findRequiredView(source, R.id.tv_ensure, "field 'tv_ensure'"), R.id.tv_ensure, "field 'tv_ensure'");
      ((View) finder.findRequiredView(source, R.id.tv_delete_friend, "method 'click'"))
          .setOnClickListener(
            new DebouncingOnClickListener() {
              @Override
              public void doClick(
                android.view.View p0
              ) {
                // The tapped view is passed on so click can switch on its id. The debouncing
                // listener drops repeat taps that arrive before the first one is handled.
                target.click(p0);
              }
            }
    );

    }

    @Override
    public void unbind(T target) {
      // Only the three field-backed views are cleared, because the delete view has no field.
      target.al_main = null;
      target.et_modify = null;
      target.tv_ensure = null;
    }
}
