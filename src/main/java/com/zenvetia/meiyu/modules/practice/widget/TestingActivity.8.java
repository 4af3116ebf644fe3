package com.zenvetia.meiyu.modules.practice.widget;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.paolorotolo.appintro.LastPageSwipeLeftCallback;
import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.oss.ALiUploadManager;
import com.zenvetia.meiyu.common.popupwindow.AppreciatyPopupWindow;
import com.zenvetia.meiyu.common.views.ChuangGuanDropLevelDialog;
import com.zenvetia.meiyu.common.views.ChuangGuanFailureDialog;
import com.zenvetia.meiyu.common.views.ChuangGuanStartDialog;
import com.zenvetia.meiyu.common.views.ChuangGuanSuccessDialog;
import com.zenvetia.meiyu.common.views.ChuangGuanUpLevelDialog;
import com.zenvetia.meiyu.common.views.CustomToast;
import com.zenvetia.meiyu.common.views.MyToolBar;
import com.zenvetia.meiyu.common.views.ReviewProgressRelativeLayout;
import com.zenvetia.meiyu.common.views.TestingViewPager;
import com.zenvetia.meiyu.common.views.TimeTextView;
import com.zenvetia.meiyu.event.ChuangGuanBackEvent;
import com.zenvetia.meiyu.event.ChuangGuanPlayAgainEvent;
import com.zenvetia.meiyu.event.DelErrorEvent;
import com.zenvetia.meiyu.interfaces.IUploadView;
import com.zenvetia.meiyu.interfaces.OnClickCancleListener;
import com.zenvetia.meiyu.interfaces.OnClickOkListener;
import com.zenvetia.meiyu.modules.eBook.view.OperatingBookView;
import com.zenvetia.meiyu.modules.performance.view.IReviewAnalysisView;
import com.zenvetia.meiyu.modules.performance.vo.request.UpdateAppreciationRequest;
import com.zenvetia.meiyu.modules.pk.presenter.GetGameLevelInfoPresentImp;
import com.zenvetia.meiyu.modules.pk.view.GetGameLevelInfoView;
import com.zenvetia.meiyu.modules.pk.vo.request.GetGameLevelInfoRequest;
import com.zenvetia.meiyu.modules.practice.adapter.PracticeFragmentPagerAdapter;
import com.zenvetia.meiyu.modules.practice.beans.PracticeBean;
import com.zenvetia.meiyu.modules.practice.presenter.ReviewSubmitPresenterImpl;
import com.zenvetia.meiyu.modules.practice.presenter.UpdateAppreciationPresenterImpl;
import com.zenvetia.meiyu.modules.practice.view.CheckVoiceView;
import com.zenvetia.meiyu.modules.practice.view.IEBookTestView;
import com.zenvetia.meiyu.modules.practice.view.IPracticeDownloadView;
import com.zenvetia.meiyu.modules.practice.view.IReviewSubmitView;
import com.zenvetia.meiyu.modules.practice.view.ITestingView;
import com.zenvetia.meiyu.modules.practice.view.IUploadGameView;
import com.zenvetia.meiyu.modules.practice.view.UpdateAppreciationView;
import com.zenvetia.meiyu.modules.practice.vo.request.ReviewRequest;
import com.zenvetia.meiyu.modules.practice.vo.request.UploadDelErrorRequest;
import com.zenvetia.meiyu.utils.StringUtils;
import java.util.ArrayList;

/**
 * Hosts the question pager. Layout, title and submit behaviour depend on type (set before
 * initView). isGame == 1 adds the level-challenge flow on top of any type.
 */
public class TestingActivity extends StudentBaseActivity implements
        IUploadView ,
        OnClickCancleListener ,
        OnClickOkListener ,
        ITestingView ,
        IUploadGameView ,
        View .OnClickListener,
        LastPageSwipeLeftCallback,
        GetGameLevelInfoView,
        MyToolBar.OnBackNavigationIconClickListener,
        IReviewSubmitView,
        IPracticeDownloadView,
        TutorialFragment. OnTutorialClickListener, IReviewAnalysisView, IEBookTestView, CheckVoiceView, OperatingBookView, UpdateAppreciationView {

    /**
     * Static references to the views of the most recently initialised instance; they are
     * reassigned in every initView.
     */
    public static AppBarLayout mAppBarLayout;
    public static CoordinatorLayout mCoordinatorLayout;
    public static LinearLayout mLinearBottom;
    private PracticeFragmentPagerAdapter adapter;
    AppBarLayout al_main;
    public int collection;
    CoordinatorLayout content_view;
    LinearLayout linearBottom;
    LinearLayout ll_bottom;
    LinearLayout ll_color_option;
    private AppreciatyPopupWindow mAppreciatyPopupWindow;
    private CountDownTimer mTimer;
    private UpdateAppreciationPresenterImpl mUpdateAppreciationPresenterImpl;
    private UpdateAppreciationRequest mUpdateAppreciationRequest;
    private ArrayList<PracticeBean> practiceBeanArrayList;
    private String practice_id;
    TextView toolbar_title;
    private int total;
    View v_bottom_line;

    TimeTextView tv_timer;
    TextView practice_num ;
    LinearLayout ll_finish;
    TextView tv_finish_or_scantron;
    ImageView iv_finish;
    FrameLayout fl_upload;
    SimpleDraweeView sdv_hint_slide_right;
    TextView tv_collect;
    ImageView iv_collect_or_remove;
    ReviewProgressRelativeLayout progress_review;
    LinearLayout ll_collect;
    TestingViewPager viewpager;
    TextView tv_e_book_mulu;
    ReviewRequest reviewRequest;
    Toast toast;
    protected int rewards;
    protected int consume_power;
    protected int mine_unlock_level;
    protected int max_level;
    private UploadDelErrorRequest uploadDelErrorRequest;
    private int del_done;
    private int del_error_gold;
    private int del_num;
    /**
     * False while the mode-10 countdown ticks, true once it has run out.
     */
    private  boolean isTimerFinish = false;
    private int currErrorNum =0;
    ReviewSubmitPresenterImpl submitPresenter ;
    /**
     * 是否点击了退出
     */
    private boolean isClickQuick = false;
    private GetGameLevelInfoRequest levelInfoRequest;
    private GetGameLevelInfoPresentImp levelInfoPresentImp;
    ChuangGuanSuccessDialog.Builder successDialog;
    ChuangGuanFailureDialog.Builder failureDialog;
    ChuangGuanUpLevelDialog.Builder upLevelDialog;

    ChuangGuanDropLevelDialog.Builder drapLevelDialog;
    ChuangGuanStartDialog.Builder startDialog;

    protected int tid;
    protected int sort;
    //  闯关标记  0 表示 普通模式
    public int isGame = 0 ;
    protected boolean showStart = false;
    private long startTime;
    /**
     * Set back to true on every retry.
     */
    private volatile boolean canPlayAudio = true;

    /**
     * Requires type, total, practiceBeanArrayList, adapter and the bound views to be set first.
     * Types 3, 5 and 10 also read the "bundle" intent extra.
     */
    @Override
    protected void initView() {
        super.initView();
        ALiUploadManager.getInstance().init(this);
        mAppreciatyPopupWindow = new AppreciatyPopupWindow(this);
        mAppreciatyPopupWindow.initPopWindow();
        mCoordinatorLayout = (CoordinatorLayout) findViewById(R.id.content_view);
        mLinearBottom = (LinearLayout) findViewById(R.id.ll_bottom);
        mAppBarLayout = (AppBarLayout) findViewById(R.id.al_main);
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.v6_color));
        mToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.v6_color));
        progress_review = (ReviewProgressRelativeLayout) findViewById(R.id.progress_review);
        if (type == 10){
            Bundle extras = getIntent().getBundleExtra("bundle");
            practice_num.setText(extras.getString("book_name"));
            linearBottom.setVisibility(View.GONE);
        }else {
            // With total = 20, the counter starts as "(1/20)".
            practice_num.setText("(1/" + total + ")");
            linearBottom.setVisibility(View.VISIBLE);
        }

        // Throws when practiceBeanArrayList is empty, so initView requires at least one question.
        // The first question decides the initial favourite state and the bottom bar.
        final PracticeBean practiceBean0 = practiceBeanArrayList.get(0);
        switch (type) {
            case 1:
            case 6:
            case 7:
            case 12:
            case 1002:
            case 1006:{
                tv_timer.setVisibility(View.GONE);
                // The timer is initialised even while hidden, so elapsed time is still tracked in
                // these modes.
                tv_timer.initTimer();
                fl_upload.setVisibility(View.VISIBLE);
                if (type == 1002 || type == 7){
                    toolbar_title.setText("作业");
                    tv_finish_or_scantron.setText("结束");
                }
                if (type == 12){
                    toolbar_title.setText("错题");
                    tv_finish_or_scantron.setText("结束");
                }
                if(practiceBean0.is_favorite ==1){
                    setCollected(true, practiceBean0);
                }else{
                    setCollected(false, practiceBean0);
                }
                break;
            }

            case 2:
                tv_timer.setVisibility(View.GONE);
                tv_timer.initTimer();
                fl_upload.setVisibility(View.VISIBLE);
                toolbar_title.setText(R.string.simulation);
                tv_finish_or_scantron.setText(R.string.finish_simulation);
                sdv_hint_slide_right.setVisibility(View.VISIBLE);

                if(practiceBean0.is_favorite ==1){
                    setCollected(true, practiceBean0);
                }else{
                    setCollected(false, practiceBean0);
                }
                break;

            case 3:
                tv_timer.setVisibility(View.GONE);
                iv_collect_or_remove.setVisibility(View.GONE);
                tv_collect.setVisibility(View.GONE);
                toolbar_title.setText(R.string.error_practice);
                tv_finish_or_scantron.setVisibility(View.GONE);
                iv_finish.setVisibility(View.GONE);
                boolean is_hidden_bottom = getIntent().getBundleExtra("bundle").getBoolean("is_hidden_bottom",false);
                if(is_hidden_bottom){
                    v_bottom_line.setVisibility(View.GONE);
                    ll_bottom.setVisibility(View.GONE);
                }
                break;
            case 4:
                tv_timer.setVisibility(View.VISIBLE);
                tv_timer.initTimer();
                toolbar_title.setText(R.string.collection);
                tv_finish_or_scantron.setText(R.string.finish_submit);
                setCollected(true, practiceBean0);
                // Collection mode enables finish straight away when the current question is a
                // singing question.
                if(StringUtils.isSing(practiceBeanArrayList.get(viewpager.getCurrentItem()),type)){
                    setFinishEnable(true);
                }
                break;
            case 5:
                tv_finish_or_scantron.setText(R.string.title_activity_scantron);
                iv_finish.setBackgroundResource(R.drawable.bg_practice_finish_scatron_selector);
                if(collection == 1){
                    toolbar_title.setText(R.string.collection);
                    tv_finish_or_scantron.setVisibility(View.GONE);
                    iv_finish.setVisibility(View.GONE);
                }else{
                    toolbar_title.setText(R.string.analysis);
                }
                if(practiceBean0.is_favorite ==1){
                    setCollected(true, practiceBean0);
                }else{
                    setCollected(false, practiceBean0);
                }
                boolean is_hidden_bottom3 = getIntent().getBundleExtra("bundle").getBoolean("is_hidden_bottom",false);
                if(is_hidden_bottom3){
                    v_bottom_line.setVisibility(View.GONE);
                    ll_bottom.setVisibility(View.GONE);
                }
                break;
            case 8: {
                submitPresenter  = new ReviewSubmitPresenterImpl(this);
                reviewRequest = new ReviewRequest();
                reviewRequest.review_id = StringUtils.parseInt(practice_id);
                gameSetSubmitGray();
                tv_timer.setVisibility(View.GONE);
                tv_timer.initTimer();
                toolbar_title.setText(R.string.title_activity_review);
                tv_finish_or_scantron.setText("提交");
                // Review mode locks swiping; pages change only under program control.
                viewpager.setNoScroll(true);
                sdv_hint_slide_right.setVisibility(View.GONE);
                progress_review.setVisibility(View.VISIBLE);
                if(practiceBean0.is_favorite ==1){
                    setCollected(true, practiceBean0);
                }else{
                    setCollected(false, practiceBean0);
                }
                break;
            }
            case 9: {
                uploadDelErrorRequest = new UploadDelErrorRequest();
                gameSetSubmitGray();
                tv_timer.setVisibility(View.VISIBLE);
                tv_timer.initTimer();
                toolbar_title.setText("扫除错题");
                tv_finish_or_scantron.setText("提交");
                viewpager.setNoScroll(true);

                sdv_hint_slide_right.setVisibility(View.GONE);
                progress_review.setVisibility(View.GONE);
                ll_collect.setVisibility(View.INVISIBLE);
                break;
            }
            case 10:{
                if (mTimer == null){
                    // Mode 10 runs one 180 * 1000 = 180000 ms (3 minute) countdown that ticks
                    // every 1000 ms. The null check keeps a second initView from starting a second
                    // timer.
                    mTimer = new CountDownTimer(180 * 1000,1000){
                        @Override
                        public void onTick(final long remainTime) {
                            if (isFinishing()) {
                                return;
                            }
                            Log.e("TestingActivity","======remainTime====="+((int)(remainTime/1000)));
                            isTimerFinish = false;
                        }
                        // On expiry this dereferences mUpdateAppreciationRequest and
                        // mUpdateAppreciationPresenterImpl, so both must be set before the 180 s
                        // run out. It also resets currErrorNum to 0 and sends time_status "0".
                        @Override
                        public void onFinish() {
                            Log.e("TestingActivity","======onFinish=====");
                            isTimerFinish = true;
                            currErrorNum = 0;
                            mUpdateAppreciationRequest.setTime_status("0");
                            mUpdateAppreciationPresenterImpl.getUpdateAppreciation(mUpdateAppreciationRequest);
                        }
                    }.start();
                }
                boolean is_appreciate = getIntent().getBundleExtra("bundle").getBoolean("is_appreciate",false);
                if (is_appreciate){
                    tv_timer.setVisibility(View.VISIBLE);
                    tv_timer.initTimer();
                    tv_e_book_mulu.setVisibility(View.GONE);
                    v_bottom_line.setVisibility(View.GONE);
                    ll_bottom.setVisibility(View.GONE);
                    viewpager.setNoScroll(true);
                    toolbar_title.setVisibility(View.GONE);
                    ll_collect.setVisibility(View.GONE);
                    iv_finish.setBackgroundResource(R.drawable.selector_ebook_practice);
                }else {
                    tv_finish_or_scantron.setText("题目练习");
                    // Both branches hide the catalogue entry. When not bounded, the bottom bar is
                    // also hidden and paging is locked.
                    if (AppContext.isBounded()) {
                        tv_e_book_mulu.setVisibility(View.GONE);
                    }else {
                        tv_e_book_mulu.setVisibility(View.GONE);
                        v_bottom_line.setVisibility(View.GONE);
                        ll_bottom.setVisibility(View.GONE);
                        viewpager.setNoScroll(true);
                    }
                    toolbar_title.setVisibility(View.GONE);
                    ll_collect.setVisibility(View.GONE);
                    iv_finish.setBackgroundResource(R.drawable.selector_ebook_practice);
                }
                break;
            }
            case 11: {
                tv_timer.setVisibility(View.VISIBLE);
                tv_timer.initTimer();
                toolbar_title.setVisibility(View.GONE);
                tv_finish_or_scantron.setText(R.string.finish_submit);
                if(practiceBean0.is_favorite ==1){
                    setCollected(true, practiceBean0);
                }else{
                    setCollected(false, practiceBean0);
                }

                setFinishEnable(true);
                break;
            }
            default:
                break;
        }



        // With one page or none there is nothing to swipe to, so the swipe hint is hidden.
        if (adapter.getCount() <= 1) {
            sdv_hint_slide_right.setVisibility(View.GONE);
        }
        // When not bounded, the hint is hidden even if a type case made it visible.
        if (AppContext.isBounded()) {
            initFingerAnimation();
        } else {
            sdv_hint_slide_right.setVisibility(View.GONE);
        }
        // Runs after the type switch, so initGame overrides what the switch set. In game mode the
        // title is shown again, practice_num is hidden and the finish label becomes "提交".
        setFl_bottomVisibility(practiceBean0);
        initGame();
        // The start dialog comes last, after game setup, so it appears over the fully configured
        // screen.
        if (showStart) {
            showStartDialog();
        }
    }


    /**
     * 初始化引导动画
     */
    public void initFingerAnimation() {
        AnimationSet animYun = (AnimationSet) AnimationUtils.loadAnimation(this, R.anim.animation_test_finger);
        sdv_hint_slide_right.startAnimation(animYun);
    }

    int i = 0;

    /**
     * Reuses an attached animation and restarts it only if it has not started yet. Otherwise it
     * loads the animation once and attaches it.
     */
    public void showColorBanAnimation() {
        if (ll_color_option.getAnimation() != null) {
            if (!ll_color_option.getAnimation().hasStarted()) {
                ll_color_option.getAnimation().start();
            }
        } else {
            AnimationSet animYun = (AnimationSet) AnimationUtils.loadAnimation(this, R.anim.animation_show_color_ban);
            ll_color_option.setAnimation(animYun);
            animYun.start();
        }
    }

    /**
     * Only acts when isGame == 1. Singing and rhythm questions start with submit disabled.
     */
    private void initGame() {
        if (isGame == 1) {
            fl_upload.setVisibility(View.GONE);
            PracticeBean practiceBean = practiceBeanArrayList.get(viewpager.getCurrentItem());
            if (StringUtils.isSing(practiceBean, type) || StringUtils.isRhythm(practiceBean.question_type, practiceBean.stype)) {
                gameSetSubmitGray();
            }
            // Built once here and reused whenever sort exceeds max_level.
            toast = CustomToast.getToast(this, "已经到达最高关卡");
            toolbar_title.setVisibility(View.VISIBLE);
            toolbar_title.setText("第" + sort + "关");
            practice_num.setVisibility(View.GONE);
            ll_collect.setVisibility(View.INVISIBLE);
            tv_finish_or_scantron.setText("提交");
            successDialog = new ChuangGuanSuccessDialog.Builder(this);
            successDialog.power = consume_power;
            successDialog.gold = rewards;
            successDialog.max_level = max_level;
            successDialog.sort = sort;
            successDialog.setTakePhotoClickListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // which == 1 is the continue path. Checks run in order: power first, then sort
                    // above max_level, then sort above mine_unlock_level; only after all of them
                    // is the next level requested.
                    if (which == 1) {
                        if (AppContext.getInstance().getGameBean().user_power < consume_power) {
                            showToast("体力不足哟！");
                            return;
                        }
                        if (sort > max_level) {
                            toast.show();
                            return;
                        }

                        if (sort > mine_unlock_level) {
                            showToast("返回关卡列表开启新区域");
                            finishGame();
                            // Sends the back event at once but closes the activity 500 ms later.
                            // With sort 6 and mine_unlock_level 5, the player is told to return to
                            // the level list and the screen closes.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            },500);
                        } else if (sort <= max_level) {

                            successDialog.startAnimation();
                            showProgress("请稍等");
                            // levelInfoRequest and levelInfoPresentImp must already exist here;
                            // this path only fills tid and sort into the request.
                            levelInfoRequest.tid = tid;
                            levelInfoRequest.sort = sort;
                            levelInfoPresentImp.getThroughLevelInfo(levelInfoRequest);
                        } else {
                            showToast("已经到达最高关卡");
                        }

                    } else {
                        // Marks that the user chose to quit, then sends the back event before
                        // finishing.
                        isClickQuick = true;
                        finishGame();
                        finish();
                    }
                }
            });
            failureDialog = new ChuangGuanFailureDialog.Builder(this);
            failureDialog.power = consume_power;
            failureDialog.setTakePhotoClickListener(new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The retry path checks power before removeUserPawer, so a player below
                    // consume_power is never charged. The order below resets the answer, charges
                    // power, tells listeners to replay, restarts the timer and re-enables audio.
                    if (which == 1) {

                        if (AppContext.getInstance().getGameBean().user_power < consume_power) {
                            showToast("体力不足哟！");
                            return;
                        }
                        PracticeBean practiceBean = practiceBeanArrayList.get(viewpager.getCurrentItem());
                        // "-1" clears the stored answer on the current question before the replay
                        // event is sent.
                        practiceBean.select = "-1";
                        if(StringUtils.isSing(practiceBean,type)){
                            gameSetSubmitGray();
                        }
                        if (StringUtils.isRhythm(practiceBean.question_type, practiceBean.stype)) {
                            gameSetSubmitGray();
                        }
                        AppContext.getInstance().removeUserPawer(consume_power);
                        sendEvent(new ChuangGuanPlayAgainEvent());
                        // The timer is cleared before it is re-initialised, so the retry counts
                        // from zero. startTime is reset to match.
                        tv_timer.clearTimer();
                        tv_timer.initTimer();
                        startTime = System.currentTimeMillis();
                        dialog.dismiss();
                        canPlayAudio = true;
                        speakerMode();
                        resetRecordStatus();
                        descriptionAudio();
                    } else {
                        isClickQuick = true;
                        finishGame();
                        finish();
                    }
                }
            });
        }

    }


    /**
     * Shows the start dialog for 1000 ms only. Nothing is shown when the activity is already
     * finishing.
     */
    private void showStartDialog() {
        if (!isFinishing()) {
            startDialog = new ChuangGuanStartDialog.Builder(this);
            startDialog.create().show();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startDialog.create().dismiss();
                }
            }, 1000);

        }
    }


    /**
     * Chains dialogs: the level-up notice shows for 2000 ms, then it is dismissed and the success
     * dialog is shown. successDialog must therefore exist, which holds only when initGame ran in
     * game mode.
     */
    private void showUpLevelDialog(String pre_fame_name, String curr_fame_name) {
        if (!isFinishing()) {
            upLevelDialog = new ChuangGuanUpLevelDialog.Builder(this);
            upLevelDialog.pre_fame_name = pre_fame_name;
            upLevelDialog.curr_fame_name = curr_fame_name;
            upLevelDialog.create().show();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    upLevelDialog.create().dismiss();
                    successDialog.create().show();
                }
            }, 2000);

        }
    }


    /**
     * Same chain as the level-up dialog: the drop notice shows for 2000 ms, then the failure
     * dialog replaces it. This needs failureDialog from initGame.
     */
    private void showDrapLevelDialog(String pre_fame_name, String curr_fame_name) {
        if (!isFinishing()) {
            drapLevelDialog = new ChuangGuanDropLevelDialog.Builder(this);
            drapLevelDialog.pre_fame_name = pre_fame_name;
            drapLevelDialog.curr_fame_name = curr_fame_name;
            drapLevelDialog.create().show();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    drapLevelDialog.create().dismiss();
                    failureDialog.create().show();
                }
            }, 2000);

        }
    }

    /**
     * Disables the finish area and greys its text and icon. Modes 8 and 9 start in this state.
     */
    public  void gameSetSubmitGray() {
        ll_finish.setEnabled(false);
        tv_finish_or_scantron.setTextColor(Color.parseColor("#999999"));
        iv_finish.setBackgroundResource(R.mipmap.practice_finish_gray);
    }

    /**
     * The back event is sent only in game mode, carrying the current sort.
     */
    private void finishGame() {
        if (isGame == 1) {
            sendEvent(new ChuangGuanBackEvent(sort));
        }
    }

    /**
     * Reports del_done, del_error_gold and del_num only in mode 9.
     */
    private void finishDelError(){
        if (type == 9){
            sendEvent(new DelErrorEvent(del_done,del_error_gold,del_num));
        }
    }

    //设置收藏状态
    private void setCollected(boolean isCollected, PracticeBean practiceBean){
        if(practiceBean.stype == 2 && practiceBean.question_type == 5){
            ll_collect.setEnabled(false);
            tv_collect.setEnabled(false);
            iv_collect_or_remove.setImageResource(R.mipmap.collect_pressed);
            tv_collect.setText(getResources().getString(R.string.collection));
        }else {
            ll_collect.setEnabled(true);
            tv_collect.setEnabled(true);
            if (isCollected) {
                iv_collect_or_remove.setImageResource(R.drawable.bg_collected_selector);
                tv_collect.setText(R.string.cancel_collection);
            } else {
                iv_collect_or_remove.setImageResource(R.drawable.bg_collect_selector);
                tv_collect.setText(R.string.collection);
            }
        }
    }

}
