/*
 * Shows the end-of-game results (highest level, this round's level, rank and a new-record label)
 * and offers exit, leaderboard, replay and share actions. initData reads the round result from the
 * launching intent and the replay cost from the app-wide config, and initView then writes them
 * into the bound views, so initData must run first. The leaderboard tap goes through the
 * presenter, which answers through the two EyesColorPowerBillView callbacks at the end. Sharing
 * renders an offscreen layout to a bitmap on a worker thread, and the handler field, once
 * messaged, hides the progress dialog and passes fileName to ShareUtil.shareNativeImage.
 */
package com.zenvetia.meiyu.modules.pk.widget;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.constants.G;
import com.zenvetia.meiyu.event.GameHonorEvent;
import com.zenvetia.meiyu.event.ShareGameToFriendEvent;
import com.zenvetia.meiyu.modules.im.beans.ChatBean;
import com.zenvetia.meiyu.modules.im.beans.GameShareData;
import com.zenvetia.meiyu.modules.im.beans.MsgData;
import com.zenvetia.meiyu.modules.im.widget.ForwardToAllActivity;
import com.zenvetia.meiyu.modules.pk.presenter.EyeColorPowerBillPresenter;
import com.zenvetia.meiyu.modules.pk.view.EyesColorPowerBillView;
import com.zenvetia.meiyu.modules.pk.vo.request.GetEyeColorPowerBillRequest;
import com.zenvetia.meiyu.modules.pk.vo.response.ColorLumpLevelResponse;
import com.zenvetia.meiyu.modules.pk.vo.response.GetEyeColorPowerBillResponse;
import com.zenvetia.meiyu.utils.DisplayUtil;
import com.zenvetia.meiyu.utils.ImageUtils;
import com.zenvetia.meiyu.utils.MessageUtil;
import com.zenvetia.meiyu.utils.ShareUtil;
import com.zenvetia.meiyu.utils.StringUtils;

import java.io.IOException;
import java.io.Serializable;

public class EyesColorPowerEndActivity extends StudentBaseActivity implements EyesColorPowerBillView {

    @Bind(R.id.lin_eye_color_power_end)
    LinearLayout lin_eye_color_power_end;//根布局
    @Bind(R.id.iv_click)
    ImageView iv_click;//退出按钮
    @Bind(R.id.tv_eye_color_power_end_topscore)
    TextView tv_eye_color_power_end_topscore;//历史最高
    @Bind(R.id.tv_eye_color_power_end_curscore)
    TextView tv_eye_color_power_end_curscore;//本次关卡数
    @Bind(R.id.tv_eye_color_power_end_rank)
    TextView tv_eye_color_power_end_rank;//排名
    @Bind(R.id.tv_eye_color_power_share)
    TextView tv_eye_color_power_share;//分享成绩
    @Bind(R.id.lin_eye_color_power_again)
    LinearLayout lin_eye_color_power_again;//再来一次
    @Bind(R.id.tv_eye_color_power_need)
    TextView tv_eye_color_power_need;//再来一次需要消耗的体力数
    @Bind(R.id.tv_eye_color_power_need_anim)
    TextView tv_eye_color_power_need_anim;//再来一次需要消耗的体力数动画
    @Bind(R.id.lin_eye_color_power_again_anim)
    LinearLayout lin_eye_color_power_again_anim;//再来一次动画
    @Bind(R.id.tv_eye_color_power_bill)
    TextView tv_eye_color_power_bill;//排行榜按钮
    @Bind(R.id.tv_eyes_color_power_new_record)
    TextView tv_eyes_color_power_new_record;
    /**
     * Created in initPresenter and passed as-is to every leaderboard request.
     */
    private GetEyeColorPowerBillRequest mRequest;
    private ColorLumpLevelResponse.DataBean mDataBean;
    private EyeColorPowerBillPresenter mPresenter;
    /**
     * Copied from the round result in initData and reused in both the share image text and the
     * friend-share chat message.
     */
    private String rank_num;
    /**
     * Replay cost kept as a string from the app config; it is shown with a leading minus and
     * parsed to an int both when checking and when deducting power, so it must hold only digits.
     */
    private String powerNeed;
    /**
     * Set on the main thread just before the bitmap thread starts, and read again by handler once
     * saving reports back; each share builds a new timestamped name, so earlier images are not
     * overwritten.
     */
    private String fileName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        // Every link in this config chain must be non-null by the time this screen opens, or
        // initData throws before any data is read.
        powerNeed = AppContext.getInstance().getGoldPowerConfBean().data.conf.game_conf.xinzhigame_ylj.physical;
        // The launcher must put a bundle under "bundle" that holds a
        // ColorLumpLevelResponse.DataBean under "data"; without either, the reads below throw.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        mDataBean = (ColorLumpLevelResponse.DataBean) bundle.getSerializable("data");
        rank_num = mDataBean.getStudent_rank_num();
        // The GameHonorEvent goes out only when the round carried an honor name; with an empty
        // name nothing is sent.
        if (!StringUtils.isEmpty(mDataBean.getHonor_name())) {
            sendEvent(new GameHonorEvent(mDataBean.getHonor_name(), mDataBean.getHonor_icon(), mDataBean.getHonor_sub_id()));
        }
    }

    @Override
    protected void initView() {
        super.initView();

        // The static cost label and its animated copy get the same text, so a cost of "5" reads
        // "-5" in both.
        tv_eye_color_power_need.setText("-" + powerNeed);
        tv_eye_color_power_need_anim.setText("-" + powerNeed);
        tv_eye_color_power_end_topscore.setText("历史最高记录:  " + mDataBean.getMax_level());
        tv_eye_color_power_end_curscore.setText("本次关卡数:  " + mDataBean.getLevel());
        tv_eye_color_power_end_rank.setText(mDataBean.getStudent_rank_num());
        if (mDataBean.getIs_new_record() == 0) {
            tv_eyes_color_power_new_record.setVisibility(View.VISIBLE);
        } else {
            tv_eyes_color_power_new_record.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on every resume because the system clears the hide-navigation and fullscreen
        // flags after user interaction; setting them here restores full-screen each time the
        // activity comes back to the front.
        lin_eye_color_power_end.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    protected void initEvent() {

        iv_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_eye_color_power_bill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays up until one of the two bill callbacks hides it.
                showProgress(getResources().getString(R.string.waiting_moment));
                mPresenter.getEyeColorPowerBill(mRequest);
            }
        });
        lin_eye_color_power_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled first so repeated taps cannot start a second animation or deduct power
                // twice; both branches enable it again, the second only after the delayed step.
                lin_eye_color_power_again.setEnabled(false);
                // With 3 power and a cost of "5", 3 < 5, so the toast shows and nothing is
                // deducted.
                if (AppContext.getInstance().getGameBean().user_power < StringUtils.parseInt(powerNeed)) {
                    showToast("体力不足哟！");
                    lin_eye_color_power_again.setEnabled(true);
                } else {
                    lin_eye_color_power_again_anim.setVisibility(View.VISIBLE);
                    // Slides the cost bubble down 30 dp while fading it from opaque to clear over
                    // 500 ms; AnimationSet(true) makes the set's decelerate interpolator apply to
                    // both parts.
                    TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, DisplayUtil.dp2px(EyesColorPowerEndActivity.this, 30));
                    AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                    AnimationSet animationSet = new AnimationSet(true);
                    animationSet.addAnimation(translateAnimation);
                    animationSet.addAnimation(alphaAnimation);
                    animationSet.setInterpolator(new DecelerateInterpolator());
                    animationSet.setDuration(500);
                    lin_eye_color_power_again_anim.startAnimation(animationSet);
                    // The 600 ms delay outlasts the 500 ms animation, so the bubble has finished
                    // fading before it is hidden and the power is deducted.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            lin_eye_color_power_again_anim.setVisibility(View.GONE);
                            // Integer.parseInt throws NumberFormatException on a non-numeric cost,
                            // unlike the StringUtils.parseInt used in the check above.
                            AppContext.getInstance().removeUserPawer(Integer.parseInt(powerNeed));
                            lin_eye_color_power_again.setEnabled(true);
                            // Starts ChooseLumpActivity and finishes this screen, so going back
                            // does not return to this result.
                            toActivity(ChooseLumpActivity.class);
                            finish();
                        }
                    }, 600);
                }
            }
        });
        tv_eye_color_power_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress("正在生成图片，请稍后...");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fileName = G.STORAGEPATH + System.currentTimeMillis() + ".png";
                        // Rendering and saving run off the main thread; results come back to the
                        // UI only through handler.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                generateShareBitmap();
                            }
                        }).start();
                    }
                }, 100);
            }
        });
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_eyes_color_power_end);
    }

    @Override
    public void initPresenter() {
        mRequest = new GetEyeColorPowerBillRequest();
        mPresenter = new EyeColorPowerBillPresenter(this);
    }

    private void generateShareBitmap() {
        LayoutInflater inflater = getLayoutInflater();
        // Inflated with no parent, so it is never attached to a window and must be measured, laid
        // out and drawn by hand below.
        View root = inflater.inflate(R.layout.layout_share_pk_master, null);
        TextView tv_title = (TextView) root.findViewById(R.id.tv_title);
        //设置标题中关键字高亮显示
        SpannableString spannableString = new SpannableString("我在晨光艺苑学生端中，眼力劲中获得胜利，快来和我一起学习吧！！");
        // Highlights title characters at indices 2 to 8 and 17 to 18, since setSpan end indices
        // are exclusive; any change to the title text needs these offsets updated.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.yellow)), 2, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.yellow)), 17, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_title.setText(spannableString);
        ImageView image_game_bg = (ImageView) root.findViewById(R.id.image_game_bg);
        image_game_bg.setBackgroundResource(R.mipmap.image_eye_share_bg);
        TextView tv_my_rank = (TextView) root.findViewById(R.id.tv_my_rank);
        tv_my_rank.setText("当前排名：" + rank_num);
        root.setDrawingCacheEnabled(true);
        // Forces an exact 640 by 360 dp size; on a screen with density 3 that gives a 1920 by 1080
        // pixel bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(DisplayUtil.dp2px(this, 640), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(DisplayUtil.dp2px(this, 360), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        root.buildDrawingCache();
        // Returns the bitmap the view cached in buildDrawingCache just above; without that call
        // there would be nothing to save.
        Bitmap bitmap = root.getDrawingCache();
        try {
            // handler is passed to the save routine so it can report back; if saving throws
            // IOException, a failure message is posted to the main thread through the same handler
            // instead.
            ImageUtils.saveImageToSD(this, fileName, bitmap, 100, handler);
        } catch (IOException e) {
            e.printStackTrace();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    hideProgressFailure("图片生成失败");
                }
            });
        }
        // The bitmap is recycled only below API 21; from Lollipop on it is left to garbage
        // collection.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            bitmap.recycle();
        }
    }

    /**
     * Created when the activity is constructed, so it runs its messages on the main thread; any
     * message it receives, whatever its content, closes the progress dialog and shares the image
     * at fileName.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            hideProgress();
            ShareUtil.shareNativeImage(EyesColorPowerEndActivity.this, fileName);
        }
    };


    /**
     * Otto calls this when a ShareGameToFriendEvent is posted on a bus this activity is registered
     * with; it wraps a game-share entry carrying rank_num into a chat message and hands it to
     * ForwardToAllActivity inside a bundle.
     */
    @Subscribe
    public void subscribeShareToFriend(ShareGameToFriendEvent event) {
        Intent intent = new Intent(this, ForwardToAllActivity.class);
        Bundle bundle = new Bundle();
        MsgData msgData = new MsgData();
        msgData.datas.add(new GameShareData("眼力劲", "", "我在第" + rank_num + "名，快来挑战我吧", "", ""));
        ChatBean chatBean = new ChatBean();
        chatBean.content = MessageUtil.generateMessageContent(msgData);
        chatBean.uid = AppContext.getStudentUserId();
        // timeLog and createTime come from two separate clock reads, so they can differ by a
        // millisecond.
        chatBean.timeLog = System.currentTimeMillis();
        chatBean.createTime = System.currentTimeMillis();
        bundle.putParcelable("chatBean", chatBean);
        bundle.putInt("fromType", 1);

        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }
    @Override
    public void getEyeColorPowerBillCallback(GetEyeColorPowerBillResponse response) {
        hideProgress();
        // Code 0 means success, and the student's own entry plus the ranked list go to the
        // leaderboard screen; any other code shows the server's msg.
        if (response.code == 0) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("userInfo", response.data.student_info);
            // The cast throws ClassCastException if the list's runtime type does not implement
            // Serializable.
            bundle.putSerializable("rankInfo", (Serializable) response.data.list);
            toActivity(EyesColorPowerBillActivity.class, bundle);
        } else {
            showErrorToast(response.msg);
        }
    }

    @Override
    public void getEyeColorPowerBillError() {
        // Network failure path; it also hides the progress dialog opened by the leaderboard tap.
        hideProgress();
        showErrorToast(getResources().getString(R.string.net_error));
    }

}
