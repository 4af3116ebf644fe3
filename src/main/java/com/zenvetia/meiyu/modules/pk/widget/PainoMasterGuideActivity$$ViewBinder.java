/*
 * Binds the guide activity's single image_guide field to its layout view by id, casting it to
 * ImageView and throwing if it is absent. unbind clears the field.
 */
package com.zenvetia.meiyu.modules.pk.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;

public class PainoMasterGuideActivity$$ViewBinder<T extends PainoMasterGuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_guide, "field 'image_guide'");
    target.image_guide = finder.castView(view, R.id.image_guide, "field 'image_guide'");
  }

  @Override public void unbind(T target) {
    target.image_guide = null;
  }
}
