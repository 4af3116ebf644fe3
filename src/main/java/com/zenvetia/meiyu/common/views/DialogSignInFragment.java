/*
 * Shows a full-screen dialog for a seven-day sign-in streak, with a bonus box that becomes
 * claimable once all seven days are signed. newInstance passes the signed-day count and the
 * per-day reward strings as arguments. initData parses them, initView sizes every view from the
 * screen width and fills the reward labels, and setCanSignView paints claimed days and decides
 * whether signing is allowed, using values kept in SharedPreferences. Taps go to
 * DaySignPresenterImpl (daySign or fullSignReward), whose replies return through the IDaySignView
 * callbacks, which update the tiles, the stored sign record and the gold total. initView and
 * initEvent read fields filled by onCreateView, onViewCreated and initData, so those must run
 * first.
 */
package com.zenvetia.meiyu.common.views;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseFragment;
import com.zenvetia.meiyu.event.BusProvider;
import com.zenvetia.meiyu.event.CloseSignDialogEvent;
import com.zenvetia.meiyu.event.RefHomeTaskEvent;
import com.zenvetia.meiyu.modules.main.presenter.DaySignPresenterImpl;
import com.zenvetia.meiyu.modules.main.view.IDaySignView;
import com.zenvetia.meiyu.modules.main.vo.response.DaySignResponse;
import com.zenvetia.meiyu.modules.main.vo.response.RewardResponse;
import com.zenvetia.meiyu.utils.CommonUtils;
import com.zenvetia.meiyu.utils.DisplayUtil;
import com.zenvetia.meiyu.utils.SharedPreferencesUtils;
import com.zenvetia.meiyu.utils.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * 签到窗口
 */

public class DialogSignInFragment extends BaseFragment implements IDaySignView {

    /**
     * Assigned by the view binder. The fields are package-private so the binder, which lives in
     * the same package, can write them.
     */
    ImageView image_chicken;
    ImageView img_sign_in_close;
    RelativeLayout rl_sign_in_frame;
    RelativeLayout rl_day_sign_in_frame_1;
    ImageView img_sign_in_effect_1;
    ImageView img_sign_in_gold_1;
    ImageView img_sign_day_signed_1;
    TextView tv_sign_in_reward_1;
    RelativeLayout rl_day_sign_in_frame_2;
    ImageView img_sign_in_effect_2;
    ImageView img_sign_in_gold_2;
    ImageView img_sign_day_signed_2;
    TextView tv_sign_in_reward_2;
    RelativeLayout rl_day_sign_in_frame_3;
    ImageView img_sign_in_effect_3;
    ImageView img_sign_in_gold_3;
    ImageView img_sign_day_signed_3;
    TextView tv_sign_in_reward_3;
    RelativeLayout rl_day_sign_in_frame_4;
    ImageView img_sign_in_effect_4;
    ImageView img_sign_in_gold_4;
    ImageView img_sign_day_signed_4;
    TextView tv_sign_in_reward_4;
    RelativeLayout rl_day_sign_in_frame_5;
    ImageView img_sign_in_effect_5;
    ImageView img_sign_in_gold_5;
    ImageView img_sign_day_signed_5;
    TextView tv_sign_in_reward_5;
    RelativeLayout rl_day_sign_in_frame_6;
    ImageView img_sign_in_effect_6;
    ImageView img_sign_in_gold_6;
    ImageView img_sign_day_signed_6;
    TextView tv_sign_in_reward_6;
    RelativeLayout rl_day_sign_in_frame_7;
    ImageView img_sign_in_effect_7;
    ImageView img_sign_in_gold_7;
    ImageView img_sign_day_signed_7;
    TextView tv_sign_in_reward_7;
    FrameLayout fl_full_sign_in_frame;
    ImageView img_full_sign_in_roate;
    ImageView img_sign_in_box;
    TextView text_sign;
    RelativeLayout rl_sign_success;
    StrokeTextView tv_sign_success_reward;

    /**
     * Five parallel lists in which index i always means day i+1. They are filled in onViewCreated,
     * and all later code indexes them either with signTimes or with loops bounded by their size of
     * seven.
     */
    List<RelativeLayout> dayFrameList;
    List<ImageView> dayEffectList;
    List<ImageView> dayGoldImgList;
    List<TextView> dayGoldTvList;
    List<ImageView> daySignedImgList;

    /**
     * Number of days already signed, which doubles as the index of the next day's tile. A value
     * equal to the list size (7) means the streak is complete and there is no next tile.
     */
    private int signTimes;//签到次数
    private ArrayList<String> rewardList;//奖励列表
    /**
     * Box height in pixels, set in initView. It is reused whenever the box is resized for the
     * open-box image, so the box keeps its height and only its width changes.
     */
    private int mBoxHeight;

    private OnSingleConfirmClickListener onSingleConfirmClickListener;
    /**
     * A single rotation animation, loaded in initData. It is started on either the next day's glow
     * or the box halo.
     */
    private Animation mAnimation;
    /**
     * True while all seven days are signed and the box is not yet claimed. While it is true, the
     * sign button and the box both claim the box instead of signing a day.
     */
    private boolean fullSign = false;
    /**
     * Set after a successful sign reply. While it is true and fullSign is false, tapping the sign
     * button only shows a toast and sends no request.
     */
    private boolean todayIsSign = false;
    /**
     * Captured in onCreateView; every size computed in initView derives from it.
     */
    private int mScreenWidth;
    private DaySignPresenterImpl mPresenter;


    /**
     * times is stored as a string and later parsed by Integer.parseInt, so a non-numeric value
     * fails in initData rather than here. rewardList entry i labels day i+1 and must not have more
     * than seven entries.
     */
    public static DialogSignInFragment newInstance(String times, ArrayList<String> rewardList) {
        Bundle args = new Bundle();
        args.putString("times", times);
        args.putStringArrayList("reward", rewardList);
        DialogSignInFragment fragment = new DialogSignInFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The transparent window background lets the layout's own artwork define the dialog's
        // visible shape.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        Window dialogWindow = getDialog().getWindow();
        // Pads the decor view by space_40 on the left and right. The MATCH_PARENT size set next
        // then fills the rest of the screen, inside those margins.
        dialogWindow.getDecorView().setPadding((int) getResources().getDimension(R.dimen.space_40), 0, (int) getResources().getDimension(R.dimen.space_40), 0);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(layoutParams);
        // The width is taken here because initView needs it to size the views.
        mScreenWidth = DisplayUtil.getWidthInPx(mActivity);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order of the add calls fixes index i to day i+1 in each list. The lists are built
        // from the bound fields, so binding must already have happened.
        dayFrameList = new ArrayList<>();
        dayFrameList.add(rl_day_sign_in_frame_1);
        dayFrameList.add(rl_day_sign_in_frame_2);
        dayFrameList.add(rl_day_sign_in_frame_3);
        dayFrameList.add(rl_day_sign_in_frame_4);
        dayFrameList.add(rl_day_sign_in_frame_5);
        dayFrameList.add(rl_day_sign_in_frame_6);
        dayFrameList.add(rl_day_sign_in_frame_7);

        dayEffectList = new ArrayList<>();
        dayEffectList.add(img_sign_in_effect_1);
        dayEffectList.add(img_sign_in_effect_2);
        dayEffectList.add(img_sign_in_effect_3);
        dayEffectList.add(img_sign_in_effect_4);
        dayEffectList.add(img_sign_in_effect_5);
        dayEffectList.add(img_sign_in_effect_6);
        dayEffectList.add(img_sign_in_effect_7);

        dayGoldImgList = new ArrayList<>();
        dayGoldImgList.add(img_sign_in_gold_1);
        dayGoldImgList.add(img_sign_in_gold_2);
        dayGoldImgList.add(img_sign_in_gold_3);
        dayGoldImgList.add(img_sign_in_gold_4);
        dayGoldImgList.add(img_sign_in_gold_5);
        dayGoldImgList.add(img_sign_in_gold_6);
        dayGoldImgList.add(img_sign_in_gold_7);

        dayGoldTvList = new ArrayList<>();
        dayGoldTvList.add(tv_sign_in_reward_1);
        dayGoldTvList.add(tv_sign_in_reward_2);
        dayGoldTvList.add(tv_sign_in_reward_3);
        dayGoldTvList.add(tv_sign_in_reward_4);
        dayGoldTvList.add(tv_sign_in_reward_5);
        dayGoldTvList.add(tv_sign_in_reward_6);
        dayGoldTvList.add(tv_sign_in_reward_7);

        daySignedImgList = new ArrayList<>();
        daySignedImgList.add(img_sign_day_signed_1);
        daySignedImgList.add(img_sign_day_signed_2);
        daySignedImgList.add(img_sign_day_signed_3);
        daySignedImgList.add(img_sign_day_signed_4);
        daySignedImgList.add(img_sign_day_signed_5);
        daySignedImgList.add(img_sign_day_signed_6);
        daySignedImgList.add(img_sign_day_signed_7);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the status and navigation bars in sticky immersive mode. The flags are applied on
        // every resume, so the bars are hidden again whenever the dialog comes back to the
        // foreground.
        getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sign_in;
    }

    @Override
    public void initEvent() {
        img_sign_in_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing with state loss allowed lets the close work even after the activity
                // has saved its state. The event that follows tells subscribers on the bus that
                // the dialog has closed.
                dismissAllowingStateLoss();
                BusProvider.getBusInstance().post(new CloseSignDialogEvent());
            }
        });

        text_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Signed today with no box pending: the toast replaces a request, so a second sign
                // is never sent.
                if (todayIsSign&&!fullSign) {
                    Toast.makeTextError(mActivity, "今日已签到!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The button stays disabled until a callback re-enables it, which blocks repeat
                // requests while one is in flight.
                text_sign.setEnabled(false);
                // With the box pending, the button claims the box, and the box is disabled too so
                // neither control can send a second claim.
                if (fullSign){
                    img_sign_in_box.setEnabled(false);
                    mPresenter.fullSignReward();
                }else {
                    mPresenter.daySign();
                }

            }
        });

        img_sign_in_box.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Taps on the box do nothing until fullSign is set.
                if (fullSign){
                    text_sign.setEnabled(false);
                    img_sign_in_box.setEnabled(false);
                    mPresenter.fullSignReward();
                }
            }

        });

        // Tapping the next day's tile also signs. When signTimes is 7 there is no such tile, and
        // no listener is added. Inside the listener, signTimes is read at tap time, not when the
        // listener is set.
        if (signTimes <dayFrameList.size()){
            dayFrameList.get(signTimes).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dayFrameList.get(signTimes).setEnabled(false);
                    mPresenter.daySign();
                }
            });
        }
    }

    @Override
    public void initData() {
        // Integer.parseInt throws if times is missing or not numeric. For example, "3" gives
        // signTimes 3, which makes day 4 (index 3) the next tile.
        signTimes = Integer.parseInt(getArguments().getString("times"));
        rewardList = getArguments().getStringArrayList("reward");
        mAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.rotate_pk_reward_animation);
    }

    @Override
    public void initView() {
        // The presenter is created here, so taps handled in initEvent assume initView has already
        // run.
        mPresenter = new DaySignPresenterImpl(this);
        // The chicken image takes half the screen width and keeps a 753:648 aspect ratio. With a
        // 1080 px screen, the width is 540 and the height is 540*648/753 = 464 after integer
        // division.
        int imageChickeWidth = mScreenWidth / 2;
        int imageChickenHeight = mScreenWidth / 2 * 648 / 753;

        RelativeLayout.LayoutParams dayGoldLayoutParams = (RelativeLayout.LayoutParams) image_chicken.getLayoutParams();
        dayGoldLayoutParams.width = imageChickeWidth;
        dayGoldLayoutParams.height = imageChickenHeight;
        image_chicken.setLayoutParams(dayGoldLayoutParams);

        // The sign frame is 80% of the screen wide and 95% tall, and its top margin is 78% of the
        // chicken height, so it overlaps the chicken's lower part. With 1080 px, this gives 864 by
        // 1026 with a margin of 361.
        int singFrameWidth = (int) (mScreenWidth * 0.8);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_sign_in_frame.getLayoutParams();
        layoutParams.topMargin = (int) (imageChickenHeight * 0.78);
        layoutParams.width = singFrameWidth;
        layoutParams.height = (int) (mScreenWidth * 0.95);
        rl_sign_in_frame.setLayoutParams(layoutParams);

        // The success pop-up is a square two-thirds of the frame width, and its reward text is 10%
        // of that width. With an 864 px frame, this gives a 576 px square and 86.4 px text.
        RelativeLayout.LayoutParams signSuccessLayoutParams = (RelativeLayout.LayoutParams) rl_sign_success.getLayoutParams();
        signSuccessLayoutParams.width = singFrameWidth * 2 / 3;
        signSuccessLayoutParams.height = singFrameWidth * 2 / 3;
        rl_sign_in_frame.setLayoutParams(layoutParams);
        tv_sign_success_reward.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (singFrameWidth * 0.1));

        // The tile size is 85% of the screen minus 40dp, split three ways, minus 25dp. With 1080
        // px and dp2px returning 120 for 40 and 75 for 25: (918-120)/3-75 = 191.
        int dayFrameSize = ((int) (mScreenWidth * 0.85) - DisplayUtil.dp2px(mActivity, 40)) / 3 - DisplayUtil.dp2px(mActivity, 25);
        for (int i = 0; i < dayFrameList.size(); i++) {

            RelativeLayout dayFrame = dayFrameList.get(i);
            LinearLayout.LayoutParams layoutParamsDayFrame = (LinearLayout.LayoutParams) dayFrame.getLayoutParams();
            layoutParamsDayFrame.width = dayFrameSize;
            layoutParamsDayFrame.height = dayFrameSize;
            dayFrame.setLayoutParams(layoutParamsDayFrame);

            // Relative to a 191 px tile, the glow is two-thirds (127), the gold icon a third (63)
            // with a top margin of a sixth (31), and the label text 22% (42 px).
            ImageView dayEffect = dayEffectList.get(i);
            RelativeLayout.LayoutParams layoutParamsDayEffect = (RelativeLayout.LayoutParams) dayEffect.getLayoutParams();
            layoutParamsDayEffect.width = dayFrameSize * 2 / 3;
            layoutParamsDayEffect.height = dayFrameSize * 2 / 3;
            dayEffect.setLayoutParams(layoutParamsDayEffect);

            ImageView dayGold = dayGoldImgList.get(i);
            RelativeLayout.LayoutParams layoutParamsDayGold = (RelativeLayout.LayoutParams) dayGold.getLayoutParams();
            layoutParamsDayGold.width = dayFrameSize / 3;
            layoutParamsDayGold.height = dayFrameSize / 3;
            layoutParamsDayGold.topMargin = dayFrameSize / 6;
            dayGold.setLayoutParams(layoutParamsDayGold);

            TextView dayGoldText = dayGoldTvList.get(i);
            dayGoldText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (dayFrameSize * 0.22));
        }

        // The bonus row is exactly one tile tall.
        LinearLayout.LayoutParams fullSignLayoutParams = (LinearLayout.LayoutParams) fl_full_sign_in_frame.getLayoutParams();
        fullSignLayoutParams.height = dayFrameSize;
        fl_full_sign_in_frame.setLayoutParams(fullSignLayoutParams);

        // The closed box is 80% of the tile high and keeps a 200:176 width ratio. With a 191 px
        // tile: height 152, width 152*200/176 = 172.
        mBoxHeight = (int) (dayFrameSize * 0.8);
        int boxWidth = mBoxHeight * 200 / 176;
        FrameLayout.LayoutParams boxLayoutParams = (FrameLayout.LayoutParams) img_sign_in_box.getLayoutParams();
        boxLayoutParams.width = boxWidth;
        boxLayoutParams.height = mBoxHeight;
        img_sign_in_box.setLayoutParams(boxLayoutParams);

        // The rotating halo is twice the tile size, so it extends beyond the box behind it.
        FrameLayout.LayoutParams roateLayoutParams = (FrameLayout.LayoutParams) img_full_sign_in_roate.getLayoutParams();
        roateLayoutParams.width = dayFrameSize * 2;
        roateLayoutParams.height = dayFrameSize * 2;
        img_full_sign_in_roate.setLayoutParams(roateLayoutParams);

        // The loop bound is the reward list's size. Fewer than seven rewards leave the later
        // labels unchanged; more than seven would index past dayGoldTvList.
        for (int i = 0; i < rewardList.size(); i++) {
            TextView textView = dayGoldTvList.get(i);
            textView.setText("+" + rewardList.get(i));

        }

        // Runs last because it overwrites the labels of claimed days with "已领取", replacing the
        // reward text set just above.
        setCanSignView();
    }

    /**
     * Redraws the tiles and the sign button from signTimes and the stored sign record. It is
     * called from initView and again from setSignTimes.
     */
    private void setCanSignView() {

        // For example, signTimes 3 paints indices 0 to 2 as claimed and leaves index 3 as the
        // candidate for today.
        if (signTimes < dayFrameList.size()) {

            for (int i = 0; i < signTimes; i++) {

                dayFrameList.get(i).setBackground(ContextCompat.getDrawable(mActivity, R.mipmap.day_signed_in_frame));
                dayEffectList.get(i).setVisibility(View.GONE);
                dayGoldImgList.get(i).setBackground(ContextCompat.getDrawable(mActivity, R.mipmap.image_gold_gray));
                dayGoldTvList.get(i).setTextColor(ContextCompat.getColor(mActivity, R.color.divider_color));
                dayGoldTvList.get(i).setText("已领取");
            }
            // Reads the stored sign state: signStatus defaults to false, and signShowDay defaults
            // to "无" when no sign date has been stored.
            Boolean signStatus = (Boolean) SharedPreferencesUtils.getParam(mActivity, "signStatus", false);
            String signShowDay = (String) SharedPreferencesUtils.getParam(mActivity, "signShowDay", "无");
            // 上次签到记录不是今天，或签到状态为未签到时，可以签到
            boolean signedOtherDay = !signShowDay.equals("无") && !signShowDay.equals(CommonUtils.parseDate(System.currentTimeMillis()));
            // When signShowDay is still "无", signedOtherDay is false and signStatus alone decides.
            // In that case, a false signStatus starts the glow on the next tile and enables the
            // button.
            if (signedOtherDay || !signStatus) {
                dayEffectList.get(signTimes).setBackground(ContextCompat.getDrawable(mActivity, R.mipmap.day_sign_in_effect_rotate));
                dayEffectList.get(signTimes).startAnimation(mAnimation);
                text_sign.setText("签到");
                text_sign.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.selector_btn_test_miss_answer));
                text_sign.setEnabled(true);
            } else {
                text_sign.setText("已签到");
                text_sign.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.bg_grey_angle_25));
                text_sign.setEnabled(false);
            }

        } else {
            // At seven or more signs, every tile is painted as claimed and no glow is started.
            for (int i=0;i<dayFrameList.size();i++) {
                dayFrameList.get(i).setBackground(ContextCompat.getDrawable(mActivity, R.mipmap.day_signed_in_frame));
                dayEffectList.get(i).setVisibility(View.GONE);
                dayGoldImgList.get(i).setBackground(ContextCompat.getDrawable(mActivity, R.mipmap.image_gold_gray));
                dayGoldTvList.get(i).setTextColor(ContextCompat.getColor(mActivity, R.color.divider_color));
                dayGoldTvList.get(i).setText("已领取");
            }

        }

        // Only exactly seven signs reach the box logic. An unclaimed box (rewardBox false) gets
        // the halo and jitter animations and sets fullSign; a claimed one shows the open image.
        if (signTimes == dayFrameList.size()) {
            boolean isReward = (Boolean) SharedPreferencesUtils.getParam(mActivity, "rewardBox", false);
            if (!isReward) {
                img_full_sign_in_roate.startAnimation(mAnimation);
                Animation jitterAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.sign_box_reward_jitter_animation);
                jitterAnimation.setRepeatMode(Animation.REVERSE);
                img_sign_in_box.startAnimation(jitterAnimation);
                fullSign = true;
            } else {
                // The open-box image keeps a 250:249 ratio at the same height. For example, a
                // height of 152 gives 152*250/249 = 152 after integer division.
                int boxWidth = mBoxHeight * 250 / 249;
                FrameLayout.LayoutParams boxLayoutParams = (FrameLayout.LayoutParams) img_sign_in_box.getLayoutParams();
                boxLayoutParams.width = boxWidth;
                boxLayoutParams.height = mBoxHeight;
                img_sign_in_box.setLayoutParams(boxLayoutParams);
                img_sign_in_box.setBackground(ContextCompat.getDrawable(mActivity, R.mipmap.full_sign_in_box_open));
                fl_full_sign_in_frame.setBackground(ContextCompat.getDrawable(mActivity, R.mipmap.full_signed_in_frame));
            }
        }
    }

    /**
     * Lets outside code push a new signed count once the view exists, since it touches mActivity,
     * the lists and text_sign. The count is adopted only when the stored signStatus is true; in
     * that case the method redraws the tiles, arms the new next tile and resets the button so the
     * user can sign. Otherwise the button shows as already signed.
     */
    public void setSignTimes(String signTimes) {
        Boolean signStatus = (Boolean) SharedPreferencesUtils.getParam(mActivity.getApplicationContext(), "signStatus", false);
        if (signStatus) {
            this.signTimes=Integer.parseInt(signTimes);
            setCanSignView();
            if (this.signTimes < dayFrameList.size()) {
                // The listener reads this.signTimes when tapped, so it targets whichever tile is
                // next at that moment.
                dayFrameList.get(this.signTimes).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dayFrameList.get(DialogSignInFragment.this.signTimes).setEnabled(false);
                        mPresenter.daySign();
                    }
                });
            }
            todayIsSign=false;
            text_sign.setText("签到");
            text_sign.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.selector_btn_test_miss_answer));
            text_sign.setEnabled(true);
        } else {
            text_sign.setText("已签到");
            text_sign.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.bg_grey_angle_25));
            text_sign.setEnabled(false);
        }
    }


    @Override
    public void daySignCallback(DaySignResponse response) {
        // A code of 0 is treated as success; any other code ends in the else branch, which shows
        // the server's message.
        if (response.code == 0) {
            // Stops the glow on the tile just signed. The guard skips this when signTimes is 7 and
            // there is no tile.
            if (signTimes < dayFrameList.size()) {
                dayEffectList.get(signTimes).clearAnimation();
            }
            // When signed_else is set, the reply means the day was already signed. The user sees a
            // toast, with no success pop-up, but the record below is still stored.
            if (response.data.signed_else){
                Toast.makeTextError(mActivity, "今日已签到!", Toast.LENGTH_SHORT).show();
            } else {
                showSignSuccessAnim(response.data.add_gold);
            }
            // If the server reports the box as received, the halo and jitter stop and the box
            // switches to the open image.
            if (response.data.is_received){
                img_full_sign_in_roate.clearAnimation();
                img_sign_in_box.clearAnimation();
                int boxWidth = mBoxHeight * 250 / 249;
                FrameLayout.LayoutParams boxLayoutParams = (FrameLayout.LayoutParams) img_sign_in_box.getLayoutParams();
                boxLayoutParams.width = boxWidth;
                boxLayoutParams.height = mBoxHeight;
                img_sign_in_box.setLayoutParams(boxLayoutParams);
                img_sign_in_box.setBackground(ContextCompat.getDrawable(mActivity, R.mipmap.full_sign_in_box_open));
                fl_full_sign_in_frame.setBackground(ContextCompat.getDrawable(mActivity, R.mipmap.full_signed_in_frame));
            }

            // Stores the record that setCanSignView reads on the next open: signStatus true and
            // today's date as signShowDay, alongside the count and week index. parseInt on
            // mine_gold_num throws if the server sends a non-numeric total.
            todayIsSign=true;
            SharedPreferencesUtils.setParam(mActivity.getApplicationContext(),"signTimes",response.data.signed);
            SharedPreferencesUtils.setParam(mActivity.getApplicationContext(),"signShowDay",CommonUtils.parseDate(System.currentTimeMillis()));
            SharedPreferencesUtils.setParam(mActivity.getApplicationContext(),"signStatus",true);
            SharedPreferencesUtils.setParam(mActivity.getApplicationContext(),"weekIndex",CommonUtils.weekIndexInYear());
            AppContext.getInstance().updateGameGold(Integer.parseInt(response.data.mine_gold_num));


            // The server's count replaces the local one for painting. For example, "4" paints
            // indices 0 to 3. A count above seven would index past the lists.
            int netSignTimes=Integer.parseInt(response.data.signed);
            for (int i = 0; i < netSignTimes; i++) {

                dayFrameList.get(i).setBackground(ContextCompat.getDrawable(mActivity, R.mipmap.day_signed_in_frame));
                dayEffectList.get(i).setVisibility(View.GONE);
                dayGoldImgList.get(i).setBackground(ContextCompat.getDrawable(mActivity, R.mipmap.image_gold_gray));
                dayGoldTvList.get(i).setTextColor(ContextCompat.getColor(mActivity, R.color.divider_color));
                dayGoldTvList.get(i).setText("已领取");
            }
            // The last signed tile was already painted by the loop; the extra effect of this block
            // is clearing its glow animation. For "4", that tile is index 3.
            if (netSignTimes<=dayFrameList.size()&&netSignTimes>0){
                dayFrameList.get(netSignTimes-1).setBackground(ContextCompat.getDrawable(mActivity, R.mipmap.day_signed_in_frame));
                dayEffectList.get(netSignTimes-1).clearAnimation();
                dayEffectList.get(netSignTimes-1).setVisibility(View.GONE);
                dayGoldImgList.get(netSignTimes-1).setBackground(ContextCompat.getDrawable(mActivity, R.mipmap.image_gold_gray));
                dayGoldTvList.get(netSignTimes-1).setTextColor(ContextCompat.getColor(mActivity, R.color.divider_color));
                dayGoldTvList.get(netSignTimes-1).setText("已领取");
            }

            // The seventh day has just been signed but the box is not claimed, so the box
            // animations start now. fullSign is set only after the delay below.
            if (netSignTimes == 7&&!response.data.is_received){
                img_full_sign_in_roate.startAnimation(mAnimation);
                Animation jitterAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.sign_box_reward_jitter_animation);
                jitterAnimation.setRepeatMode(Animation.REVERSE);
                img_sign_in_box.startAnimation(jitterAnimation);
            }

            BusProvider.getBusInstance().post(new RefHomeTaskEvent());
            // After two seconds, the pop-up is hidden and the button is re-enabled. On the seventh
            // day the dialog stays open with fullSign set so the box can be claimed; on any other
            // day it closes.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    text_sign.setEnabled(true);
                    rl_sign_success.clearAnimation();
                    rl_sign_success.setVisibility(View.GONE);
                    if (netSignTimes == 7) {
                        fullSign = true;
                    } else {
                        dismissAllowingStateLoss();
                        BusProvider.getBusInstance().post(new CloseSignDialogEvent());
                    }
                }
            }, 2000);
        } else {

            // On a rejected sign, the tile and button are re-enabled for a retry, and the server's
            // msg is shown.
            if (signTimes < dayFrameList.size()) {
                dayFrameList.get(signTimes).setEnabled(true);
            }
            text_sign.setEnabled(true);
            Toast.makeTextError(mActivity, response.msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void daySignError() {
        // A network failure restores the same controls as a rejection; nothing is stored and no
        // view state changes.
        if (signTimes < dayFrameList.size()) {
            dayFrameList.get(signTimes).setEnabled(true);
        }
        text_sign.setEnabled(true);
        Toast.makeTextError(mActivity, "网络异常", Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the reward pop-up, which scales from 0 to full size around its centre while fading in,
     * over 500 ms with deceleration. The button stays disabled until the delayed task in the
     * calling callback enables it again.
     */
    private void showSignSuccessAnim(String reward) {
        text_sign.setEnabled(false);
        rl_sign_success.setVisibility(View.VISIBLE);
        tv_sign_success_reward.setText("+" + reward);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setInterpolator(new DecelerateInterpolator());
        animationSet.setDuration(500);
        rl_sign_success.startAnimation(animationSet);
    }

    @Override
    public void fullSignRewardCallback(RewardResponse response) {

        // On a successful claim, storing rewardBox as true makes setCanSignView show the open box
        // on later opens. The dialog closes two seconds after the pop-up.
        if (response.code == 0) {

            SharedPreferencesUtils.setParam(mActivity.getApplicationContext(),"rewardBox",true);
            AppContext.getInstance().updateGameGold(Integer.parseInt(response.data.mine_gold_num));
            showSignSuccessAnim(response.data.add_gold);
            img_full_sign_in_roate.clearAnimation();
            img_sign_in_box.clearAnimation();
            int boxWidth = mBoxHeight * 250 / 249;
            FrameLayout.LayoutParams boxLayoutParams = (FrameLayout.LayoutParams) img_sign_in_box.getLayoutParams();
            boxLayoutParams.width = boxWidth;
            boxLayoutParams.height = mBoxHeight;
            img_sign_in_box.setLayoutParams(boxLayoutParams);
            img_sign_in_box.setBackground(ContextCompat.getDrawable(mActivity, R.mipmap.full_sign_in_box_open));
            fl_full_sign_in_frame.setBackground(ContextCompat.getDrawable(mActivity, R.mipmap.full_signed_in_frame));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    text_sign.setEnabled(true);
                    rl_sign_success.clearAnimation();
                    rl_sign_success.setVisibility(View.GONE);
                    dismissAllowingStateLoss();
                    BusProvider.getBusInstance().post(new CloseSignDialogEvent());
                }
            }, 2000);
        } else {
            // On a rejected claim, both controls are re-enabled and the message is shown. The
            // animations stop and the open-box image appears as on success, but fullSign stays
            // true, so a tap still sends another claim.
            img_sign_in_box.setEnabled(true);
            text_sign.setEnabled(true);
            Toast.makeTextError(mActivity, response.msg, Toast.LENGTH_SHORT).show();
            img_full_sign_in_roate.clearAnimation();
            img_sign_in_box.clearAnimation();
            int boxWidth = mBoxHeight * 250 / 249;
            FrameLayout.LayoutParams boxLayoutParams = (FrameLayout.LayoutParams) img_sign_in_box.getLayoutParams();
            boxLayoutParams.width = boxWidth;
            boxLayoutParams.height = mBoxHeight;
            img_sign_in_box.setLayoutParams(boxLayoutParams);
            img_sign_in_box.setBackground(ContextCompat.getDrawable(mActivity, R.mipmap.full_sign_in_box_open));
            fl_full_sign_in_frame.setBackground(ContextCompat.getDrawable(mActivity, R.mipmap.full_signed_in_frame));
        }

    }

    @Override
    public void fullSignRewardError() {
        // A network failure only re-enables the controls. The animations and fullSign are left as
        // they were, so the user can tap again to retry.
        img_sign_in_box.setEnabled(true);
        text_sign.setEnabled(true);
        Toast.makeTextError(mActivity, "网络异常", Toast.LENGTH_SHORT).show();
    }

    /**
     * Callback contract that receives a reward string.
     */
    public interface OnSingleConfirmClickListener {
        public void onConfirmClick(String reward);
    }

    /**
     * Stores the listener, replacing any previous one; null is stored as given.
     */
    public void setOnSingleConfirmClickListener(OnSingleConfirmClickListener onSingleConfirmClickListener) {
        this.onSingleConfirmClickListener = onSingleConfirmClickListener;
    }
}
