/*
 * Connects the end-of-game screen's layout to the activity. bind looks up fourteen views by
 * resource id and stores them in the activity's package-private fields. It also attaches four of
 * them to the activity's single viewOnClick handler, which then branches on the clicked view's id.
 * unbind clears the same fields. Every lookup is required, so bind must run after the layout is in
 * place; a missing id makes the finder report a failure that names the field.
 */
package com.zenvetia.meiyu.modules.pk.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetia.meiyu.R;

public class PanioMasterEndActivity$$ViewBinder<T extends com.zenvetia.meiyu.modules.pk.widget.PanioMasterEndActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is fetched with findRequiredView and then passed through castView, which converts
    // it to the field's declared type. The quoted text only describes the field if the lookup or
    // cast fails.
    view = finder.findRequiredView(source, R.id.lin_panio_master_end, "field 'parent'");
    target.parent = finder.castView(view, R.id.lin_panio_master_end, "field 'parent'");
    // The back view's field is declared as a plain View, so it is assigned directly and not passed
    // through castView.
    view = finder.findRequiredView(source, R.id.img_paino_master_end_back, "field 'img_paino_master_end_back' and method 'viewOnClick'");
    target.img_paino_master_end_back = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap runs
    // viewOnClick only once. Each of the four listeners forwards the clicked view, so the activity
    // can tell the buttons apart by id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clickedView
        ) {
          target.viewOnClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_panio_master_end_name, "field 'tv_panio_master_end_name'");
    target.tv_panio_master_end_name = finder.castView(view, R.id.tv_panio_master_end_name, "field 'tv_panio_master_end_name'");
    view = finder.findRequiredView(source, R.id.tv_panio_master_end_topscore, "field 'tv_panio_master_end_topscore'");
    target.tv_panio_master_end_topscore = finder.castView(view, R.id.tv_panio_master_end_topscore, "field 'tv_panio_master_end_topscore'");
    view = finder.findRequiredView(source, R.id.tv_panio_master_end_curscore, "field 'tv_panio_master_end_curscore'");
    target.tv_panio_master_end_curscore = finder.castView(view, R.id.tv_panio_master_end_curscore, "field 'tv_panio_master_end_curscore'");
    view = finder.findRequiredView(source, R.id.tv_panio_master_end_rank, "field 'tv_panio_master_end_rank'");
    target.tv_panio_master_end_rank = finder.castView(view, R.id.tv_panio_master_end_rank, "field 'tv_panio_master_end_rank'");
    // For the bill, share and play-again images the lookup description names both the field and
    // the method, because each view is cast to ImageView and also gets a listener.
    view = finder.findRequiredView(source, R.id.img_panio_master_end_bill, "field 'img_panio_master_end_bill' and method 'viewOnClick'");
    target.img_panio_master_end_bill = finder.castView(view, R.id.img_panio_master_end_bill, "field 'img_panio_master_end_bill'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clickedView
        ) {
          target.viewOnClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.img_panio_master_end_share, "field 'img_panio_master_end_share' and method 'viewOnClick'");
    target.img_panio_master_end_share = finder.castView(view, R.id.img_panio_master_end_share, "field 'img_panio_master_end_share'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clickedView
        ) {
          target.viewOnClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.img_panio_master_play_again, "field 'img_panio_master_play_again' and method 'viewOnClick'");
    target.img_panio_master_play_again = finder.castView(view, R.id.img_panio_master_play_again, "field 'img_panio_master_play_again'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clickedView
        ) {
          target.viewOnClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_panio_master_tili, "field 'tv_panio_master_tili'");
    target.tv_panio_master_tili = finder.castView(view, R.id.tv_panio_master_tili, "field 'tv_panio_master_tili'");
    view = finder.findRequiredView(source, R.id.tv_panio_master_tili_anim, "field 'tv_panio_master_tili_anim'");
    target.tv_panio_master_tili_anim = finder.castView(view, R.id.tv_panio_master_tili_anim, "field 'tv_panio_master_tili_anim'");
    // The field name differs from the resource id here: lin_tili_anim is stored in ll_animation,
    // the container the activity animates when another round is requested.
    view = finder.findRequiredView(source, R.id.lin_tili_anim, "field 'll_animation'");
    target.ll_animation = finder.castView(view, R.id.lin_tili_anim, "field 'll_animation'");
    view = finder.findRequiredView(source, R.id.ll_panio_master_end_hasscore, "field 'll_panio_master_end_hasscore'");
    target.ll_panio_master_end_hasscore = finder.castView(view, R.id.ll_panio_master_end_hasscore, "field 'll_panio_master_end_hasscore'");
    view = finder.findRequiredView(source, R.id.ll_panio_master_end_noscore, "field 'll_panio_master_end_noscore'");
    target.ll_panio_master_end_noscore = finder.castView(view, R.id.ll_panio_master_end_noscore, "field 'll_panio_master_end_noscore'");
  }
  @Override
  public void unbind(T target) {
    target.parent = null;
    target.img_paino_master_end_back = null;
    target.tv_panio_master_end_name = null;
    target.tv_panio_master_end_topscore = null;
    target.tv_panio_master_end_curscore = null;
    target.tv_panio_master_end_rank = null;
    target.img_panio_master_end_bill = null;
    target.img_panio_master_end_share = null;
    target.img_panio_master_play_again = null;
    target.tv_panio_master_tili = null;
    target.tv_panio_master_tili_anim = null;
    target.ll_animation = null;
    target.ll_panio_master_end_hasscore = null;
    target.ll_panio_master_end_noscore = null;
  }
}
