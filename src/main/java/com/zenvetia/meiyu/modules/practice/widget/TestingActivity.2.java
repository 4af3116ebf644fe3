package com.zenvetia.meiyu.modules.practice.widget;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.github.paolorotolo.appintro.LastPageSwipeLeftCallback;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseTestingFragment;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.net.BaseTag;
import com.zenvetia.meiyu.common.net.SingTag;
import com.zenvetia.meiyu.common.service.TestingService;
import com.zenvetia.meiyu.common.views.ChuangGuanFailureDialog;
import com.zenvetia.meiyu.common.views.ChuangGuanSuccessDialog;
import com.zenvetia.meiyu.common.views.MyToolBar;
import com.zenvetia.meiyu.common.views.ReviewProgressRelativeLayout;
import com.zenvetia.meiyu.common.views.TestingViewPager;
import com.zenvetia.meiyu.common.views.TimeTextView;
import com.zenvetia.meiyu.event.CurCGHonorEvent;
import com.zenvetia.meiyu.interfaces.IUploadView;
import com.zenvetia.meiyu.interfaces.OnClickCancleListener;
import com.zenvetia.meiyu.interfaces.OnClickOkListener;
import com.zenvetia.meiyu.modules.eBook.view.OperatingBookView;
import com.zenvetia.meiyu.modules.performance.presenter.IReviewAnalysisPresenter;
import com.zenvetia.meiyu.modules.performance.view.IReviewAnalysisView;
import com.zenvetia.meiyu.modules.performance.vo.request.GetReviewResultRequest;
import com.zenvetia.meiyu.modules.pk.view.GetGameLevelInfoView;
import com.zenvetia.meiyu.modules.pk.vo.response.GetGameLevelInfoResponse;
import com.zenvetia.meiyu.modules.pk.vo.response.UploadThroughResultResponse;
import com.zenvetia.meiyu.modules.practice.beans.DownloadBean;
import com.zenvetia.meiyu.modules.practice.beans.PracticeBean;
import com.zenvetia.meiyu.modules.practice.view.CheckVoiceView;
import com.zenvetia.meiyu.modules.practice.view.IEBookTestView;
import com.zenvetia.meiyu.modules.practice.view.IPracticeDownloadView;
import com.zenvetia.meiyu.modules.practice.view.IReviewSubmitView;
import com.zenvetia.meiyu.modules.practice.view.ITestingView;
import com.zenvetia.meiyu.modules.practice.view.IUploadGameView;
import com.zenvetia.meiyu.modules.practice.view.UpdateAppreciationView;
import com.zenvetia.meiyu.modules.practice.vo.response.ReviewResponse;
import com.zenvetia.meiyu.modules.practice.vo.response.UploadDelErrorResponse;
import com.zenvetia.meiyu.utils.DisplayUtil;
import com.zenvetia.meiyu.utils.LogManager;
import com.zenvetia.meiyu.utils.StringUtils;
import com.zenvetia.meiyu.utils.audio.AudioRecordFunc;
import com.fenbevel.utils.MyLogUtil;
import java.util.ArrayList;
import java.util.List;

public class TestingActivity extends StudentBaseActivity implements
        IUploadView,
        OnClickCancleListener,
        OnClickOkListener,
        ITestingView, IUploadGameView, View.OnClickListener, LastPageSwipeLeftCallback, GetGameLevelInfoView, MyToolBar.OnBackNavigationIconClickListener, IReviewSubmitView,
        IPracticeDownloadView, TutorialFragment.OnTutorialClickListener, IReviewAnalysisView, IEBookTestView, CheckVoiceView,
        OperatingBookView, UpdateAppreciationView {

    private AudioRecordFunc audioRecordFunc;

    /**
     * Volatile because download callbacks read it to decide whether a finished download is the one
     * currently wanted.
     */
    private volatile BaseTag currTag;

    private AudioManager mAudioManager;

    public BaseTestingFragment mBaseTestingFragment;

    TimeTextView tv_timer;

    protected boolean startNext = false;

    Handler reviewHandle = new Handler();

    // 每 300ms 轮询一次播放进度
    Handler recordTimeHandle = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what == 1) {
                try {
                    int currentPosition = mTestingService.getmMediaPlayer().getCurrentPosition() / 1000;
                    int duration = mTestingService.getmMediaPlayer().getDuration() / 1000;
                    recordTimeHandle.sendEmptyMessageDelayed(1, 300L);
                } catch (Exception e) {
                    MyLogUtil.e("recordTimeHandle:  " + e.getMessage());
                }
            }
        }
    };

    /**
     * Once set, finished downloads no longer start playback.
     */
    private volatile boolean isClickStartExam = false;

    int i = 0;

    /**
     * mAudioManager must already be set when this runs; unlike speakerModeRunnable it does not
     * fetch the service itself. API 21 and later use MODE_IN_COMMUNICATION, older versions
     * MODE_IN_CALL. The speakerphone is turned off so sound goes to the headset.
     */
    private Runnable headSetModeRunnable = new Runnable() {

        @Override
        public void run() {
            if (Build.VERSION.SDK_INT >= 21) {
                mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            } else {
                mAudioManager.setMode(AudioManager.MODE_IN_CALL);
            }
            mAudioManager.setSpeakerphoneOn(false);
            setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
        }
    };

    /**
     * Reverses the headset routing: speakerphone on, normal mode, default volume stream. The
     * AudioManager is fetched here if it has not been set yet.
     */
    private Runnable speakerModeRunnable = new Runnable() {

        @Override
        public void run() {
            if (mAudioManager == null) {
                mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            }
            mAudioManager.setSpeakerphoneOn(true);
            mAudioManager.setMode(AudioManager.MODE_NORMAL);
            setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE);
        }
    };

    private boolean isUploaded = false;
    private boolean isAudioPlayDone = false;

    /**
     * The becoming-noisy broadcast is handled first and returns, so it never reaches the plug
     * branch.
     */
    private BroadcastReceiver headsetPlugReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("android.media.AUDIO_BECOMING_NOISY".equals(intent.getAction())) {
                handleHeadsetDisconnected();
                return;
            }
            if (intent.getAction().equals("android.intent.action.HEADSET_PLUG")) {
                // Only state 1 (plugged in) switches recording and routing to headset mode. Any
                // other value, including the -1 default when the extra is absent, is only logged.
                int state = intent.getIntExtra("state", -1);
                if (state != 1) {
                    Log.d(TAG, "未知状态");
                } else {
                    Log.d(TAG, "state:" + state);
                    audioRecordFunc.setHeadSetOn(true);
                    headSetMode();
                }
            }
        }
    };

    public volatile int currStatus = 1;
    public volatile int currState = 11;
    protected List<BaseTag> urlRequests = new ArrayList<>();
    public boolean cancelDownByHand = false;
    private volatile boolean canPlayAudio = true;
    public boolean needHeadOnHint = true;
    private boolean isPauseStatus = false;

    public TestingService mTestingService;

    /**
     * Download-complete hook. Nothing plays once the exam start has been clicked or while
     * currState is 101. The url is removed from the pending list before the match check, so
     * downloads that are no longer current are still cleared. The tag must be a SingTag, and only
     * a download whose url equals currTag's url starts anything, and only while audio is allowed.
     */
    @Override
    public void downloadMp3Callback(String url, Object tag) {
        LogManager.i(this, "downloadMp3Callback:" + url);
        if (isClickStartExam) return;
        if (currState == 101) return;
        removeTags(url);
        if (((SingTag) tag).url.equals(currTag.url) && canPlayAudio) {
            switch (currState) {
                case 51:
                    mBaseTestingFragment.caculatorDaojishi(url);
                    break;
                case 121:
                    mBaseTestingFragment.toBit();
                    break;
                default:
                    // The file name's ".wav" is swapped for ".mp3" before playing, so a downloaded
                    // "x.wav" is played as "x.mp3".
                    LogManager.i(this, "播放背景音乐");
                    realMainAudio(StringUtils.getHttpFileName(url).replace(".wav", ".mp3"));
                    break;
            }
        }
    }

    /**
     * For rhythm questions, swiping is re-enabled on failure except for types 8 and 9. currItem
     * must be a valid index into the question list.
     */
    @Override
    public void downloadMp3ErrorCallback(Object tag) {
        if (StringUtils.isRhythm(practiceBeanArrayList.get(currItem).question_type, practiceBeanArrayList.get(currItem).stype)) {
            if (type != 8 && type != 9) {
                viewpager.setNoScroll(false);
            }
        }
        BaseTag tag1 = (BaseTag) tag;
        deleteDownloadedFile(tag1);
        mBaseTestingFragment.downloadFailUI(tag1.url);
    }

    @Override
    public void loadMp3Callback(DownloadBean downloadBean, String absPath) {
        LogManager.i(this, "loadMp3Callback:" + downloadBean.toString());
    }

    //真正播放音乐的代码段
    public void realBanzouAudio(String url) {
        LogManager.i(this, "realBanzouAudio");
        boolean isFileExist = initMediaPlayer(url);//初始化MediaPlayer
        if (!isFileExist) {
            mBaseTestingFragment.pauseUI();
            return;
        }
        mBaseTestingFragment.realMainAudioUI();
        if (!isFileExist) return;
        if (reBind()) return;
        if (reload(url)) return;
        mTestingService.getmMediaPlayer().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                onCompletionCallback(mp);
            }
        });
        canStartPlay();
    }

    public void stop() {
        mTestingService.getmMediaPlayer().stop();
    }

    private boolean pauseable = true;

    /**
     * Posts message 911 to mHandler.
     */
    public void waitCallback() {
        mHandler.obtainMessage(911).sendToTarget();
    }

    public String getFileName() {
        return fileName;
    }

    TextView tv_review;
    TextView tv_review_my_pass;
    ImageView iv_single_success;
    LinearLayout ll_review_my_pass;
    ProgressBar pb_review_my_pass;
    FrameLayout ll_review;
    ReviewProgressRelativeLayout progress_review;
    CoordinatorLayout content_view;
    TestingViewPager viewpager;
    private IReviewAnalysisPresenter iReviewAnalysisPresenter;
    protected int tid;
    protected int sort;
    protected int cg_type;
    protected int mine_unlock_level;
    protected int max_level;
    protected int consume_power;
    protected int rewards;
    private String fileName;
    private String practice_id;
    private ArrayList<PracticeBean> practiceBeanArrayList;
    private boolean isAudioEnabled = true;
    private int currItem = 0;
    private int del_num;
    private int total;

    /**
     * Ends singing for the current question: audio input is disabled, the record controls are
     * hidden, the record button is shown but disabled, and recording stops.
     */
    public void collectionErrorClickRecord() {
        mBaseTestingFragment.tv_longclick.setText("演唱结束");
        isAudioEnabled = false;
        mBaseTestingFragment.voiceLine.setVisibility(View.GONE);
        mBaseTestingFragment.voiceLine.setStarted(false);
        mBaseTestingFragment.fl_record.setVisibility(View.GONE);
        mBaseTestingFragment.iv_start_exam.setVisibility(View.GONE);
        mBaseTestingFragment.iv_audio_record.setVisibility(View.VISIBLE);
        mBaseTestingFragment.iv_audio_record.setEnabled(false);
        stopRecord(0, 0);
    }

    ChuangGuanSuccessDialog.Builder successDialog;

    ChuangGuanFailureDialog.Builder failureDialog;


    /**
     * Progress is hidden first, so it is cleared even when nothing else happens. A null response,
     * a nonzero code or missing data shows no dialog.
     */
    @Override
    public void upLoadGameCallback(UploadThroughResultResponse baseResponse) {
        hideProgress();
        if (baseResponse != null && baseResponse.code == 0 && baseResponse.getData() != null) {
            if (baseResponse.getData().getCorrect() == 1) {//成功通过
                // Pre-increment: sort becomes the next level before the dialog reads it, e.g. 3
                // becomes 4. The field keeps 4, and that value is what getGameLevelInfoCallBack
                // passes on.
                successDialog.sort = ++sort;
                successDialog.honorType = cg_type;
                successDialog.honorCode = baseResponse.getData().getFame_unique_code();
                // The gold line is hidden when the stored gold already equals the server's value;
                // otherwise the stored gold is updated to the server's.
                if (AppContext.getInstance().getGameBean().user_gold == baseResponse.getData().getMine_gold_num()) {
                    successDialog.isGone = true;
                } else {
                    successDialog.isGone = false;
                    AppContext.getInstance().updateGameGold(baseResponse.getData().getMine_gold_num());
                }
                if (StringUtils.isSingleFragment(practiceBeanArrayList.get(currItem))) {
                    successDialog.isShowPass = false;
                } else {
                    successDialog.isShowPass = true;
                    successDialog.pass_accuracy = baseResponse.getData().getPass_accuracy();
                    successDialog.accuracy = baseResponse.getData().getAccuracy();
                }
                successDialog.starNum = baseResponse.getData().getFame_star_num();

            } else {//未通过
                failureDialog.honorType = cg_type;
                failureDialog.honorCode = baseResponse.getData().getFame_unique_code();
                if (StringUtils.isSingleFragment(practiceBeanArrayList.get(currItem))) {
                    failureDialog.isShowPass = false;
                } else {
                    failureDialog.isShowPass = true;
                    failureDialog.pass_accuracy = baseResponse.getData().getPass_accuracy();
                    failureDialog.accuracy = baseResponse.getData().getAccuracy();
                }
                failureDialog.starNum = baseResponse.getData().getFame_star_num();
            }
            //1：升级 2：降级 0：正常通过
            if (baseResponse.getData().getType() == 0) {//正常通过
                if (baseResponse.getData().getCorrect() == 1) {//成功通过
                    successDialog.create().show();
                } else {
                    failureDialog.create().show();
                }
            } else if (baseResponse.getData().getType() == 1) {//升级
                showUpLevelDialog(baseResponse.getData().getPre_fame_name(), baseResponse.getData().getCurr_fame_name());
                sendEvent(new CurCGHonorEvent(cg_type, baseResponse.getData().getCurr_fame_name(), baseResponse.getData().getFame_unique_code()));
            } else if (baseResponse.getData().getType() == 2) {
                showDrapLevelDialog(baseResponse.getData().getPre_fame_name(), baseResponse.getData().getCurr_fame_name());
                sendEvent(new CurCGHonorEvent(cg_type, baseResponse.getData().getCurr_fame_name(), baseResponse.getData().getFame_unique_code()));
            }

        }

    }

    /**
     * Puts the screen back into a retryable state after a failed upload: audio allowed, unpaused,
     * speaker routing, timer restarted, recording stopped, exam UI ended.
     */
    @Override
    public void upLoadGameError() {
        hideProgress();
        canPlayAudio = true;
        isPauseStatus = false;
        speakerMode();
        if (tv_timer != null) tv_timer.restart();
        stopRecord(0, 0);
        mBaseTestingFragment.endExamUI();
        showErrorToast("上传失败");
    }

    /**
     * After 700 ms, a code of 0 deducts consume_power and starts a fresh TestingActivity for the
     * returned question, then finishes this one. The next screen skips the start prompt and the
     * headset hint. A nonzero code only shows the message and stays here.
     */
    @Override
    public void getGameLevelInfoCallBack(final GetGameLevelInfoResponse baseResponse) {
        successDialog.dismiss();
        startNext = true;
        reviewHandle.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (baseResponse.code == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("question", baseResponse.getData().getQuestion());
                    bundle.putInt("type", 1006);
                    bundle.putInt("isGame", 1);
                    bundle.putInt("tid", tid);
                    bundle.putInt("sort", sort);
                    bundle.putInt("max_level", max_level);
                    bundle.putBoolean("showStart", false);
                    bundle.putBoolean("needHeadOnHint", false);
                    bundle.putInt("mine_unlock_level", mine_unlock_level);
                    bundle.putInt("consume_power", consume_power);
                    bundle.putInt("rewards", rewards);
                    AppContext.getInstance().removeUserPawer(consume_power);
                    Intent intent = new Intent(TestingActivity.this, TestingActivity.class);
                    intent.putExtra("bundle", bundle);
                    startActivity(intent);
                    finish();
                } else {
                    showErrorToast(baseResponse.msg);
                }
            }
        }, 700);
    }

    @Override
    public void getGameLevelInfoError() {
        successDialog.dismiss();
    }


    private int notDoneIndex = -1;

    /**
     * Pausing is blocked while the result is shown: 1500 ms, or 800 ms for single or ligature
     * questions. Afterwards the pager moves on, or the review result is requested. With total 5,
     * currItem 3 moves to page 4, while currItem 4 requests the result.
     */
    @Override
    public void reviewSubmitCallback(final ReviewResponse baseResponse) {
        practiceBeanArrayList.get(currItem).isSubmit = 1;//成功过通提交复习
        gameSetSubmitGray();
        progress_review.setProgress(baseResponse.getAvg_accuracy());// 设置复习进度
        AppContext.getInstance().updateGameGold(StringUtils.parseInt(baseResponse.getMine_gold_num()));
        ll_review.setVisibility(View.VISIBLE);
        iv_single_success.setVisibility(View.GONE);
        setReviewLLColor(baseResponse);
        showGoldAnimation(baseResponse, baseResponse.getAvg_accuracy());
        canPause(false);
        int showTime = 1500;
        if (StringUtils.isSingleFragment(practiceBeanArrayList.get(currItem)) || StringUtils.isLigature(practiceBeanArrayList.get(currItem)))
            showTime = 800;
        reviewHandle.postDelayed(new Runnable() {
            @Override
            public void run() {
                canPause(true);
                ll_review_my_pass.setVisibility(View.GONE);
                ll_review.setVisibility(View.GONE);
                if (total > currItem + 1) {
                    viewpager.setCurrentItem(currItem + 1);
                } else {
                    iReviewAnalysisPresenter.getReviewResult(new GetReviewResultRequest(StringUtils.parseInt(practice_id)));
                }
            }
        }, showTime);
    }

    /**
     * Each gold threshold animation plays at most once for this activity instance.
     */
    boolean animation_image_60_show = false;
    boolean animation_image_80_show = false;
    boolean animation_image_100_show = false;

    /**
     * Bands are [60, 80), [80, 100) and 100 or more; below 60 nothing plays. For example, 85
     * animates the 80 badge. The parameter shadows the view field, hence this.progress_review.
     */
    private void showGoldAnimation(ReviewResponse response, int progress_review) {
        if (progress_review >= 60 && progress_review < 80) {
            if (!animation_image_60_show) {
                addGoldAnimation(response, this.progress_review.image_gold_60);
                animation_image_60_show = true;
            }
        } else if (progress_review >= 80 && progress_review < 100) {
            if (!animation_image_80_show) {
                addGoldAnimation(response, this.progress_review.image_gold_80);
                animation_image_80_show = true;
            }
        } else if (progress_review >= 100) {
            if (!animation_image_100_show) {
                addGoldAnimation(response, this.progress_review.image_gold_100);
                animation_image_100_show = true;
            }
        }
    }

    /**
     * The "+gold" label is placed 20 dp left of and above the badge's on-screen position. It
     * floats up 20 dp while fading out over 1000 ms. fillAfter keeps it at its end state, fully
     * transparent.
     */
    private void addGoldAnimation(ReviewResponse response, ImageView image) {
        int[] location = new int[2];
        image.getLocationOnScreen(location);
        final View viewGroup = LayoutInflater.from(this).inflate(R.layout.layout_add_gold_animation, null);
        TextView text_gold = (TextView) viewGroup.findViewById(R.id.text_gold);
        text_gold.setText("+" + response.getAdd_gold_num());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = location[0] - DisplayUtil.dp2px(this, 20);
        layoutParams.topMargin = location[1] - DisplayUtil.dp2px(this, 20);
        content_view.addView(viewGroup, layoutParams);

        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, -DisplayUtil.dp2px(this, 20));
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0f);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setInterpolator(new DecelerateInterpolator());
        animationSet.setFillAfter(true);
        animationSet.setDuration(1000);
        viewGroup.startAnimation(animationSet);
    }


    /**
     * Correct 1 means passed and 2 means failed; any other value leaves the views as they were.
     * Single-fragment questions show only right or wrong. Other questions show the accuracy bar
     * against the pass threshold.
     */
    private void setReviewLLColor(final ReviewResponse baseResponse) {
        if (baseResponse.getCorrect() == 1) {//成功
            if (StringUtils.isSingleFragment(practiceBeanArrayList.get(currItem))) {
                ll_review_my_pass.setVisibility(View.GONE);
                tv_review.setText("正确");
                iv_single_success.setVisibility(View.VISIBLE);
            } else {
                iv_single_success.setVisibility(View.GONE);
                ll_review_my_pass.setVisibility(View.VISIBLE);
                tv_review_my_pass.setText("我的准确率 " + baseResponse.getQuestion_accuracy() + "%");
                pb_review_my_pass.setProgress(baseResponse.getQuestion_accuracy());
                tv_review.setText("通过" + baseResponse.getPass_accuracy() + "%准确率");
            }
            tv_review.setBackgroundResource(R.mipmap.image_success_review_new);
        } else if (baseResponse.getCorrect() == 2) {//失败
            if (StringUtils.isSingleFragment(practiceBeanArrayList.get(currItem))) {
                ll_review_my_pass.setVisibility(View.GONE);
                tv_review.setText("错误");
                iv_single_success.setVisibility(View.GONE);
            } else {
                iv_single_success.setVisibility(View.GONE);
                ll_review_my_pass.setVisibility(View.VISIBLE);
                tv_review_my_pass.setText("我的准确率 " + baseResponse.getQuestion_accuracy() + "%");
                pb_review_my_pass.setProgress(baseResponse.getQuestion_accuracy());
                tv_review.setText("未通过" + baseResponse.getPass_accuracy() + "%准确率");
            }
            tv_review.setBackgroundResource(R.mipmap.image_failure_review_new);
        }
    }


    /**
     * Like setReviewLLColor, but it counts each correct answer in del_num. On failure, ligature
     * questions are also shown as plain wrong, without the accuracy bar.
     */
    private void setDelErrorLLColor(final UploadDelErrorResponse baseResponse) {
        if (baseResponse.getData().getCorrect() == 1) {//成功
            del_num++;
            ll_review_my_pass.setVisibility(View.GONE);
            tv_review.setText("正确");
            iv_single_success.setVisibility(View.VISIBLE);
            if (StringUtils.isSingleFragment(practiceBeanArrayList.get(currItem))) {
                ll_review_my_pass.setVisibility(View.GONE);
                tv_review.setText("正确");
                iv_single_success.setVisibility(View.VISIBLE);
            } else {
                iv_single_success.setVisibility(View.GONE);
                ll_review_my_pass.setVisibility(View.VISIBLE);
                tv_review_my_pass.setText("我的准确率 " + baseResponse.getData().getQuestion_accuracy() + "%");
                pb_review_my_pass.setProgress(baseResponse.getData().getQuestion_accuracy());
                tv_review.setText("通过" + baseResponse.getData().getPass_accuracy() + "%准确率");
            }
            tv_review.setBackgroundResource(R.mipmap.image_success_review_new);

        } else if (baseResponse.getData().getCorrect() == 2) {//失败
            ll_review_my_pass.setVisibility(View.GONE);
            tv_review.setText("错误");
            iv_single_success.setVisibility(View.GONE);
            if (StringUtils.isSingleFragment(practiceBeanArrayList.get(currItem)) || StringUtils.isLigature(practiceBeanArrayList.get(currItem))) {
                ll_review_my_pass.setVisibility(View.GONE);
                tv_review.setText("错误");
                iv_single_success.setVisibility(View.GONE);
            } else {
                iv_single_success.setVisibility(View.GONE);
                ll_review_my_pass.setVisibility(View.VISIBLE);
                tv_review_my_pass.setText("我的准确率 " + baseResponse.getData().getQuestion_accuracy() + "%");
                pb_review_my_pass.setProgress(baseResponse.getData().getQuestion_accuracy());
                tv_review.setText("未通过" + baseResponse.getData().getPass_accuracy() + "%准确率");
            }
            tv_review.setBackgroundResource(R.mipmap.image_failure_review_new);
        }
    }

}
