/*
 * Binds one Panio master game entry: name, duration, difficulty rating, either the lock panel with
 * its unlock cost or the unlocked label, and a yellow or white background from the bean's
 * selection flag. The constructor finds the child views once, and setData refreshes them on each
 * bind. The holder keeps no selection state. A tap only reports the adapter position to the
 * listener, and the highlight changes only when the bean's flag changes and the row is rebound.
 */
package com.zenvetia.meiyu.modules.pk.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.RatingView;
import com.zenvetia.meiyu.modules.pk.bean.PanioMasterGameBean;
import com.zenvetia.meiyu.utils.CommonUtils;

public class PanioMasterListViewHolder extends BaseViewHolder<PanioMasterGameBean.PanioMasterBean> {

    TextView name, time, unlock, unlockGold;
    Context context;
    RatingView level;
    View itemBg;
    LinearLayout linLock;
    private OnGameItemSelectedListener mListener;

    /**
     * The listener may be replaced later through the setter, but it must be non-null by the first
     * tap, because onClick calls it without a check.
     */
    public PanioMasterListViewHolder(Context context, OnGameItemSelectedListener mListener, ViewGroup parent, int id) {
        super(parent, id);
        this.context = context;
        this.mListener = mListener;
        itemBg = $(R.id.lin_item_panio_game);
        name = (TextView) $(R.id.tv_item_panio_master_game_name);
        time = (TextView) $(R.id.tv_item_panio_master_game_time);
        level = (RatingView) $(R.id.rat_item_panio_master_game);
        linLock = (LinearLayout) $(R.id.lin_item_panio_master_game_lock);
        unlockGold = (TextView) $(R.id.tv_item_panio_master_game_unlock_gold);
        unlock = (TextView) $(R.id.tv_item_panio_master_game_unlock);


    }

    @Override
    public void setData(PanioMasterGameBean.PanioMasterBean data) {
        super.setData(data);
        name.setText(data.name);
        time.setText("时长:  " + CommonUtils.timers2Hms(data.time));

        level.setRating(data.level);
        // Only the exact string "1" counts as unlocked, and any other value shows the lock panel
        // with its cost. A null flag makes equals throw.
        if (data.is_unlock.equals("1")) {
            linLock.setVisibility(View.GONE);
            unlock.setVisibility(View.VISIBLE);
        } else {
            linLock.setVisibility(View.VISIBLE);
            unlockGold.setText("解锁" + data.unlock_gold_number);
            unlock.setVisibility(View.GONE);
        }
        if (data.is_select()) {
            itemBg.setBackgroundResource(R.drawable.bg_round_panio_master_transparent_yellow);
        } else {
            itemBg.setBackgroundResource(R.drawable.bg_round_panio_master_transparent_white);
        }
        // Both the position and mListener are read when the tap happens, so the callback sees the
        // row's current position and any listener set after binding.
        itemBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.OnItemSelectedListener(getAdapterPosition());
            }
        });
    }


    public void setOnGameItemSelectedListener(OnGameItemSelectedListener listener) {
        this.mListener = listener;
    }

    public interface OnGameItemSelectedListener {
        void OnItemSelectedListener(int position);
    }

}
