/*
 * Connects the bill activity's nine annotated view fields to the views in its layout, and clears
 * them again. bind resolves each view by resource id and casts it to the field's type. unbind
 * nulls the same nine fields so the activity no longer holds the views.
 */
package com.zenvetia.meiyu.modules.pk.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.CircleImageView;

public class PainoGameBillActivity$$ViewBinder<T extends PainoGameBillActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two calls that reuse the local view. findRequiredView resolves the id against
   * source and throws if the layout has no such view. castView converts it to the declared field
   * type, so a layout that uses an incompatible widget class for an id fails here at bind time.
   * The quoted string only names the field in the error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_paino_game_bill, "field 'activity_paino_game_bill'");
    target.activity_paino_game_bill = finder.castView(view, R.id.activity_paino_game_bill, "field 'activity_paino_game_bill'");
    view = finder.findRequiredView(source, R.id.text_music_name, "field 'text_music_name'");
    target.text_music_name = finder.castView(view, R.id.text_music_name, "field 'text_music_name'");
    view = finder.findRequiredView(source, R.id.text_user_name, "field 'text_user_name'");
    target.text_user_name = finder.castView(view, R.id.text_user_name, "field 'text_user_name'");
    view = finder.findRequiredView(source, R.id.text_user_school, "field 'text_user_school'");
    target.text_user_school = finder.castView(view, R.id.text_user_school, "field 'text_user_school'");
    view = finder.findRequiredView(source, R.id.text_user_bill, "field 'text_user_bill'");
    target.text_user_bill = finder.castView(view, R.id.text_user_bill, "field 'text_user_bill'");
    view = finder.findRequiredView(source, R.id.iv_click, "field 'iv_click'");
    target.iv_click = finder.castView(view, R.id.iv_click, "field 'iv_click'");
    // The cast target here is CircleImageView, so the layout view for this id must be that class
    // or a subclass.
    view = finder.findRequiredView(source, R.id.image_head, "field 'image_head'");
    target.image_head = finder.castView(view, R.id.image_head, "field 'image_head'");
    view = finder.findRequiredView(source, R.id.listview_panio_game_bill, "field 'listview_panio_game_bill'");
    target.listview_panio_game_bill = finder.castView(view, R.id.listview_panio_game_bill, "field 'listview_panio_game_bill'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'iv_share'");
    target.iv_share = finder.castView(view, R.id.iv_share, "field 'iv_share'");
  }

  /**
   * Must null exactly the fields bind assigns. A field added to bind but left out here keeps its
   * view referenced after unbinding.
   */
  @Override public void unbind(T target) {
    target.activity_paino_game_bill = null;
    target.text_music_name = null;
    target.text_user_name = null;
    target.text_user_school = null;
    target.text_user_bill = null;
    target.iv_click = null;
    target.image_head = null;
    target.listview_panio_game_bill = null;
    target.iv_share = null;
  }
}
