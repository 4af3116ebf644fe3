/*
 * Shows a tip dialog built from the xinzhigame_pk section of the app's gold-power config.
 * onCreateView styles the dialog window. initView reads the config and fills the cost,
 * attack-to-gold and bonus texts, plus one row per attack range. initData does nothing, so all
 * config reading happens during view setup. The confirm button dismisses the dialog and passes its
 * tag to an optional listener.
 */
package com.zenvetia.meiyu.common.views;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseFragment;
import com.zenvetia.meiyu.modules.main.beans.GoldPowerConfBean;
import com.zenvetia.meiyu.utils.DisplayUtil;

public class DialogPKMasterTipFragment extends BaseFragment {
    TextView tv_confirm;
    TextView tv_tili;
    TextView tv_gongji_to_gold;
    TextView tv_ewai;
    LinearLayout ll_guize;

    private OnSingleConfirmClickListener onSingleConfirmClickListener;


    public static DialogPKMasterTipFragment newInstance() {
        // An empty Bundle is attached, so getArguments() returns non-null even though no keys are
        // stored.
        Bundle args = new Bundle();
        DialogPKMasterTipFragment fragment = new DialogPKMasterTipFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//无标题
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;//添加动画
        // Same window setup as the other dialogs in this package: transparent frame, no title,
        // dialogAnim transitions, space_30 side insets and an 800dp width threshold.
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding((int) getResources().getDimension(R.dimen.space_30),
                0, (int) getResources().getDimension(R.dimen.space_30), 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        //dp就是一个基于密度的抽象单位，如在中密度（MDPI）屏幕上，1dp=1px
        DisplayUtil displayUtil = new DisplayUtil(getContext());

        // The threshold is in dp, and 540dp is converted to pixels. Below 800dp the dialog takes full width
        // minus the side padding.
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
            public void onClick(View v) {
                // Dismisses first, then passes the tag given at show time, possibly null, to the
                // listener if one was set.
                dismiss();
                if (onSingleConfirmClickListener != null) {
                    onSingleConfirmClickListener.onConfirmClick(getTag());
                }
            }
        });
    }

    @Override
    public void initData() {
    }



    @Override
    public void initView() {
        // Reads the static goldPowerConfBean directly. It must be loaded before the dialog is
        // shown, or the field chain throws.
        GoldPowerConfBean.DataBean.ConfBean.GameConfBean.xinzhigamePKBean game_conf = AppContext.goldPowerConfBean.data.conf.game_conf.getxinzhigame_pk();

        // A physical value of 5 gives the cost text with 5 inserted and a trailing space.
        tv_tili.setText("每次挑战需消耗 "+game_conf.getPhysical()+" ");
        // Both numbers come from the deco section: with attack 10 and gold 1, the label reads
        // 10攻击值=1.
        tv_gongji_to_gold.setText(game_conf.getDeco().getAttack() + "攻击值=" + game_conf.getDeco().getGold());
        tv_ewai.setText("所有题目都答对，获得额外" + game_conf.getAdded().getReward());

        // Adds one row per attack_val entry, in list order. Rows are appended without clearing
        // ll_guize, so running initView again would add a second set.
        for (GoldPowerConfBean.DataBean.ConfBean.GameConfBean.xinzhigamePKBean.AttackValBean attackValBean : game_conf.getAttack_val()) {
            // Inflating with a null parent skips the row root's layout_ attributes; addView then
            // gives the row default LinearLayout params.
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_pk_guize, null);
            TextView TextView_guize = (TextView) inflate.findViewById(R.id.tv_guize);
            // With start 0, end 10 and val 5, the row shows 0-10秒  5攻击值.
            TextView_guize.setText(attackValBean.getStart()+"-"+attackValBean.getEnd()+"秒  "+attackValBean.getVal()+"攻击值");
            ll_guize.addView(inflate);
        }
    }


    /**
     * The listener must be set before the confirm click to receive the callback. A null listener
     * is allowed and is skipped.
     */
    public void setOnSingleConfirmClickListener(OnSingleConfirmClickListener onSingleConfirmClickListener) {
        this.onSingleConfirmClickListener = onSingleConfirmClickListener;
    }

    public interface OnSingleConfirmClickListener {
        void onConfirmClick(String tag);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_by_pk_master_tip;
    }
}
