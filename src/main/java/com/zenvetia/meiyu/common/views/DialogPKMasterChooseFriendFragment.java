/*
 * Shows a dialog with confirm, invite and match controls and displays the game's physical cost.
 * onCreateView styles the dialog window. initData reads the cost from the app's gold-power config,
 * and initView prints it, so initData must run first. The invite and match controls dismiss the
 * dialog and post a PkMasterCreatRoomEvent carrying 1 or 2 on the shared bus. The confirm button
 * dismisses it and hands the fragment's tag to an optional listener.
 */
package com.zenvetia.meiyu.common.views;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseFragment;
import com.zenvetia.meiyu.event.BusProvider;
import com.zenvetia.meiyu.event.PkMasterCreatRoomEvent;
import com.zenvetia.meiyu.modules.main.beans.GoldPowerConfBean;
import com.zenvetia.meiyu.utils.DisplayUtil;

public class DialogPKMasterChooseFriendFragment extends BaseFragment {
    TextView tv_confirm;
    LinearLayout image_invite_friend;
    ImageView image_match_friend;
    TextView tv_pk_master_power_need;

    private OnSingleConfirmClickListener onSingleConfirmClickListener;

    private String powerNeed;

    private int room_id;


    /**
     * No arguments bundle is attached. Values given through setRoom_id and the listener setter
     * live only in fields, so they are not restored if the system recreates the fragment.
     */
    public static DialogPKMasterChooseFriendFragment newInstance() {
        return new DialogPKMasterChooseFriendFragment();
    }

    public void setRoom_id(int room_id) {
        this.room_id = room_id;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Same window setup as the other dialogs in this package: transparent frame, no title,
        // dialogAnim transitions and space_30 side insets.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//无标题
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;//添加动画

        Window window = getDialog().getWindow();
        window.getDecorView().setPadding((int) getResources().getDimension(R.dimen.space_30),
                0, (int) getResources().getDimension(R.dimen.space_30), 0);
        WindowManager.LayoutParams lp = window.getAttributes();

        //dp就是一个基于密度的抽象单位，如在中密度（MDPI）屏幕上，1dp=1px
        DisplayUtil displayUtil = new DisplayUtil(getContext());

        // The threshold is in dp, and 540dp is converted to pixels.
        // Narrower screens take full width minus the space_30 side padding.
        if (displayUtil.getWidthInDp(getContext()) >= 800) {
            lp.width = DisplayUtil.dp2px(getContext(), 540);// 宽度
        } else {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;// 高度 WRAP_CONTENT

        window.setAttributes(lp);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initEvent() {
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismiss is called before the listener, so the dialog is already closing when the
                // callback runs. The callback receives the tag the fragment was shown with, which
                // can be null.
                dismiss();
                if (onSingleConfirmClickListener != null) {
                    onSingleConfirmClickListener.onConfirmClick(getTag());
                }
            }
        });
        image_invite_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The invite view posts 1 and the match view posts 2. Subscribers on BusProvider's
                // bus tell the two choices apart by this number.
                BusProvider.getBusInstance().post(new PkMasterCreatRoomEvent(1));
            }
        });
        image_match_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                BusProvider.getBusInstance().post(new PkMasterCreatRoomEvent(2));
            }
        });
    }

    @Override
    public void initData() {
        // Walks the config from AppContext field by field. The config must already be loaded,
        // because any null link in the chain throws.
        GoldPowerConfBean.DataBean.ConfBean.GameConfBean.xinzhigamePKBean game_conf = AppContext.getInstance().getGoldPowerConfBean().data.conf.game_conf.xinzhigame_pk;

        // Kept as text because initView joins it straight into the label.
        powerNeed = game_conf.getPhysical();

    }

    @Override
    public void initView() {
        // The minus sign shows the value as a cost: a physical value of "5" displays "-5". If
        // initData had not run, it would display "-null".
        tv_pk_master_power_need.setText("-" + powerNeed);
    }

    /**
     * 设置点击事件监听器
     */
    public void setOnSingleConfirmClickListener(OnSingleConfirmClickListener onSingleConfirmClickListener) {
        this.onSingleConfirmClickListener = onSingleConfirmClickListener;
    }

    /**
     * Single callback for the confirm button, called with the fragment's tag.
     */
    public interface OnSingleConfirmClickListener {
        void onConfirmClick(String tag);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_by_pk_master_choose_friend;
    }
}
