/*
 * Runs one picture-puzzle round. It reads the piece count, image file and game settings from the
 * launching intent and sizes a PuzzleRelativeLayout to the screen. Play starts on the first tap of
 * the restart button, or after two seconds when the type is not "start". Elapsed time is measured
 * from startTime; the pause and restart dialogs record pauseStartTime and push startTime forward
 * on resume, so time spent paused is not counted. When the layout reports completion through
 * upDateResult, a success dialog is shown and, 1.5 seconds later, the used seconds are uploaded
 * through the presenter; success opens PuzzleBillActivity and failure offers a retry. Confirm
 * dialogs are built once, reused, and routed by their tag string into onCLickOk or onClickCancle.
 */
package com.zenvetia.meiyu.modules.pk.widget;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.views.DialogFragmentUseGold;
import com.zenvetia.meiyu.common.views.DialogFragmentWithConfirm;
import com.zenvetia.meiyu.common.views.DialogFragmentWithPowerConfirm;
import com.zenvetia.meiyu.common.views.DialogFragmentWithPuzzlePause;
import com.zenvetia.meiyu.common.views.DialogFragmentWithSingleConfirm;
import com.zenvetia.meiyu.common.views.PuzzleRelativeLayout;
import com.zenvetia.meiyu.common.views.PuzzleSuccessDialog;
import com.zenvetia.meiyu.common.views.TimeTextView;
import com.zenvetia.meiyu.event.BusProvider;
import com.zenvetia.meiyu.event.UpdateGameListEvent;
import com.zenvetia.meiyu.interfaces.OnClickCancleListener;
import com.zenvetia.meiyu.interfaces.OnClickOkListener;
import com.zenvetia.meiyu.modules.pk.presenter.PuzzleGameUploadPresenterImpl;
import com.zenvetia.meiyu.modules.pk.view.UploadPuzzleView;
import com.zenvetia.meiyu.modules.pk.vo.request.GetPuzzleGameNoticeResultRequest;
import com.zenvetia.meiyu.modules.pk.vo.request.GetUploadPuzzleGameResultRequest;
import com.zenvetia.meiyu.modules.pk.vo.response.GetPuzzleGameNoticeResultResponse;
import com.zenvetia.meiyu.modules.pk.vo.response.GetUploadPuzzleGameResultResponse;
import com.zenvetia.meiyu.utils.DialogHelp;
import com.zenvetia.meiyu.utils.DisplayUtil;
import com.zenvetia.meiyu.utils.FileUtil;

import java.io.Serializable;

/**
 * @description 开始拼图游戏
 */
public class PuzzleGameActivity extends StudentBaseActivity implements View.OnClickListener, OnClickCancleListener,
        OnClickOkListener, PuzzleRelativeLayout.onPlayStateListener, UploadPuzzleView, DialogFragmentWithSingleConfirm.OnSingleConfirmClickListener {
    /**
     * Tag strings shared by the dialogs and by onCLickOk/onClickCancle, which branch on them, so a
     * value here changes both sides together.
     */
    public static final String PAUSE = "PAUSE";
    public static final String RESTART = "RESTART";
    public static final String UPLOAD = "UPLOAD";
    public static final String TIPS = "TIPS";
    @Bind(R.id.image_back)
    ImageView back;
    @Bind(R.id.lin_puzzle_game_layout)
    FrameLayout puzzleGame;
    private PuzzleRelativeLayout mV;
    /**
     * Piece count from the intent's "count"; its square root, truncated, becomes the column count.
     */
    private int small_pic;
    private Bitmap mImageBit;
    private String mFileName;
    private String mImageUrl;
    private String mImageDesc;
    private String mDrawName;
    private String gameId;
    private int mPosition;
    private String mType;
    private int mUsedTime;
    private FrameLayout mGameLayoutParent;
    /**
     * Started only by upDateResult. After 1500 ms it closes the success dialog and uploads; the 10
     * ms ticks do nothing. onDestroy cancels it so the upload cannot fire after the activity is
     * gone.
     */
    CountDownTimer timer = new CountDownTimer(1500, 10) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            mDialog.dismiss();
            showProgress(getResources().getString(R.string.waiting_moment));
            // Integer.parseInt throws NumberFormatException if gameId is null or not numeric;
            // mRequest is filled here and reused unchanged by the UPLOAD retry.
            mRequest.puzzle_id = Integer.parseInt(gameId);
            mRequest.used_time = mUsedTime;
            presenter.puzzleGameUpload(mRequest);
        }
    };
    private DialogFragmentWithPuzzlePause pauseGameDialogFragment;
    private DialogFragmentWithConfirm restartGameDialogFragment;
    /**
     * True while the pause or restart dialog is open; onBackPressed checks both so repeated back
     * presses do not open the pause dialog again.
     */
    private boolean pauseState;
    private boolean restartState;
    private DialogFragmentWithConfirm uploadDialogFragment;
    private PuzzleGameUploadPresenterImpl presenter;
    private GetUploadPuzzleGameResultRequest mRequest;
    private GetPuzzleGameNoticeResultRequest mNoticeRequest;
    private ImageView pause;
    private TextView restart;
    private TextView detail;
    private TimeTextView timeTextView;
    private PuzzleSuccessDialog.Builder mDialog;
    /**
     * Wall-clock start of play, shifted forward by each paused span so that now minus startTime is
     * the time actually played.
     */
    private long startTime;
    private long pauseStartTime;
    private TextView mTip;
    private String powerNeed;
    private String noticeGold;
    private DialogFragmentUseGold mTipsDialogFragment;
    private DialogFragmentWithPowerConfirm mUsePowerDialog;
    private DialogFragmentWithSingleConfirm dialogBitMapError;
    private DialogFragmentWithSingleConfirm dialogTimeTextError;
    /**
     * Becomes false once play starts; after that, back opens the pause dialog instead of
     * finishing.
     */
    private boolean canBack = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSystemBarHide();
    }

    @Override
    protected void initData() {
        super.initData();
        // getBundleExtra returns null when there is no "bundle" extra, and the next getInt would
        // then throw.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        small_pic = bundle.getInt("count");
        gameId = bundle.getString("gameId");
        mFileName = bundle.getString("fileName");
        mImageUrl = bundle.getString("image");
        mImageDesc = bundle.getString("desc");
        mDrawName = bundle.getString("drawName");
        mPosition = bundle.getInt("position");
        mImageBit = FileUtil.getBitMap(mFileName);
        mType = bundle.getString("type");
        // powerNeed and noticeGold stay strings and are later parsed with Integer.parseInt, so the
        // configured values must be numeric.
        powerNeed = AppContext.getInstance().getGoldPowerConfBean().data.conf.game_conf.xinzhigame_puzzle.physical;
        noticeGold = AppContext.getInstance().getGoldPowerConfBean().data.conf.game_conf.xinzhigame_puzzle.notice_gold;
    }

    @Override
    protected void initEvent() {
        pause.setOnClickListener(this);
        restart.setOnClickListener(this);
        detail.setOnClickListener(this);
        mV.setOnPlayStateListener(this);
        mV.setClickView(pause, restart, mTip);
        back.setOnClickListener(this);
        mTip.setOnClickListener(this);
        // mType must be non-null. "start" leaves the restart button acting as a start button; any
        // other type starts play without a tap.
        if (mType.equals("start")) {
            restart.setTag("start");//标记重新拼图按钮就是游戏开始
        } else {
            restart.setTag("restart");//标记重新拼图按钮就是重新拼图
            restart.setClickable(false);
            back.setVisibility(View.GONE);
            canBack = false;
            restart.setText("重新拼图");
            pause.setVisibility(View.VISIBLE);
            timeTextView.setVisibility(View.VISIBLE);
            // After 2000 ms the timer and puzzle start; the null check covers the activity being
            // destroyed in the meantime, since onDestroy nulls timeTextView.
            mGameLayoutParent.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (timeTextView == null) {
                        return;
                    }
                    timeTextView.initTimer();
                    startTime = System.currentTimeMillis();
                    mV.startPuzzleGame();
                    mTip.setVisibility(View.VISIBLE);
                }
            }, 2000);

        }
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_puzzle_game);
        // Every control except the timer is looked up inside mV, so those controls must be
        // descendants of the puzzle layout.
        mV = (PuzzleRelativeLayout) findViewById(R.id.puzzleLayout);
        mGameLayoutParent = (FrameLayout) mV.findViewById(R.id.frame_puzzle_game_layout);
        timeTextView = (TimeTextView) findViewById(R.id.tv_puzzle_timer);
        pause = (ImageView) mV.findViewById(R.id.img_puzzle_game_pause);
        restart = (TextView) mV.findViewById(R.id.tv_puzzle_game_restart);
        detail = (TextView) mV.findViewById(R.id.tv_puzzle_game_detail);
        mTip = (TextView) mV.findViewById(R.id.tv_puzzle_game_tip);
    }

    @Override
    protected void initView() {
        super.initView();
        //传入图片拼成XxX，供后面传入进去
        mV.setColumn((int) Math.sqrt(small_pic));
        int gamePadding = DisplayUtil.dp2px(this, 30.0F);
        int gameSize = DisplayUtil.getWidthInPx(this) - gamePadding;
        //传入拼图空间单边长度
        mV.setPuzzleWidth((int) (gameSize - gameSize * 33 / 1042f * 2));
        if (mImageBit != null) {
            mV.setBitMap(mImageBit);
        } else {
            // A missing bitmap opens a non-cancelable dialog whose only button finishes the
            // activity.
            showBitMapError();
        }
        // The frame is square, gameSize on each side, centered horizontally; pause and timer stay
        // hidden until play starts.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gameSize, gameSize);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        mGameLayoutParent.setLayoutParams(params);
        pause.setVisibility(View.GONE);
        timeTextView.setVisibility(View.GONE);
    }

    public void showBitMapError() {
        if (dialogBitMapError == null) {
            dialogBitMapError = DialogFragmentWithSingleConfirm.newInstance("图片加载失败,请重新开始");
            dialogBitMapError.setOnSingleConfirmClickListener(this);
            dialogBitMapError.setCancelable(false);
        }
        DialogHelp.showSpecifiedFragmentDialog(dialogBitMapError, fragmentManager, "bitMapError");
    }

    @Override
    public void onConfirmClick(String tag) {
        // Both tags finish the activity; they match the tags used when the bitmap and timer error
        // dialogs are shown.
        switch (tag) {
            case "bitMapError":
                finish();
                break;
            case "timeError":
                finish();
                break;
        }
    }

    @Override
    public void initPresenter() {
        // mRequest and mNoticeRequest are single instances reused for every upload and hint call.
        mRequest = new GetUploadPuzzleGameResultRequest();
        mNoticeRequest = new GetPuzzleGameNoticeResultRequest();
        presenter = new PuzzleGameUploadPresenterImpl(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_puzzle_game_pause://游戏暂停
                pause();
                break;
            case R.id.tv_puzzle_game_detail:
                Bundle bundle = new Bundle();
                bundle.putString("name", mDrawName);
                bundle.putString("gameId", gameId);
                bundle.putString("image", mImageUrl);
                bundle.putString("desc", mImageDesc);
                bundle.putString("from", "detail");
                bundle.putString("fileName", mFileName);
                toActivity(PuzzleDrawDetailActivity.class, bundle);
                break;
            // On a "start"-tagged button the first tap retags it as restart and starts play; later
            // taps open the power confirm. The button is made unclickable in both cases and is
            // re-enabled here only by cancelling that confirm.
            case R.id.tv_puzzle_game_restart://重新拼图
                restart.setClickable(false);
                back.setVisibility(View.GONE);
                canBack = false;
                if (v.getTag().equals("start")) {
                    v.setTag("restart");
                    detail.setVisibility(View.GONE);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) restart.getLayoutParams();
                    params.leftMargin = 0;
                    restart.setLayoutParams(params);
                    restart.setText("重新拼图");
                    // Same start sequence as the delayed runnable in initEvent, run at once.
                    timeTextView.initTimer();
                    startTime = System.currentTimeMillis();
                    mV.startPuzzleGame();
                    pause.setVisibility(View.VISIBLE);
                    mTip.setVisibility(View.VISIBLE);
                    timeTextView.setVisibility(View.VISIBLE);
                } else {
                    restart();
                }
                break;
            case R.id.image_back:
                finish();
                break;
            case R.id.tv_puzzle_game_tip://小技巧
                helpTip();
                break;
        }
    }

    private void pause() {
        pauseState = true;
        // The pause time is recorded so the PAUSE branch of onCLickOk can add the paused span to
        // startTime; the dialog message is the timer text at this moment.
        pauseStartTime = System.currentTimeMillis();
        setPauseDialogFragment(timeTextView.getText().toString()
                , "继续游戏", "退出游戏");
        DialogHelp.showSpecifiedFragmentDialog(pauseGameDialogFragment, fragmentManager, PAUSE);
        timeTextView.pause();
    }

    private void setPauseDialogFragment(String content, String ok, String cancel) {
        // Built once. The ok and cancel labels apply only at creation, while the message is
        // refreshed on every call.
        if (pauseGameDialogFragment == null) {
            pauseGameDialogFragment = new DialogFragmentWithPuzzlePause();
            pauseGameDialogFragment.setOnClickOkListener(this);
            pauseGameDialogFragment.setOnClickCancleListener(this);
            pauseGameDialogFragment.setCancelable(false);
            pauseGameDialogFragment.setTag(PAUSE);
            pauseGameDialogFragment.setTitle("提示");
            pauseGameDialogFragment.setOk(ok);
            pauseGameDialogFragment.setCancel(cancel);
        }
        pauseGameDialogFragment.setMessage(content);
    }

    private void restart() {
        restartState = true;
        // Reuses pauseStartTime so that cancelling the restart confirm also excludes the time the
        // dialog was open.
        pauseStartTime = System.currentTimeMillis();
        // content and status reach the dialog only when it is first built; later calls leave it
        // unchanged.
        setRestartDialogFragment("每关需消耗" + powerNeed + "个",powerNeed, null, null);
        DialogHelp.showSpecifiedFragmentDialog(mUsePowerDialog, fragmentManager, RESTART);
        timeTextView.pause();
    }

    private void setRestartDialogFragment(String content,String status, String ok, String cancel) {
        if (mUsePowerDialog == null) {
            mUsePowerDialog = DialogFragmentWithPowerConfirm.newInstance(content,status);
            mUsePowerDialog.setCancelable(false);
            mUsePowerDialog.setTag(RESTART);
            mUsePowerDialog.setOnClickCancleListener(this);
            mUsePowerDialog.setOnClickOkListener(this);
        }
    }

    private void tipUpload() {
        // Retry dialog for a failed upload; choosing retry resends mRequest as it was filled.
        setUploadDialogFragment("数据上传失败,是否重试?", "重试", "取消");
        DialogHelp.showSpecifiedFragmentDialog(uploadDialogFragment, fragmentManager, UPLOAD);
    }

    private void setUploadDialogFragment(String content, String ok, String cancel) {
        if (uploadDialogFragment == null) {
            uploadDialogFragment = new DialogFragmentWithConfirm();
            uploadDialogFragment.setOnClickCancleListener(this);
            uploadDialogFragment.setOnClickOkListener(this);
            uploadDialogFragment.setCancelable(false);
            uploadDialogFragment.setTag(UPLOAD);
            uploadDialogFragment.setTitle("提示");
            uploadDialogFragment.setOk(ok);
            uploadDialogFragment.setCancel(cancel);
        }
        uploadDialogFragment.setMessage(content);
    }

    /**
     * 使用小技巧行为
     */
    private void helpTip() {
        // The message shows the noticeGold cost; whether the user has enough gold is checked only
        // after confirming.
        setTipsDialogFragment("需要消耗" + noticeGold, "是否需要提示?", "提示帮助", "我再试试");
        DialogHelp.showSpecifiedFragmentDialog(mTipsDialogFragment, fragmentManager, TIPS);
    }

    /**
     * 使用小技巧框
     *
     * @param title      框title
     * @param titleTip   改变同一框的内容只需调用此方法
     */
    private void setTipsDialogFragment(String title, String titleTip, String ok, String cancel) {
        if (mTipsDialogFragment == null) {
            mTipsDialogFragment = new DialogFragmentUseGold();
            mTipsDialogFragment.setOnClickCancleListener(this);
            mTipsDialogFragment.setOnClickOkListener(this);
            mTipsDialogFragment.setCancelable(false);
            mTipsDialogFragment.setTag(TIPS);
            mTipsDialogFragment.setTitle("提示");
            mTipsDialogFragment.setOk(ok);
            mTipsDialogFragment.setCancel(cancel);
        }
        mTipsDialogFragment.setMessage(title);
        mTipsDialogFragment.setMessageTip(titleTip);
    }

    /**
     * 从弹框中点击【确定】获取到的tag
     */
    @Override
    public void onCLickOk(String tag) {
        if (tag.equals(PAUSE)) {
            pauseState = false;
            // Example: start 0, pause at 30,000 ms, resume at 40,000 ms: startTime becomes 10,000,
            // so finishing at 70,000 ms counts 60 seconds.
            startTime += System.currentTimeMillis() - pauseStartTime;
            timeTextView.restart();
        } else if (tag.equals(RESTART)) {
            // Deducts powerNeed before resetting the board; startTime is left as is in this
            // branch.
            AppContext.getInstance().removeUserPawer(Integer.parseInt(powerNeed));
            restartState = false;
            timeTextView.setText("00:00:00");
            timeTextView.clearTimer();
            mV.reSetPuzzleView();
        } else if (tag.equals(UPLOAD)) {
            showProgress(getResources().getString(R.string.waiting_moment));
            presenter.puzzleGameUpload(mRequest);
        } else if (tag.equals(TIPS)) {
            // Compares the cached gold to the hint price and sends the hint request only when the
            // user has enough; the balance is then replaced by the server's value in the callback.
            if (AppContext.getInstance().getGameBean().getUser_gold() < Integer.parseInt(noticeGold)) {
                showToast("金币不足请先获取金币");
            } else {
                mNoticeRequest.puzzle_id = Integer.parseInt(gameId);
                presenter.puzzleGameNotice(mNoticeRequest);
            }
        }
        // Re-applies the hidden-bar flags after any dialog button.
        setSystemBarHide();
    }

    @Override
    public void onClickCancle(String tag) {
        // Cancel on PAUSE is the exit choice and finishes. Cancel on RESTART resumes timing and
        // re-enables the button. Other tags only re-hide the bars.
        if (tag.equals(PAUSE)) {
            finish();
        } else if (tag.equals(RESTART)) {
            restart.setClickable(true);
            restartState = false;
            startTime += System.currentTimeMillis() - pauseStartTime;
            timeTextView.restart();
        }
        setSystemBarHide();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending upload. Nulling timeTextView is what the delayed start
        // runnable and restartPuzzle test for, and the recycled bitmap must not be drawn
        // afterwards.
        timer.cancel();
        if (timeTextView != null) {
            timeTextView.onDestroy();
            timeTextView = null;
        }
        if (mImageBit != null) {
            mImageBit.recycle();
            mImageBit = null;
        }
    }

    @Override
    public void upDateResult() {
        timeTextView.pause();
        // The cast applies to the millisecond difference before dividing, so 95,400 ms gives 95
        // seconds.
        mUsedTime = (int) (System.currentTimeMillis() - startTime) / 1000;
        mDialog = new PuzzleSuccessDialog.Builder(PuzzleGameActivity.this);
        mDialog.create().show();
        // Starts the 1.5 s delay whose onFinish sends the upload.
        timer.start();
    }

    @Override
    public void restartPuzzle() {
        // Called through the play-state listener. It resets the timer and start time, or shows an
        // error dialog that finishes the activity if the timer view was already released.
        if (timeTextView != null) {
            timeTextView.initTimer();
            startTime = System.currentTimeMillis();
        } else {
            showTimeTextError();
        }
    }

    public void showTimeTextError() {
        if (dialogTimeTextError == null) {
            dialogTimeTextError = DialogFragmentWithSingleConfirm.newInstance("计时初始失败,请重新开始");
            dialogTimeTextError.setOnSingleConfirmClickListener(this);
            dialogTimeTextError.setCancelable(false);
        }
        DialogHelp.showSpecifiedFragmentDialog(dialogTimeTextError, fragmentManager, "timeError");
    }

    @Override
    public void getPuzzleGameUploadCallback(GetUploadPuzzleGameResultResponse result) {
        // Code 0 posts UpdateGameListEvent with the list position, passes the game data and the
        // returned student and list to PuzzleBillActivity, and finishes; any other code opens the
        // retry dialog.
        if (result.code == 0) {
            BusProvider.getBusInstance().post(new UpdateGameListEvent(mPosition));
            Bundle bundle = new Bundle();
            bundle.putInt("count", small_pic);
            bundle.putInt("position", mPosition);
            bundle.putString("gameId", gameId);
            bundle.putString("image", mImageUrl);
            bundle.putString("desc", mImageDesc);
            bundle.putString("fileName", mFileName);
            bundle.putString("name", mDrawName);
            bundle.putString("from", "game");
            bundle.putString("ispass", "1");
            bundle.putString("noticeGold", noticeGold);
            bundle.putString("powerNeed", powerNeed);
            bundle.putSerializable("userInfo", result.data.getStudent_info());
            // The explicit cast throws ClassCastException unless the list's runtime type
            // implements Serializable.
            bundle.putSerializable("rankInfo", (Serializable) result.data.getList());
            toActivity(PuzzleBillActivity.class, bundle);
            finish();
        } else {
            tipUpload();
        }
    }

    @Override
    public void getPuzzleGameNoticeCallback(GetPuzzleGameNoticeResultResponse result) {
        if (result.code == 0) {
            // Stores the server's gold balance, then has the puzzle show a hint.
            AppContext.getInstance().updateGameGold(result.data.mine_gold_num);
            mV.helpPuzzle();
        } else {
            showErrorToast(result.msg);
        }
    }

    @Override
    public void getPuzzleGameUploadError() {
        // Hides progress, then opens the retry dialog 600 ms later on a Handler tied to the
        // calling thread's looper.
        hideProgress();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tipUpload();
            }
        }, 600);
    }

    @Override
    public void getPuzzleGameNoticeError() {

    }

    @Override
    public void onBackPressed() {
        // Before play, back finishes. During play, it opens pause unless the pause or restart
        // dialog is already up.
        if (canBack) {
            finish();
        } else {
            if (!pauseState && !restartState)
                pause();
        }
    }

    /**
     * 隐藏系统栏
     */
    private void setSystemBarHide() {
        // Immersive sticky full screen with the navigation and status bars hidden; the flags go on
        // puzzleGame, so it must already be bound whenever this runs, including the call from
        // onCreate.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        puzzleGame.setSystemUiVisibility(flags);
    }

}
