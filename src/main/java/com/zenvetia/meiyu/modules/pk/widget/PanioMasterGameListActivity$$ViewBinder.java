/*
 * Connects the piano song list screen's layout views to the activity's fields and wires two click
 * handlers. bind looks up each id in the given source through the finder, casts the view to its
 * field's type and stores it on the target. The back and tip views are kept as plain View, and
 * both forward their clicks to the target's viewOnClick. unbind clears every field that bind set,
 * so it belongs after bind, once the views are no longer used.
 */
package com.zenvetia.meiyu.modules.pk.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetia.meiyu.R;

public class PanioMasterGameListActivity$$ViewBinder<T extends com.zenvetia.meiyu.modules.pk.widget.PanioMasterGameListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an exception that quotes the field description when an id is
   * absent from source, so the layout must contain every id listed here. castView likewise reports
   * a view whose type does not match its field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lin_panio_master, "field 'layout_parent'");
    target.layout_parent = finder.castView(view, R.id.lin_panio_master, "field 'layout_parent'");
    view = finder.findRequiredView(source, R.id.refreshLayout_panio_master, "field 'mBGARefreshLayout'");
    target.mBGARefreshLayout = finder.castView(view, R.id.refreshLayout_panio_master, "field 'mBGARefreshLayout'");
    view = finder.findRequiredView(source, R.id.recyclerview_panio_master, "field 'panioRecyclerView'");
    target.panioRecyclerView = finder.castView(view, R.id.recyclerview_panio_master, "field 'panioRecyclerView'");
    view = finder.findRequiredView(source, R.id.img_panio_master_can_pull, "field 'imagePull'");
    target.imagePull = finder.castView(view, R.id.img_panio_master_can_pull, "field 'imagePull'");
    // The back and tip buttons are stored uncast because their fields are declared as View. The
    // description names both the field and the method, so a missing id reports both.
    view = finder.findRequiredView(source, R.id.img_paino_master_back, "field 'img_paino_master_back' and method 'viewOnClick'");
    target.img_paino_master_back = view;
    // DebouncingOnClickListener drops clicks that arrive before its re-enable has been posted back
    // to the main thread, so a burst of taps reaches viewOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.viewOnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_paino_master_tip, "field 'panioMasterRewardTips' and method 'viewOnClick'");
    target.panioMasterRewardTips = view;
    // The tip icon shares the back button's handler, and viewOnClick tells the two apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.viewOnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_panio_master_start, "field 'startGame'");
    target.startGame = finder.castView(view, R.id.img_panio_master_start, "field 'startGame'");
    view = finder.findRequiredView(source, R.id.tv_panio_master_tili, "field 'tili'");
    target.tili = finder.castView(view, R.id.tv_panio_master_tili, "field 'tili'");
    view = finder.findRequiredView(source, R.id.lin_power_need, "field 'll_power'");
    target.ll_power = finder.castView(view, R.id.lin_power_need, "field 'll_power'");
    view = finder.findRequiredView(source, R.id.lin_tili_anim, "field 'll_animation'");
    target.ll_animation = finder.castView(view, R.id.lin_tili_anim, "field 'll_animation'");
    view = finder.findRequiredView(source, R.id.tv_panio_master_tili_anim, "field 'tiliAnim'");
    target.tiliAnim = finder.castView(view, R.id.tv_panio_master_tili_anim, "field 'tiliAnim'");
    view = finder.findRequiredView(source, R.id.tv_panio_master_bill, "field 'panioMasterBill'");
    target.panioMasterBill = finder.castView(view, R.id.tv_panio_master_bill, "field 'panioMasterBill'");
  }

  /**
   * Clears all twelve fields that bind set, so the target stops referencing the layout. After
   * this, any use of those fields in the activity sees null.
   */
  @Override
  public void unbind(T target) {
    target.layout_parent = null;
    target.mBGARefreshLayout = null;
    target.panioRecyclerView = null;
    target.imagePull = null;
    target.img_paino_master_back = null;
    target.panioMasterRewardTips = null;
    target.startGame = null;
    target.tili = null;
    target.ll_power = null;
    target.ll_animation = null;
    target.tiliAnim = null;
    target.panioMasterBill = null;
  }
}
