/*
 * Runs the entry screen whose cost, reward list and reward period come from AppContext's
 * configuration, and closes it at once if that configuration entry is missing. initEvent wires
 * four taps. Back sends a RefreshGameListEvent and finishes; the bill text asks the presenter for
 * the ranking; start opens a cost confirmation; tip opens a rules dialog. Confirming the cost
 * deducts it through AppContext and opens ChooseLumpActivity. The ranking reply either opens
 * EyesColorPowerBillActivity or shows an error, and the system bars are hidden again on resume and
 * after dialog buttons.
 */
package com.zenvetia.meiyu.modules.pk.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.views.DialogFragmentWithPowerConfirm;
import com.zenvetia.meiyu.common.views.DialogFragmentWithTipForPK;
import com.zenvetia.meiyu.event.RefreshGameListEvent;
import com.zenvetia.meiyu.interfaces.OnClickCancleListener;
import com.zenvetia.meiyu.interfaces.OnClickOkListener;
import com.zenvetia.meiyu.modules.pk.presenter.EyeColorPowerBillPresenter;
import com.zenvetia.meiyu.modules.pk.view.EyesColorPowerBillView;
import com.zenvetia.meiyu.modules.pk.vo.request.GetEyeColorPowerBillRequest;
import com.zenvetia.meiyu.modules.pk.vo.response.GetEyeColorPowerBillResponse;
import com.zenvetia.meiyu.utils.DialogHelp;

import java.io.Serializable;
import java.util.List;

public class EyesColorPowerActivity extends StudentBaseActivity implements OnClickOkListener,OnClickCancleListener,EyesColorPowerBillView {


    /**
     * Each tag is used both as the dialog's own tag and as the fragment tag passed to DialogHelp,
     * which keeps the two matched.
     */
    public static final String USEPOWER = "USEPOWER";
    public static final String TIPS = "TIPS";
    FrameLayout lin_eye_color_power;
    LinearLayout lin_eye_color_power_back;
    LinearLayout lin_eye_color_power_tip;
    ImageView img_eye_color_power_start;
    ImageView bg_iv;
    TextView tv_eye_color_power_bill;

    private String powerNeed;
    /**
     * Defaults to "1" and is overwritten from configuration. Only "2" switches the tips text to
     * the monthly wording; any other value keeps the weekly one.
     */
    private String rewardTime = "1";
    private DialogFragmentWithPowerConfirm mUsePowerDialog;
    private DialogFragmentWithTipForPK mTipsDialog;
    private List<String> rewardList;
    private EyeColorPowerBillPresenter mPresenter;
    private GetEyeColorPowerBillRequest mRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        // When the entry is null the screen finishes; powerNeed and rewardList then stay null and
        // rewardTime stays "1".
        if (AppContext.getInstance().getGoldPowerConfBean().data.conf.game_conf.xinzhigame_ylj == null) {
            finish();
            return;
        }
        powerNeed = AppContext.getInstance().getGoldPowerConfBean().data.conf.game_conf.xinzhigame_ylj.getPhysical();
        rewardList = AppContext.getInstance().getGoldPowerConfBean().data.conf.game_conf.xinzhigame_ylj.getReward();
        rewardTime = AppContext.getInstance().getGoldPowerConfBean().data.conf.game_conf.xinzhigame_ylj.getReward_time();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideSystemBar();
    }

    @Override
    protected void initEvent() {
        lin_eye_color_power_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendEvent(new RefreshGameListEvent());
                finish();
            }
        });
        // The progress indicator shown here is hidden again by both the success callback and the
        // error callback.
        tv_eye_color_power_bill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress(getResources().getString(R.string.waiting_moment));
                mPresenter.getEyeColorPowerBill(mRequest);
            }
        });
        img_eye_color_power_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUsePowerDialog();
            }
        });
        lin_eye_color_power_tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTipsDialog();
            }
        });
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_eyes_color_power);
    }

    @Override
    public void initPresenter() {
        mRequest = new GetEyeColorPowerBillRequest();
        mPresenter = new EyeColorPowerBillPresenter(this);
    }

    private void showTipsDialog() {
        String rewardTip = "排行榜每周结算奖励";
        if (rewardTime.equals("2")) {
            rewardTip = "排行榜每月结算奖励";
        }
        String msg = "每次挑战需消耗" + powerNeed;
        setTipsDialog(msg, rewardTip, rewardList);
        DialogHelp.showSpecifiedFragmentDialog(mTipsDialog, fragmentManager, TIPS);
    }

    private void setTipsDialog(String msg, String rewardTip, List<String> rewardList) {
        // Created once and reused; its message, tip and reward list are set again on every show.
        if (mTipsDialog == null) {
            mTipsDialog = new DialogFragmentWithTipForPK();
            mTipsDialog.setOnClickOkListener(this);
            mTipsDialog.setCancelable(false);
            mTipsDialog.setTag(TIPS);
        }
        mTipsDialog.setMessage(msg);
        mTipsDialog.setMessageTip(rewardTip);
        mTipsDialog.setRewardList(rewardList);
    }

    private void showUsePowerDialog() {
        String msg = "每次需消耗" + powerNeed + "个";
        setPowerDialog(msg, powerNeed);
        DialogHelp.showSpecifiedFragmentDialog(mUsePowerDialog, fragmentManager, USEPOWER);
    }

    private void setPowerDialog(String msg, String powerNeed) {
        // Only the first call passes msg and powerNeed to newInstance, and later shows reuse that
        // dialog without updating its text. The OK listener, by contrast, is replaced on every
        // call.
        if (mUsePowerDialog == null) {
            mUsePowerDialog = DialogFragmentWithPowerConfirm.newInstance(msg, powerNeed);
            mUsePowerDialog.setCancelable(false);
            mUsePowerDialog.setTag(USEPOWER);
            mUsePowerDialog.setOnClickCancleListener(this);
        }
        mUsePowerDialog.setOnClickOkListener(new OnClickOkListener() {
            @Override
            public void onCLickOk(String msg) {
                // Qualified with EyesColorPowerActivity.this because the parameter powerNeed
                // shadows the field. The cost must parse as an int: "5" removes 5, and a
                // non-number throws before ChooseLumpActivity opens.
                AppContext.getInstance().removeUserPawer(Integer.parseInt(EyesColorPowerActivity.this.powerNeed));
                toActivity(ChooseLumpActivity.class);
            }
        });
    }

    /**
     * Receives OK from the tips dialog, and the cancel handler below receives cancel from the
     * power dialog. Both only reapply hideSystemBar once the dialog closes.
     */
    @Override
    public void onCLickOk(String msg) {
        hideSystemBar();
    }

    @Override
    public void onClickCancle(String msg) {
        hideSystemBar();
    }

    /**
     * Also called from onResume, so the flags are set again whenever the screen returns to the
     * foreground.
     */
    private void hideSystemBar() {
        // immersive sticky fullscreen with hidden navigation
        lin_eye_color_power.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    public void getEyeColorPowerBillCallback(GetEyeColorPowerBillResponse response) {
        hideProgress();
        // Code 0 means success. The student info and the ranking list go in as Serializable
        // extras, and the cast requires the list's runtime type to be Serializable. Any other code
        // shows the server's msg.
        if (response.code == 0) {
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("userInfo", response.data.student_info);
            mBundle.putSerializable("rankInfo", (Serializable) response.data.list);
            toActivity(EyesColorPowerBillActivity.class, mBundle);
        } else {
            showErrorToast(response.msg);
        }
    }

    @Override
    public void getEyeColorPowerBillError() {
        hideProgress();
        showErrorToast(getResources().getString(R.string.net_error));
    }
}
