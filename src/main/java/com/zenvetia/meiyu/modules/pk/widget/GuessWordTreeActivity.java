/*
 * Shows the word-guessing level map. A footer holds 14 star slots for the first stretch, and a
 * RecyclerView of GuessTreeBean rows of up to 20 slots holds the rest; a lock slot sits between
 * each group of lockNum levels. initData reads the launch bundle and the server config, and
 * initView places the footer slots. updateTree repaints the map from yellow_star (levels cleared),
 * student_max_level (levels opened) and max_level, at start, on the server callback and on the
 * finish event. Slot clicks go through onClick and unlockLevel to a power dialog, which fetches
 * options and opens the game, or a gold dialog, which unlocks the next block.
 */
package com.zenvetia.meiyu.modules.pk.widget;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.views.DialogFragmentUseGold;
import com.zenvetia.meiyu.common.views.DialogFragmentWithConfirm;
import com.zenvetia.meiyu.common.views.DialogFragmentWithPowerConfirm;
import com.zenvetia.meiyu.common.views.DialogFragmentWithTipForPK;
import com.zenvetia.meiyu.event.FinishGuessWordEvent;
import com.zenvetia.meiyu.event.GuessGameLevelClickEvent;
import com.zenvetia.meiyu.event.OverRateEvent;
import com.zenvetia.meiyu.event.RefreshGameListEvent;
import com.zenvetia.meiyu.interfaces.OnClickCancleListener;
import com.zenvetia.meiyu.interfaces.OnClickOkListener;
import com.zenvetia.meiyu.modules.pk.adapter.GuessWordRecyclerviewAdapter;
import com.zenvetia.meiyu.modules.pk.adapter.GuessWordTreeBGAdapter;
import com.zenvetia.meiyu.modules.pk.bean.GuessTreeBean;
import com.zenvetia.meiyu.modules.pk.bean.GuessWordBean;
import com.zenvetia.meiyu.modules.pk.presenter.GuessWordLevelImp;
import com.zenvetia.meiyu.modules.pk.presenter.GuessWordTreePresenterImpl;
import com.zenvetia.meiyu.modules.pk.presenter.IGuessWordTreePresenter;
import com.zenvetia.meiyu.modules.pk.presenter.UnlockGamePresenterImpl;
import com.zenvetia.meiyu.modules.pk.view.GuessWordView;
import com.zenvetia.meiyu.modules.pk.view.IPlayWordGameView;
import com.zenvetia.meiyu.modules.pk.view.UnlockGameView;
import com.zenvetia.meiyu.modules.pk.vo.GetOptionRequest;
import com.zenvetia.meiyu.modules.pk.vo.GetOptionResponse;
import com.zenvetia.meiyu.modules.pk.vo.request.GetUnlockGameRequest;
import com.zenvetia.meiyu.modules.pk.vo.response.GetUnlockGameResponse;
import com.zenvetia.meiyu.modules.pk.vo.response.PlayWordGameResponse;
import com.zenvetia.meiyu.utils.DialogHelp;
import com.zenvetia.meiyu.utils.DisplayUtil;
import com.zenvetia.meiyu.utils.NetUtils;
import com.zenvetia.meiyu.utils.SharedPreferencesUtils;
import com.zenvetia.meiyu.utils.StringUtils;
import com.zenvetia.meiyu.utils.TDevice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GuessWordTreeActivity extends StudentBaseActivity implements IPlayWordGameView, OnClickOkListener, OnClickCancleListener, UnlockGameView, GuessWordView, View.OnClickListener {
    RecyclerView listview_guess_tree;
    ListView lv_background;
    FrameLayout mFrameLayout;
    ImageView image_back;
    TextView tv_defeat;

    ImageView tips;

    private IGuessWordTreePresenter iGuessWordTreePresenter;
    LinearLayout headView;
    RelativeLayout foorView;
    private int noticeH;
    List<GuessTreeBean> guessTreeBeanList = new ArrayList<>();

    /**
     * Count of levels cleared, clamped to max_level in initData. It only grows through the finish
     * event and is the source for yellow slots and the next-level mark.
     */
    int yellow_star;
    private int max_level;
    GuessWordRecyclerviewAdapter adapter;
    LayoutInflater layoutInflater;
    /**
     * Makes updateTree scroll the map only on its first run, so later repaints keep the user's
     * scroll position.
     */
    private boolean firstIn = true;
    private String rewardTime = "1";
    private List<String> rewardList;
    int imageW;
    TextView imageView1;
    TextView imageView2;
    TextView imageView3;
    TextView imageView4;
    TextView imageView5;
    TextView imageView6;
    TextView imageView7;
    TextView imageView8;
    TextView imageView9;
    TextView imageView10;
    TextView imageView11;
    TextView imageView12;
    TextView imageView13;
    TextView imageView14;
    RelativeLayout absolute_layout;
    private int screenW;
    /**
     * Design frame of the map in pixels (360 by 640 dp), set in initData; star positions are given
     * in dp against this frame.
     */
    int rl_guan1_h;
    int rl_guan1_w;
    /**
     * Ratio of design width to screen width; getX and getY divide by it to stretch design
     * positions to the screen.
     */
    float scale;
    /**
     * Half of the 50 dp star size, used to scale a star's centre rather than its corner.
     */
    int imageW_H;
    GuessWordTreeBGAdapter bgAdapter;
    private int mLastY = 0;
    boolean scrollType;
    /**
     * Copy of yellow_star that unlockLevel and unlockGameCallback compare against
     * student_max_level.
     */
    private int mine_level;
    /**
     * Target level chosen by unlockLevel before the gold dialog opens; unlockGameCallback copies
     * it into student_max_level on success.
     */
    int temporarily_unlock_level;
    /**
     * Number of levels between two lock slots, kept as the config string and parsed at each use.
     */
    private String lockNum;
    /**
     * Footer slots in order: index i is slot i+1, which the lock and numbering arithmetic in
     * updateTree depends on.
     */
    List<TextView> textViews;
    ImageView image_unlock_guang;
    /**
     * Highest level the player may play; a lock slot whose index is below it is drawn as opened.
     */
    private int student_max_level;
    private DialogFragmentWithPowerConfirm mUsePowerDialog;
    private DialogFragmentWithTipForPK mTipsDialog;
    private DialogFragmentUseGold mUserGoldDialog;
    private UnlockGamePresenterImpl mUnlockGamePresenter;
    private GetUnlockGameRequest mRequest;
    private DialogFragmentWithConfirm mLevelNeedUnlockDialog;
    private GuessWordLevelImp guessWordLevelImp;
    private GetOptionRequest request;
    private String current_over_rate;
    private double mRate;
    int abH;


    /**
     * Dialog tags; onCLickOk receives them back to tell which dialog's button was pressed.
     */
    public static final String TIPS = "TIPS";
    public static final String USEPOWER = "USEPOWER";
    public static final String USEGOLD = "USEGOLD";
    public static final String UNLOCK = "UNLOCK";
    private String powerNeed;
    /**
     * Level chosen for play; onCLickOk sends it as the option request's sort, and
     * getOptionCallback passes it on to the game screen.
     */
    private int currentIndex;
    private String unlockGold;
    AnimationDrawable animationUnlockDrawable;

    @Override
    protected void initView() {
        // Uses layoutInflater and adapter created in initData, so initData has to run first.
        super.initView();
        foorView= (RelativeLayout) layoutInflater.inflate(R.layout.frame_layout_guess_tree,null);
        headView=(LinearLayout)layoutInflater.inflate(R.layout.headview_guessword_tree,null);
        absolute_layout = (RelativeLayout) foorView.findViewById(R.id.absolute_layout);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        listview_guess_tree.setLayoutManager(linearLayoutManager);
        listview_guess_tree.setAdapter(adapter);
        // Header and footer are attached before any rows exist; updateTree attaches them again
        // after replacing the rows.
        setHeaderView();
        setFooterView();
        // The list is filled in slot order, and setImageStarLayout and the click listeners in
        // initEvent both read it, so this must precede them.
        textViews = new ArrayList<>();
        image_unlock_guang = (ImageView)foorView.findViewById(R.id.image_unlock_guang);
        imageView1= (TextView)foorView.findViewById(R.id.imageView1);
        // Initial tags are slot numbers. updateTree replaces them with a level number, "-" plus
        // the number of levels before a closed lock, or "已解锁" for an opened lock, and onClick
        // reads them back.
        imageView1.setTag("1");
        textViews.add(imageView1);
        imageView2= (TextView) foorView.findViewById(R.id.imageView2);
        imageView2.setTag("2");
        textViews.add(imageView2);
        imageView3= (TextView) foorView.findViewById(R.id.imageView3);
        imageView3.setTag("3");
        textViews.add(imageView3);
        imageView4= (TextView) foorView.findViewById(R.id.imageView4);
        imageView4.setTag("4");
        textViews.add(imageView4);
        imageView5= (TextView) foorView.findViewById(R.id.imageView5);
        imageView5.setTag("5");
        textViews.add(imageView5);
        imageView6= (TextView) foorView.findViewById(R.id.imageView6);
        imageView6.setTag("6");
        textViews.add(imageView6);
        imageView7= (TextView) foorView.findViewById(R.id.imageView7);
        imageView7.setTag("7");
        textViews.add(imageView7);
        imageView8= (TextView) foorView.findViewById(R.id.imageView8);
        imageView8.setTag("8");
        textViews.add(imageView8);
        imageView9= (TextView) foorView.findViewById(R.id.imageView9);
        imageView9.setTag("9");
        textViews.add(imageView9);
        imageView10= (TextView) foorView.findViewById(R.id.imageView10);
        imageView10.setTag("10");
        textViews.add(imageView10);
        imageView11= (TextView) foorView.findViewById(R.id.imageView11);
        imageView11.setTag("11");
        textViews.add(imageView11);
        imageView12= (TextView) foorView.findViewById(R.id.imageView12);
        imageView12.setTag("12");
        textViews.add(imageView12);
        imageView13= (TextView) foorView.findViewById(R.id.imageView13);
        imageView13.setTag("13");
        textViews.add(imageView13);
        imageView14= (TextView) foorView.findViewById(R.id.imageView14);
        imageView14.setTag("14");
        textViews.add(imageView14);
        // Positions the 14 stars only after every slot view has been looked up.
        setImageStarLayout();
        tv_defeat.setText("您已击败" + (int) mRate + "%的玩家,点击查看排行榜");
        // Draws the initial progress read in initData.
        setYun();
    }

    private void setHeaderView() {
        adapter.setHeaderView(headView);
    }

    private void setFooterView() {
        adapter.setFooterView(foorView);
    }

    /**
     * 设置星星布局
     */
    private void setImageStarLayout() {
        // Sizes the footer map to full screen width and keeps the 640:360 design ratio. For a 1080
        // px screen at density 3, abH is 1920 * 1080 / 1080 = 1920.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(screenW,abH);
        absolute_layout.setLayoutParams(layoutParams);
        // Every star is an imageW square; each margin below is a dp position on the 360-wide
        // design, converted by getX and getY.
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(imageW, imageW);
        layoutParams1.topMargin=getY(402);
        layoutParams1.leftMargin=getX(102);
        imageView1.setLayoutParams(layoutParams1);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(imageW, imageW);
        layoutParams2.topMargin=getY(385);
        layoutParams2.leftMargin=getX(253);
        imageView2.setLayoutParams(layoutParams2);
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(imageW, imageW);
        layoutParams3.topMargin=getY(329);
        layoutParams3.leftMargin=getX(277);
        imageView3.setLayoutParams(layoutParams3);
        RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(imageW, imageW);
        layoutParams4.topMargin=getY(307);
        layoutParams4.leftMargin=getX(116);
        imageView4.setLayoutParams(layoutParams4);
        RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(imageW, imageW);
        layoutParams5.topMargin=getY(243);
        layoutParams5.leftMargin=getX(67);
        imageView5.setLayoutParams(layoutParams5);
        RelativeLayout.LayoutParams layoutParams6 = new RelativeLayout.LayoutParams(imageW, imageW);
        layoutParams6.topMargin=getY(211);
        layoutParams6.leftMargin=getX(222);
        imageView6.setLayoutParams(layoutParams6);
        RelativeLayout.LayoutParams layoutParams7 = new RelativeLayout.LayoutParams(imageW, imageW);
        layoutParams7.topMargin=getY(155);
        layoutParams7.leftMargin=getX(300);
        imageView7.setLayoutParams(layoutParams7);
        RelativeLayout.LayoutParams layoutParams8 = new RelativeLayout.LayoutParams(imageW, imageW);
        layoutParams8.topMargin=getY(160);
        layoutParams8.leftMargin=getX(159);
        imageView8.setLayoutParams(layoutParams8);
        RelativeLayout.LayoutParams layoutParams9 = new RelativeLayout.LayoutParams(imageW, imageW);
        layoutParams9.topMargin=getY(155);
        layoutParams9.leftMargin=getX(9);
        imageView9.setLayoutParams(layoutParams9);
        RelativeLayout.LayoutParams layoutParams10 = new RelativeLayout.LayoutParams(imageW, imageW);
        layoutParams10.topMargin=getY(113);
        layoutParams10.leftMargin=getX(100);
        imageView10.setLayoutParams(layoutParams10);
        RelativeLayout.LayoutParams layoutParams11 = new RelativeLayout.LayoutParams(imageW, imageW);
        layoutParams11.topMargin=getY(102);
        layoutParams11.leftMargin=getX(256);
        imageView11.setLayoutParams(layoutParams11);
        RelativeLayout.LayoutParams layoutParams12 = new RelativeLayout.LayoutParams(imageW, imageW);
        layoutParams12.topMargin=getY(44);
        layoutParams12.leftMargin=getX(258);
        imageView12.setLayoutParams(layoutParams12);
        RelativeLayout.LayoutParams layoutParams13 = new RelativeLayout.LayoutParams(imageW, imageW);
        layoutParams13.topMargin=getY(28);
        layoutParams13.leftMargin=getX(145);
        imageView13.setLayoutParams(layoutParams13);
        RelativeLayout.LayoutParams layoutParams14 = new RelativeLayout.LayoutParams(imageW, imageW);
        layoutParams14.topMargin=getY(15);
        layoutParams14.leftMargin=getX(14);
        imageView14.setLayoutParams(layoutParams14);

    }

    /**
     * Scales the star's centre (x plus the half size) by screenW / design width, then subtracts
     * the half size to get the margin. On a screen exactly 360 dp wide, scale is 1 and the result
     * is dp2px(x); on a screen twice as wide, x = 102 becomes (102 + 25) * 2 - 25 = 229 dp.
     */
    public int getX(int x) {
        return (int) ((DisplayUtil.dp2px(this, x)+imageW_H)/scale)-imageW_H;
    }
    /**
     * Uses the same width ratio as getX because abH stretches the height by that same factor, so
     * vertical positions stay in proportion.
     */
    public int getY(int x) {
        return (int) ((DisplayUtil.dp2px(this, x)+imageW_H)/scale)-imageW_H;

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // mFrameLayout must already be bound here, which is why this follows super.onCreate.
        hideSystemBar();
    }

    public void hideSystemBar() {
        // The sticky immersive flags hide the status and navigation bars; the dialog button
        // handlers call this again afterwards.
        mFrameLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    protected void initEvent() {
        image_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendEvent(new RefreshGameListEvent());
                finish();
            }
        });
        listview_guess_tree.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only move events are tracked. Screen y grows as the finger moves down, so y >
                // mLastY records a downward drag in scrollType.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_MOVE:
                        int y = (int) event.getY();
                        if (y > mLastY) {
                            scrollType = true;//手指向下
                        } else {
                            scrollType = false;
                        }
                        mLastY = y;
                }
                // Returning false leaves the event to the RecyclerView, so scrolling still works.
                return false;
            }
        });

        listview_guess_tree.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // scrollListBy exists from API 19 on. Moving the background by half of dy makes it
                // trail the map.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    lv_background.scrollListBy(dy/2);
                }

            }

        });
        // textViews is filled in initView, so this method must run after it.
        for (int i = 0; i < textViews.size(); i++) {
            textViews.get(i).setOnClickListener(this);
        }

        tv_defeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetUtils.isNetworkConnected(GuessWordTreeActivity.this)) {
                    toActivity(GuessWordBillActivity.class);
                } else {
                    showErrorToast(getResources().getString(R.string.net_error));
                }
            }
        });

        tips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTipsDialog();
            }
        });
    }

    private void showTipsDialog() {
        String reward_time = "";
        // A reward_time of "2" shows the monthly settlement text; any other value shows the weekly
        // one.
        if (rewardTime.equals("2")) {
            reward_time = "排行榜不同名次每自然月结算奖励";
        } else {
            reward_time = "排行榜不同名次每自然周结算奖励";
        }

        setTipsDialog("每闯一关需要" + powerNeed
                , reward_time, rewardList);
        DialogHelp.showSpecifiedFragmentDialog(mTipsDialog, fragmentManager, TIPS);
    }

    private void setTipsDialog(String message, String messageTip, List<String> rewardList) {
        // The dialog is created once, with this activity as listener and TIPS as tag; message and
        // rewards are refreshed on every call.
        if (mTipsDialog == null) {
            mTipsDialog = new DialogFragmentWithTipForPK();
            mTipsDialog.setOnClickOkListener(this);
            mTipsDialog.setCancelable(false);
            mTipsDialog.setTag(TIPS);
        }
        mTipsDialog.setHideClearTv(true);
        mTipsDialog.setMessage(message);
        mTipsDialog.setMessageTip(messageTip);
        mTipsDialog.setRewardList(rewardList);
    }

    private void showUsePowerDialog() {
        setPowerDialog("每关需消耗" + powerNeed + "个", powerNeed);
        DialogHelp.showSpecifiedFragmentDialog(mUsePowerDialog, fragmentManager, USEPOWER);
    }

    private void setPowerDialog(String message, String powerNeed) {
        // Built on the first call only; later calls reuse the dialog as first built and pass
        // nothing new to it.
        if (mUsePowerDialog == null) {
            mUsePowerDialog = DialogFragmentWithPowerConfirm.newInstance(message, powerNeed);
            mUsePowerDialog.setCancelable(false);
            mUsePowerDialog.setTag(USEPOWER);
            mUsePowerDialog.setOnClickCancleListener(this);
            mUsePowerDialog.setOnClickOkListener(this);
        }
    }


    private void useGold(String message) {
        setUseGoldDialogFragment(message, "是否解锁关卡?", "解锁", "取消");
        DialogHelp.showSpecifiedFragmentDialog(mUserGoldDialog, fragmentManager, USEGOLD);
    }

    /**
     * Four-argument overload for the gold dialog. Title and button labels are fixed when the
     * dialog is created; message and tip are replaced on each call.
     */
    private void setUseGoldDialogFragment(String message, String messageTip, String ok, String cancel) {
        if (mUserGoldDialog == null) {
            mUserGoldDialog = new DialogFragmentUseGold();
            mUserGoldDialog.setOnClickCancleListener(this);
            mUserGoldDialog.setOnClickOkListener(this);
            mUserGoldDialog.setCancelable(false);
            mUserGoldDialog.setTag(USEGOLD);
            mUserGoldDialog.setTitle("提示");
            mUserGoldDialog.setOk(ok);
            mUserGoldDialog.setCancel(cancel);
        }
        mUserGoldDialog.setMessage(message);
        mUserGoldDialog.setMessageTip(messageTip);
    }

    private void showUnlockDialog() {
        setUseGoldDialogFragment("区域关卡未完成", "确定", "取消");
        DialogHelp.showSpecifiedFragmentDialog(mLevelNeedUnlockDialog, fragmentManager, UNLOCK);
    }

    /**
     * Three-argument overload that builds the confirm dialog used by showUnlockDialog under the
     * UNLOCK tag; only the message changes between calls.
     */
    private void setUseGoldDialogFragment(String message, String ok, String cancel) {
        if (mLevelNeedUnlockDialog == null) {
            mLevelNeedUnlockDialog = new DialogFragmentWithConfirm();
            mLevelNeedUnlockDialog.setOnClickCancleListener(this);
            mLevelNeedUnlockDialog.setOnClickOkListener(this);
            mLevelNeedUnlockDialog.setCancelable(false);
            mLevelNeedUnlockDialog.setTag(UNLOCK);
            mLevelNeedUnlockDialog.setTitle("提示");
            mLevelNeedUnlockDialog.setOk(ok);
            mLevelNeedUnlockDialog.setCancel(cancel);

        }
        mLevelNeedUnlockDialog.setMessage(message);
    }

    /**
     * A position equal to lockNum opens the gold dialog. Any other position is stored as
     * currentIndex and opens the power dialog.
     */
    private void showGoldDilogOrPowerDialog(int pos) {
        if (pos == Integer.parseInt(lockNum)) {
            String message = "解锁到" + Integer.parseInt(lockNum) + "关需要" + unlockGold;
            useGold(message);
        } else {
            currentIndex = pos;
            showUsePowerDialog();
        }
    }

    private void toGuessGameActivity(int sort, GuessWordBean data) {
        // Deducts the level's power cost from the local user state before leaving; powerNeed must
        // parse as an integer.
        AppContext.getInstance().removeUserPawer(Integer.parseInt(powerNeed));
        // The first launch goes to the guide screen and sets the flag to 1, so later launches open
        // the game directly. Both screens get the same sort, data and max_unlock extras.
        if ((int) SharedPreferencesUtils.getParam(this, "is_guide_guess_word_game", 0) == 0) {
            SharedPreferencesUtils.setParam(this, "is_guide_guess_word_game", 1);
            Bundle bundle = new Bundle();
            bundle.putInt("sort", sort);
            bundle.putSerializable("data", data);
            bundle.putInt("max_unlock", student_max_level);
            toActivity(GuessWordGuideActivity.class, bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("sort", sort);
            bundle.putSerializable("data", data);
            bundle.putInt("max_unlock", student_max_level);
            toActivity(GuessWordActivity.class, bundle);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getIntent().getBundleExtra("bundle");
        PlayWordGameResponse.Data data = (PlayWordGameResponse.Data) bundle.getSerializable("data");
        // Clamps progress, so a reported 25 with max_level 20 is stored as 20.
        if (Integer.parseInt(data.student_level) > Integer.parseInt(data.max_level)) {
            data.student_level = data.max_level;
        }
        yellow_star = Integer.parseInt(data.student_level);
        max_level = Integer.parseInt(data.max_level);
        student_max_level = Integer.parseInt(data.student_max_level);
        // mine_level starts equal to yellow_star.
        mine_level = yellow_star;
        SharedPreferencesUtils.setParam(this, "max_level", max_level);
        current_over_rate = data.over_rate;
        mRate = Double.valueOf(data.over_rate);
        layoutInflater = LayoutInflater.from(this);
        noticeH = TDevice.getStatusBarHeight(this);
        screenW = DisplayUtil.getCurrDisplayWidth(this);
        // The map is designed on a 360 by 640 dp frame; abH and scale fit it to the real screen
        // width.
        rl_guan1_w = DisplayUtil.dp2px(this, 360.0F);
        rl_guan1_h = DisplayUtil.dp2px(this, 640.0F);
        abH = (int) (rl_guan1_h * screenW / (float) rl_guan1_w);
        imageW = DisplayUtil.dp2px(this, 50.0F);
        imageW_H=DisplayUtil.dp2px(this, 25.0F);
        scale=(float) rl_guan1_w /screenW;
        // The adapter keeps this list object; updateTree clears and refills the same list instead
        // of replacing it.
        adapter = new GuessWordRecyclerviewAdapter(this, guessTreeBeanList,imageW_H,screenW,student_max_level);
        // Per-level power cost, reward texts, reward period, unlock price and lock spacing come
        // from the app's config as strings.
        powerNeed = AppContext.getInstance().getGoldPowerConfBean().data.conf.game_conf.xinzhigame_tianzi.physical;
        rewardList = AppContext.getInstance().getGoldPowerConfBean().data.conf.game_conf.xinzhigame_tianzi.reward;
        rewardTime = AppContext.getInstance().getGoldPowerConfBean().data.conf.game_conf.xinzhigame_tianzi.reward_time;
        unlockGold = AppContext.getInstance().getGoldPowerConfBean().data.conf.game_conf.xinzhigame_tianzi.unlock_gold_number;
        lockNum = AppContext.getInstance().getGoldPowerConfBean().data.conf.game_conf.xinzhigame_tianzi.question_number;
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_guess_word_tree);
    }

    @Override
    public void initPresenter() {
        iGuessWordTreePresenter = new GuessWordTreePresenterImpl(this);
        mRequest = new GetUnlockGameRequest();
        // The unlock request always carries type 2.
        mRequest.type = 2;
        mUnlockGamePresenter = new UnlockGamePresenterImpl(this);
        request = new GetOptionRequest();
        guessWordLevelImp = new GuessWordLevelImp(this);
    }

    @Override
    public void playWordGameCallback(PlayWordGameResponse playWordGameResponse) {
        hideProgress();
        // Reloads progress and the defeat rate from the server, then repaints through setYun;
        // mine_level is left as it was.
        yellow_star = Integer.parseInt(playWordGameResponse.data.student_level);
        max_level = Integer.parseInt(playWordGameResponse.data.max_level);
        student_max_level = Integer.parseInt(playWordGameResponse.data.student_max_level);
        SharedPreferencesUtils.setParam(this, "max_level", max_level);
        current_over_rate = playWordGameResponse.data.over_rate;
        double rate = Double.valueOf(playWordGameResponse.data.over_rate);
        tv_defeat.setText("您已击败" + (int) rate + "%的玩家,点击查看排行榜");
        setYun();
    }

    /**
     * Shows at most 14 slots, since the footer holds only 14.
     */
    private void showItems(int showItemSize) {
        if (showItemSize >= 14) {
            showItemSize = 14;
        }
        for (int i = 0; i < showItemSize; i++) {
            textViews.get(i).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Used when the map exceeds 14 levels. Example with lockNum 4 and 9 levels cleared: the next
     * level, 10, has 2 locks before it, so the mark goes to slot 12 (index 11).
     */
    private void showYellowItems(int yellowItemSize, int max_level) {
        int showItemSize = 0;
        if (yellowItemSize >= 14) {
            showItemSize = 14;
        } else {
            showItemSize = yellowItemSize;
        }
        int nextItemSize = yellowItemSize + 1;
        // No mark is placed here if the next level falls beyond slot 14 or every level is already
        // cleared.
        if (nextItemSize <= 14 && yellowItemSize < max_level) {
            int sub = StringUtils.parseInt(lockNum);
            int unlocked = nextItemSize / sub;
            if (nextItemSize % sub == 0) {
                unlocked = unlocked - 1;
            }
            nextItemSize = nextItemSize + unlocked;
            int index = nextItemSize - 1;
            // mark the next playable level
            if (index < 14 && nextItemSize - unlocked - 1 < student_max_level) {
                textViews.get(index).setBackgroundResource(R.mipmap.iamge_next_star);
            }

        }
        // Adds one slot per lock among the cleared levels. Nine cleared with lockNum 4 gives 9 + 2
        // = 11 yellow slots, capped at 14.
        int sub = (StringUtils.parseInt(lockNum));
        int jishu = showItemSize / sub;
        int yushu = showItemSize % sub;
        showItemSize = showItemSize + jishu;
        if (showItemSize > 14) {
            showItemSize = 14;
        }
        for (int i = 0; i < showItemSize; i++) {
            textViews.get(i).setVisibility(View.VISIBLE);
            textViews.get(i).setBackgroundResource(R.mipmap.image_star_yellow);
            textViews.get(i).setTextColor(Color.parseColor("#d33a3a"));
        }

    }

    @Subscribe
    public void subscribeFinishGuessWordEvent(FinishGuessWordEvent finishGuessWordEvent) {
        int sort = finishGuessWordEvent.sort;
        student_max_level = finishGuessWordEvent.student_max_level;
        if (sort >= yellow_star) {
            yellow_star = sort;
            mine_level = yellow_star;
            double rate = Double.valueOf(finishGuessWordEvent.over_rate);
            tv_defeat.setText("您已击败" + (int) rate + "%的玩家,点击查看排行榜");
            updateTree(sort, max_level);
        }
    }

    private void setYun() {
        updateTree(yellow_star, max_level);
    }

    /**
     * Works in slot counts, where every lockNum levels are followed by a lock slot except after
     * the last level. The first 14 slots are footer views; the rest go into rows of 20 slots.
     */
    private void updateTree(int yellow_count, int max_count) {
        adapter.setYellow_star(yellow_count);
        // The rows are rebuilt from scratch on each repaint, so no state from an earlier call
        // survives.
        guessTreeBeanList.clear();
        showItems(max_count);
        if (max_count > 14) {
            showYellowItems(yellow_count, max_count);
            /**
             * 解锁关需要锁上,
             */
            int lockedSize = max_count / Integer.parseInt(lockNum);
            // When max_count divides evenly, no lock follows the last level. With max_count 60 and
            // lockNum 4 that gives 14 locks and 74 slots, 60 of them past the footer.
            if (max_count % Integer.parseInt(lockNum) == 0) {
                lockedSize = lockedSize - 1;
            }
            /**
             * 总的池子减去前14个
             */
            int lastUnlockSize = (max_count + lockedSize) - 14;

            // Full rows of 20 slots; firstItemIndex is the 1-based slot number of a row's first
            // slot. For 60 slots, rows start at 15, 35 and 55.
            int chai = lastUnlockSize / 20;
            if (chai > 0) {
                for (int i = 0; i < chai; i++) {
                    GuessTreeBean guessTreeBean = new GuessTreeBean(20);
                    if (i == 0) {
                        guessTreeBean.firstItemIndex = 15;
                    } else {
                        guessTreeBean.firstItemIndex = 15 + i * 20;
                    }

                    guessTreeBeanList.add(guessTreeBean);
                }
            }
            // A final shorter row holds any remaining slots, for example 7 for 47 slots.
            int yushu = lastUnlockSize % 20;
            if (yushu > 0) {
                GuessTreeBean guessTreeBean = new GuessTreeBean(yushu);
                guessTreeBean.firstItemIndex = 15 + chai * 20;
                guessTreeBeanList.add(guessTreeBean);
            }
            /**
             * 划分黄色星星的区域
             */
            int yellowLockedSize = yellow_count / Integer.parseInt(lockNum);
            // Counts the locks among the cleared levels the same way, with no lock after a cleared
            // count that divides evenly.
            if (yellow_count % Integer.parseInt(lockNum) == 0) {
                yellowLockedSize = yellowLockedSize - 1;
            }
            /**
             * 黄星减去14关卡的数
             */
            yellow_count = yellow_count + yellowLockedSize;
            // Number of cleared slots past the footer. With 30 cleared and lockNum 4 there are 7
            // locks, giving 37 slots and yellowSort 23.
            int yellowSort = yellow_count - 14;
            if (yellowSort > 0) {
                // Rows wholly inside the cleared range get 20 yellow slots.
                int yellowstarNum = yellowSort / 20;
                for (int i = 0; i < yellowstarNum; i++) {
                    guessTreeBeanList.get(i).first_yellow_index = yellowstarNum * 20 + 1;
                    guessTreeBeanList.get(i).yellow_star_count = 20;
                }
                // The row that holds the end of the cleared range gets the remainder, 3 in the
                // example. The size check covers the case where the cleared range ends exactly at
                // the end of the last row.
                int last = yellowSort % 20;
                if (yellowstarNum < guessTreeBeanList.size()) {
                    guessTreeBeanList.get(yellowstarNum).yellow_star_count = last;
                }

                // Marks the next playable slot when some slots remain uncleared past the footer.
                if (yellowSort < lastUnlockSize) {
                    int next_level = yellowSort + 1;
                    // When the slot right after the cleared ones is a lock, the mark moves one
                    // slot further. With 32 cleared, slot 40 is a lock, so next_level becomes 26.
                    if ((yellow_count + 1) % (Integer.parseInt(lockNum) + 1) == 0) {
                        next_level = next_level + 1;//黄星隔了数字关卡,关卡要多一个.
                    }
                    // A 1-based slot offset is turned into a row index and a 0-based position.
                    // Offset 24 gives row 1, position 3; offset 20 has remainder 0 and gives the
                    // last position, 19, of row 0.
                    int number = next_level / 20;
                    int nextLevelRemainder = next_level % 20;
                    if (nextLevelRemainder == 0) {
                        guessTreeBeanList.get(number - 1).next_level = 20 - 1;
                    } else {
                        guessTreeBeanList.get(number).next_level = nextLevelRemainder - 1;
                    }
                }

            }
            /**
             * 已经锁上的关卡数
             * 会有层级大于黄星的.
             */

            image_unlock_guang.setVisibility(View.GONE);
            // lock is the 1-based slot number of the i-th lock and lockIndex its footer index.
            // Only locks within the first 14 slots change footer views.
            for (int i = 1; i <= lockedSize; i++) {
                int lock = (Integer.parseInt(lockNum) + 1) * i;
                int lockIndex = lock - 1;//数组
                /**
                 * 最后一个锁在区域内的
                 */
                if (lock <= 14) {
                    /**
                     * 已经解锁的关卡范围.
                     */
                    if (lockIndex < student_max_level) {
                        // An opened lock loses its text and gets the tag that onClick ignores.
                        textViews.get(lockIndex).setBackgroundResource(R.mipmap.guess_word_unlock);
                        textViews.get(lockIndex).setText("");
                        textViews.get(lockIndex).setTag("已解锁");
                    } else {
                        textViews.get(lockIndex).setBackgroundResource(R.mipmap.guess_word_lock);
                        textViews.get(lockIndex).setText("");
                        // A negative tag tells unlockLevel this slot is a lock and gives the number
                        // of levels before it, like the lock tags of the map rows.
                        textViews.get(lockIndex).setTag("-" + (lock - i));
                        // Shows the glow 20 dp above and to the left of the closed lock that
                        // directly follows the cleared levels. With 4 cleared and lockNum 4, that
                        // is the lock at index 4.
                        if (lockIndex == yellow_star) {
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) image_unlock_guang.getLayoutParams();
                            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) textViews.get(lockIndex).getLayoutParams();
                            layoutParams.topMargin = layoutParams1.topMargin - DisplayUtil.dp2px(this, 20.0F);
                            layoutParams.leftMargin = layoutParams1.leftMargin - DisplayUtil.dp2px(this, 20.0F);
                            image_unlock_guang.setVisibility(View.VISIBLE);
                            // The animation is fetched and started once; later repaints only
                            // toggle the glow's visibility.
                            if (animationUnlockDrawable == null && image_unlock_guang.getVisibility() == View.VISIBLE) {
                                animationUnlockDrawable = (AnimationDrawable) image_unlock_guang.getDrawable();
                                animationUnlockDrawable.start();
                            }
                        }
                    }

                }

                // Maps a lock slot past the footer into its row. With lockNum 4, slot 35 gives
                // offset 21, so row 1, position 0. With lockNum 16, slot 34 gives offset 20, so
                // row 0, position 19. lock_level_num counts the locks in each row.
                int numb = 14;
                lock = lock - numb;
                int doo = lock / 20;
                int yu = lock % 20;

                if (yu == 0 && doo > 0) {
                    guessTreeBeanList.get(doo - 1).lock_level = 20 - 1;
                    guessTreeBeanList.get(doo - 1).lock_level_num ++;
                } else {
                    guessTreeBeanList.get(doo).lock_level = yu - 1;
                    guessTreeBeanList.get(doo).lock_level_num ++;
                }
            }
            /**
             * 需要给设置tag的问题.
             */
            for (int u = 0; u < textViews.size(); u++) {
                // Renumbers level slots to skip locks; q is the number of locks before slot u.
                // With lockNum 4, u = 10 gives q = 2 and the label "9". Lock slots were blanked
                // above and are left alone.
                int q = u / (Integer.parseInt(lockNum) + 1);
                int qq = u - q;
                if(!(textViews.get(u).getText().toString()).equals("")){
                    textViews.get(u).setText((qq + 1)+"");
                    textViews.get(u).setTag((qq + 1) + "");
                }
            }


            // When the cleared range ends exactly at the footer, the first slot of the first row
            // is the next level.
            if (yellowSort == 0) {
                guessTreeBeanList.get(0).next_level = 0;
            }
            // All row fields above are set by ascending index, so the sort must come last. It puts
            // the highest rows first and leaves the lowest at the end, next to the footer.
            Collections.sort(guessTreeBeanList, new Comparator<GuessTreeBean>() {
                @Override
                public int compare(GuessTreeBean _1, GuessTreeBean _2) {
                    return _2.firstItemIndex - _1.firstItemIndex;
                }
            });
            adapter.setMax_yelllow(yellowSort);
            adapter.updateList(guessTreeBeanList);
            setHeaderView();
            setFooterView();
        } else {
            // Short map that fits in the footer. With lockNum 14 or more, no lock lands within the
            // 14 slots.
            int lockedSize = 0;
            if (Integer.parseInt(lockNum) < 14) {
                lockedSize = max_count / Integer.parseInt(lockNum);
                if (max_count % Integer.parseInt(lockNum) == 0) {
                    lockedSize = lockedSize - 1;
                }
            }
            // Shifts the next level past the locks before it. With 4 cleared and lockNum 4, level
            // 5 has 1 lock before it and goes to slot 6 (index 5).
            int next_level = yellow_count + 1;
            int xiangjia = next_level / Integer.parseInt(lockNum);
            if (next_level % Integer.parseInt(lockNum) == 0) {
                xiangjia = xiangjia - 1;
            }
            next_level = next_level + xiangjia;
            int index = next_level - 1;
            // mark the next playable level
            if (index < 14 && next_level - xiangjia - 1 < student_max_level) {
                textViews.get(index).setBackgroundResource(R.mipmap.iamge_next_star);
            }

            // Fills the cleared levels plus their locks; with 4 cleared and lockNum 4 that is 5
            // slots, the last being the lock.
            int sub = (yellow_count / Integer.parseInt(lockNum));
            int yushu = yellow_count % Integer.parseInt(lockNum);
            yellow_count = yellow_count + sub;
            if (yellow_count > 14) {
                yellow_count = 14;
            }
            for (int i = 0; i < yellow_count; i++) {
                textViews.get(i).setVisibility(View.VISIBLE);
                textViews.get(i).setBackgroundResource(R.mipmap.image_star_yellow);
                textViews.get(i).setTextColor(Color.parseColor("#d33a3a"));
            }


            image_unlock_guang.setVisibility(View.GONE);
            if (lockedSize >= 1) {

                // Here lock is already a 0-based index, so with lockNum 4 the locks are at indices
                // 4 and 9.
                for (int i = 1; i <= lockedSize; i++) {
                    int lock = (Integer.parseInt(lockNum) + 1) * i;
                    lock = lock - 1;//数组
                    if (lock < student_max_level) {
                        textViews.get(lock).setBackgroundResource(R.mipmap.guess_word_unlock);
                        textViews.get(lock).setText("");
                        textViews.get(lock).setTag("已解锁");
                    } else {
                        textViews.get(lock).setBackgroundResource(R.mipmap.guess_word_lock);
                        textViews.get(lock).setText("");
                        // The tag is the number of levels before the lock, 4 for index 4, which is
                        // the same value as the tag in the larger-map branch.
                        textViews.get(lock).setTag("-" + (lock + 1 - i));
                        if (lock == yellow_star) {
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) image_unlock_guang.getLayoutParams();
                            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) textViews.get(lock).getLayoutParams();
                            layoutParams.topMargin = layoutParams1.topMargin - DisplayUtil.dp2px(this, 20.0F);
                            layoutParams.leftMargin = layoutParams1.leftMargin - DisplayUtil.dp2px(this, 20.0F);
                            image_unlock_guang.setVisibility(View.VISIBLE);
                            if (animationUnlockDrawable == null && image_unlock_guang.getVisibility() == View.VISIBLE) {
                                animationUnlockDrawable = (AnimationDrawable) image_unlock_guang.getDrawable();
                                animationUnlockDrawable.start();
                            }
                        }
                    }

                }
                for (int u = 0; u < textViews.size(); u++) {
                    int q = u / (Integer.parseInt(lockNum) + 1);
                    int qq = u - q;
                    if(!(textViews.get(u).getText().toString()).equals("")){
                        textViews.get(u).setText((qq + 1)+"");
                        textViews.get(u).setTag((qq + 1) + "");
                    }
                }
            }
        }
        // One background item per row plus one for the footer, or a single item when there are no
        // rows.
        bgAdapter=new GuessWordTreeBGAdapter(this,guessTreeBeanList.size()==0?1:(guessTreeBeanList.size()+1));
        lv_background.setAdapter(bgAdapter);
        // On the first repaint only, the map jumps to the adapter's last position. Because the
        // rows are sorted highest first, that is the end with the lowest levels.
        if (firstIn) {
            firstIn = false;
            listview_guess_tree.scrollToPosition(adapter.getItemCount() - 1);
        }
    }
    @Override
    public void onCLickOk(String tag) {
        if (tag.equals(USEPOWER)) {
            showProgress(getResources().getString(R.string.waiting_moment));
            request.sort = String.valueOf(currentIndex);
            guessWordLevelImp.getAnswerOptionList(request);
        } else if (tag.equals(USEGOLD)) {
            if (AppContext.getInstance().getGameBean().user_gold < Integer.parseInt(unlockGold)) {
                showToast("金币不足请先获取金币");
            } else {
                showProgress("正在解锁...");
                mUnlockGamePresenter.unlockGame(mRequest);
            }
        }
        // The bars are hidden again after any button, since a dialog can bring them back.
        hideSystemBar();
    }

    @Override
    public void onClickCancle(String tag) {
        hideSystemBar();

    }

    @Override
    public void unlockGameCallback(GetUnlockGameResponse response) {
        // On success, stores the new gold, widens student_max_level to the level chosen in
        // unlockLevel and repaints from mine_level. Any other code shows the server's message.
        if (response.code == 0) {
            hideProgressSuccess("解锁成功");

            AppContext.getInstance().updateGameGold(response.data.mine_gold_num);
            int llnumb = mine_level / Integer.parseInt(lockNum);
            int remainder = mine_level % Integer.parseInt(lockNum);
            student_max_level = temporarily_unlock_level;
            updateTree(mine_level, max_level);
            adapter.setMine_unlock_level(student_max_level);
        } else {
            hideProgress();
            showToast(response.msg);
        }

    }

    @Override
    public void unlockGameCallError() {
        hideProgressFailure("解锁失败");
    }

    @Override
    public void getOptionCallback(GetOptionResponse getOptionResponse) {
        if (getOptionResponse.code == 0) {
            toGuessGameActivity(currentIndex, getOptionResponse.data);
        } else {
            showToast(getOptionResponse.msg);
        }
    }

    @Override
    public void getOptionError() {

    }

    /**
     * 处理解锁关卡的事件
     */
    @Subscribe
    public void unlockLevel(GuessGameLevelClickEvent guessGameLevelClickEvent) {
        int forwardUnlock = 0;
        int backwardUnlock = 0;
        // A negative level comes from a closed lock's tag; its absolute value is the number of
        // levels before the lock.
        if (guessGameLevelClickEvent.level < 0) {
            // Example with lockNum 4: the lock after level 4 unlocks up to level 8, capped at
            // max_level.
            forwardUnlock = Math.abs(guessGameLevelClickEvent.level) + (Integer.parseInt(lockNum));
            forwardUnlock = forwardUnlock >= max_level ? max_level : forwardUnlock;

            // No more levels can be bought while some opened levels are still uncleared.
            if (mine_level < student_max_level) {
                showToast("区域关卡未解锁");
                return;
            }

            // Target reached by opening one more block after the current opened range, capped at
            // max_level.
            backwardUnlock = student_max_level + (Integer.parseInt(lockNum));
            backwardUnlock = backwardUnlock >= max_level ? max_level : backwardUnlock;
            // Refused when the lock sits more than one level past the cleared count.
            if (Math.abs(guessGameLevelClickEvent.level) - mine_level > 1) {
                showToast("区域关卡未解锁");
                return;
            }
            // The gold dialog opens only for the lock right after the opened range. With lockNum
            // 4, student_max_level 8 and mine_level 8, lock "-8" gives 12 on both sides; lock "-4"
            // gives 8 against 12, so nothing opens.
            if (forwardUnlock == backwardUnlock) {
                String message = "解锁至" + forwardUnlock + "关需要" + unlockGold;
                temporarily_unlock_level = forwardUnlock;
                useGold(message);
            }
        } else {
            // A level can be played only if it is opened and no further than one past the cleared
            // count.
            if (guessGameLevelClickEvent.level <= student_max_level) {
                if (guessGameLevelClickEvent.level <= mine_level + 1) {
                    currentIndex = guessGameLevelClickEvent.level;
                    showUsePowerDialog();
                } else {
                    showToast("未解锁");
                }
            } else {
                showToast("未解锁");
            }
        }
    }


    @Override
    public void onClick(View view) {
        // Opened lock tags are skipped. Any other tag, a level number or a negative lock value, is
        // parsed and handled by unlockLevel.
        if (StringUtils.isEmpty(view.getTag().toString()) || !(view.getTag().toString().equals("已解锁"))) {
            GuessGameLevelClickEvent guessGameLevelClickEvent = new GuessGameLevelClickEvent(StringUtils.parseInt(view.getTag().toString()));
            unlockLevel(guessGameLevelClickEvent);
        }

    }

    @Subscribe
    public void subscribeOverRateEvent(OverRateEvent fightOverRateEevent) {
    }


}
