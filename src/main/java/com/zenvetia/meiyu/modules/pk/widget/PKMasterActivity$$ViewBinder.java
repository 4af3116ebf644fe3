/*
 * Looks up five views by id in the given source and stores each, cast to its field's type, in the
 * matching field of a PKMasterActivity; unbind sets those same five fields back to null.
 */
package com.zenvetia.meiyu.modules.pk.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.CircleImageView;
import com.zenvetia.meiyu.common.views.FilterView;

public class PKMasterActivity$$ViewBinder<T extends com.zenvetia.meiyu.modules.pk.widget.PKMasterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the field in its message, if the layout lacks the id;
    // castView then checks that the found view fits the field's declared type.
    view = finder.findRequiredView(source, R.id.image_start_pk, "field 'image_start_pk'");
    target.image_start_pk = finder.<FilterView>castView(view, R.id.image_start_pk, "field 'image_start_pk'");
    view = finder.findRequiredView(source, R.id.image_back, "field 'image_back'");
    target.image_back = finder.<ImageView>castView(view, R.id.image_back, "field 'image_back'");
    view = finder.findRequiredView(source, R.id.image_tip, "field 'image_tip'");
    target.image_tip = finder.<ImageView>castView(view, R.id.image_tip, "field 'image_tip'");
    view = finder.findRequiredView(source, R.id.photo, "field 'photo'");
    target.photo = finder.<CircleImageView>castView(view, R.id.photo, "field 'photo'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.<TextView>castView(view, R.id.tv_name, "field 'tv_name'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field stops the activity from keeping its views alive after unbinding.
    target.image_start_pk = null;
    target.image_back = null;
    target.image_tip = null;
    target.photo = null;
    target.tv_name = null;
  }
}
