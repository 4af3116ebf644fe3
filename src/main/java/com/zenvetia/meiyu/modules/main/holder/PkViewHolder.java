/*
 * Renders one PK game card in a recycled list and turns taps into callbacks. Each bind picks the
 * card background from the game code, shows a spinning reward badge when a reward is waiting, and
 * installs two handlers. Tapping the badge calls the OnRewardReceiveListener with the game code
 * and row position, and tapping the card posts a PKItemClickEvent on the shared bus. Because
 * holders are reused, every bind sets each view's state on both branches rather than only when a
 * value is present.
 */
package com.zenvetia.meiyu.modules.main.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.event.BusProvider;
import com.zenvetia.meiyu.event.PKItemClickEvent;
import com.zenvetia.meiyu.modules.main.beans.PkBean;
import com.zenvetia.meiyu.utils.StringUtils;

public class PkViewHolder extends BaseViewHolder<PkBean> {
    ImageView sdv_pk;
    TextView tv_name, tv_disc;
    ImageView roate;
    RelativeLayout rewardLayout;
    /**
     * Captured in the constructor, before any bind replaces it, so codes without a dedicated image
     * can return a recycled holder to the layout's own background.
     */
    private Drawable defaultPkBackground;

    /**
     * Implemented by the list owner to claim a waiting reward; it receives the game's uniqueu_code
     * and the holder's adapter position.
     */
    public interface OnRewardReceiveListener {
        void onReceive(String pkCode, int position);
    }

    Context context;
    private OnRewardReceiveListener listener;

    Handler handler = new Handler();
    boolean canClick = true;
    public PkViewHolder(Context context, ViewGroup parent, int gameLayoutId, OnRewardReceiveListener listener) {
        super(parent, gameLayoutId);
        this.context = context;
        this.listener = listener;
        sdv_pk = $(R.id.sdv_pk);
        defaultPkBackground = sdv_pk.getBackground();
        tv_name = $(R.id.tv_name);
        tv_disc = $(R.id.tv_disc);
        roate = $(R.id.img_reward_roate);
        rewardLayout = $(R.id.reward_pk);
    }

    @Override
    public void setData(PkBean data) {
        super.setData(data);
        // Only the exact string "1" shows the badge; null, empty or any other value hides it with
        // GONE, so it takes up no space.
        if ("1".equals(data.waitting_reward)) {
            rewardLayout.setVisibility(View.VISIBLE);
            // The rotation animation is loaded again and restarted on every bind of a row with a
            // waiting reward.
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.rotate_pk_reward_animation);
            roate.startAnimation(animation);
        } else {
            rewardLayout.setVisibility(View.GONE);
        }
        // Null or empty names show a fixed placeholder instead of a blank label.
        tv_name.setText(StringUtils.isEmpty(data.name) ? "名称未知" : data.name);
        // A null or empty data value clears tv_disc.
        if (!StringUtils.isEmpty(data.data)) {
            tv_disc.setText(data.data);
        } else {
            tv_disc.setText("");
        }

        // A new listener is attached on each bind, so a tap uses this bind's bean rather than one
        // from an earlier item the holder showed.
        rewardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not captured at bind time, so it
                // reflects the row's place at that moment.
                listener.onReceive(data.uniqueu_code, getAdapterPosition());
            }
        });

        // 根据不同的游戏设置，选择不同的背景
        if ("xinzhigame_qinjian".equals(data.uniqueu_code)) {
            // Matching is exact and case-sensitive. A code outside this list restores the layout's
            // default background.
            sdv_pk.setBackgroundResource(R.mipmap.image_tata_share_bg);
        } else if ("xinzhigame_tianzi".equals(data.uniqueu_code)) {
            sdv_pk.setBackgroundResource(R.mipmap.image_gauss_share_bg);
        } else if ("xinzhigame_puzzle".equals(data.uniqueu_code)) {
            sdv_pk.setBackgroundResource(R.mipmap.image_puzzle_share_bg);
        } else if ("xinzhigame_gangqin".equals(data.uniqueu_code)) {
            sdv_pk.setBackgroundResource(R.mipmap.image_paino_master_share_bg);
        } else if ("xinzhigame_pk".equals(data.uniqueu_code)) {
            sdv_pk.setBackgroundResource(R.mipmap.image_pk_master_share_bg);
        } else if ("xinzhigame_ylj".equals(data.uniqueu_code)) {
            sdv_pk.setBackgroundResource(R.mipmap.image_eye_share_bg);
        } else {
            sdv_pk.setBackground(defaultPkBackground);
        }

        // Handles both the press feedback and the click itself; returning true consumes the whole
        // gesture, so an ordinary click listener on sdv_pk would not be reached.
        sdv_pk.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Shrinks the card to 98% while pressed; both UP and CANCEL restore full
                        // size, so the card never stays shrunk.
                        sdv_pk.setScaleX(0.98f);
                        sdv_pk.setScaleY(0.98f);
                        break;
                    case MotionEvent.ACTION_UP:
                        sdv_pk.setScaleX(1.0f);
                        sdv_pk.setScaleY(1.0f);
                        // Only a finger lift posts the click event; a cancelled gesture, such as
                        // one taken over by the scrolling list, just resets the scale.
                        BusProvider.getBusInstance().post(new PKItemClickEvent(getAdapterPosition()));
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        sdv_pk.setScaleX(1.0f);
                        sdv_pk.setScaleY(1.0f);
                        break;
                }
                return true;
            }
        });
    }
}
