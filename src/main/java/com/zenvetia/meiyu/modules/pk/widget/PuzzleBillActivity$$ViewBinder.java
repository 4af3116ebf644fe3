/*
 * Binds the views of PuzzleBillActivity's layout to its fields and wires four of those views to
 * the activity's click(View) method. bind locates each view by id, casts it to the field's
 * declared type, and assigns it. unbind later clears the same thirteen fields. Both methods act on
 * the same field set, so any field added to one needs the matching line in the other.
 */
package com.zenvetia.meiyu.modules.pk.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.meiyu.R;

/**
 * T is bounded by PuzzleBillActivity, so the same binder also serves subclasses that inherit these
 * fields.
 */
public class PuzzleBillActivity$$ViewBinder<T extends PuzzleBillActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup. Each findRequiredView call is immediately
    // followed by a castView for the same id, so the cast always applies to the view just found.
    View view;
    // findRequiredView fails with an exception when the id is absent from the inflated layout. The
    // quoted description names the field and method in that error.
    view = finder.findRequiredView(source, R.id.lin_puzzle_bill, "field 'puzzleBill'");
    target.puzzleBill = finder.castView(view, R.id.lin_puzzle_bill, "field 'puzzleBill'");
    view = finder.findRequiredView(source, R.id.image_back, "field 'back' and method 'click'");
    target.back = finder.castView(view, R.id.image_back, "field 'back'");
    // ButterKnife's debouncing listener drops rapid repeat clicks. A double tap on back, restart,
    // share or detail therefore reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four listeners forward to one click(View), which dispatches on the view id. A new
        // clickable id needs both a listener here and a case there.
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_puzzle_drawname, "field 'drawName'");
    target.drawName = finder.castView(view, R.id.tv_puzzle_drawname, "field 'drawName'");
    view = finder.findRequiredView(source, R.id.image_puzzle_bill_myhead, "field 'head'");
    target.head = finder.castView(view, R.id.image_puzzle_bill_myhead, "field 'head'");
    view = finder.findRequiredView(source, R.id.tv_puzzle_bill_myname, "field 'name'");
    target.name = finder.castView(view, R.id.tv_puzzle_bill_myname, "field 'name'");
    view = finder.findRequiredView(source, R.id.tv_puzzle_bill_myrank, "field 'rank'");
    target.rank = finder.castView(view, R.id.tv_puzzle_bill_myrank, "field 'rank'");
    view = finder.findRequiredView(source, R.id.tv_puzzle_bill_mytime, "field 'time'");
    target.time = finder.castView(view, R.id.tv_puzzle_bill_mytime, "field 'time'");
    view = finder.findRequiredView(source, R.id.listview_puzzle_bill, "field 'billList'");
    target.billList = finder.castView(view, R.id.listview_puzzle_bill, "field 'billList'");
    view = finder.findRequiredView(source, R.id.tv_puzzle_game_restart, "field 'restart' and method 'click'");
    target.restart = finder.castView(view, R.id.tv_puzzle_game_restart, "field 'restart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_puzzle_game_share, "field 'share' and method 'click'");
    target.share = finder.castView(view, R.id.tv_puzzle_game_share, "field 'share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_draw_detail, "field 'detail' and method 'click'");
    target.detail = finder.castView(view, R.id.tv_draw_detail, "field 'detail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_bill_restart_share, "field 'restartAndShareLayout'");
    target.restartAndShareLayout = finder.castView(view, R.id.rel_bill_restart_share, "field 'restartAndShareLayout'");
    view = finder.findRequiredView(source, R.id.lin_bill_rank, "field 'rankContentLayout'");
    target.rankContentLayout = finder.castView(view, R.id.lin_bill_rank, "field 'rankContentLayout'");
  }

  /**
   * Only the field references are cleared. The click listeners stay attached to the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    target.puzzleBill = null;
    target.back = null;
    target.drawName = null;
    target.head = null;
    target.name = null;
    target.rank = null;
    target.time = null;
    target.billList = null;
    target.restart = null;
    target.share = null;
    target.detail = null;
    target.restartAndShareLayout = null;
    target.rankContentLayout = null;
  }
}
