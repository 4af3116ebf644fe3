/*
 * Abstract base for question pages hosted by TestingActivity, generic over the answer type held in
 * mAnswer. It binds one shared question layout, splits the question's content string into text,
 * image and video pieces, and drives the countdown in tb_time_remaining together with the
 * operatingAnim spin of iv_rotate as the activity's audio moves through stages such as main audio,
 * fixed-length passes and the delayed accompaniment start. Delayed steps are posted on mHandler
 * and must be cleared through releaseRunnable whenever playback stops or the page pauses.
 * Downloads of the uploaded recording are kept as tags in urlRequests and cancelled on destroy.
 * mAnswer is never assigned here, yet initView reads it through initContent, so it must be set
 * before the view is built.
 */
package com.zenvetia.meiyu.base;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.transition.Fade;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;

import cn.edu.zafu.coreprogress.listener.impl.UIProgressListener;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.NoDoubleClickListener;
import com.zenvetia.meiyu.common.animations.DetailsTransition;
import com.zenvetia.meiyu.common.constants.G;
import com.zenvetia.meiyu.common.constants.UMengType;
import com.zenvetia.meiyu.common.net.BaseTag;
import com.zenvetia.meiyu.common.net.OkHttpNetCenter;
import com.zenvetia.meiyu.common.net.RecordTag;
import com.zenvetia.meiyu.common.net.download.DownloadProgressPresenterImpl;
import com.zenvetia.meiyu.common.views.DialogFragmentWithSingleConfirm;
import com.zenvetia.meiyu.common.views.DialogPreviewFragment;
import com.zenvetia.meiyu.common.views.FilterView;
import com.zenvetia.meiyu.common.views.FlowLayout;
import com.zenvetia.meiyu.common.views.MyGridView;
import com.zenvetia.meiyu.common.views.MyScrollView;
import com.zenvetia.meiyu.common.views.TimeButton;
import com.zenvetia.meiyu.common.views.VoiceLineView;
import com.zenvetia.meiyu.event.SubmitEvent;
import com.zenvetia.meiyu.interfaces.IDownloadProgressPersenter;
import com.zenvetia.meiyu.interfaces.IDownloadProgressView;
import com.zenvetia.meiyu.modules.archive.widget.VideoActivity;
import com.zenvetia.meiyu.modules.login.beans.LoginInfo;
import com.zenvetia.meiyu.modules.performance.beans.MaterialDetailBean;
import com.zenvetia.meiyu.modules.practice.adapter.MarkAdapter;
import com.zenvetia.meiyu.modules.practice.beans.AccompanimentAnswer;
import com.zenvetia.meiyu.modules.practice.beans.BaseAnswer;
import com.zenvetia.meiyu.modules.practice.beans.BaseSingAnswer;
import com.zenvetia.meiyu.modules.practice.beans.CooperationAnswer;
import com.zenvetia.meiyu.modules.practice.beans.DescriptionBean;
import com.zenvetia.meiyu.modules.practice.beans.DownloadBean;
import com.zenvetia.meiyu.modules.practice.beans.DuoAnswer;
import com.zenvetia.meiyu.modules.practice.beans.PracticeBean;
import com.zenvetia.meiyu.modules.practice.beans.PracticeMarkBean;
import com.zenvetia.meiyu.modules.practice.beans.SnippetAnswer;
import com.zenvetia.meiyu.modules.practice.beans.TheHighAnswer;
import com.zenvetia.meiyu.modules.practice.presenter.IPracticeDownloadPresenter;
import com.zenvetia.meiyu.modules.practice.presenter.PracticeDownloadPresenterImpl;
import com.zenvetia.meiyu.modules.practice.view.IPracticeDownloadView;
import com.zenvetia.meiyu.modules.practice.widget.PitchActivity;
import com.zenvetia.meiyu.modules.practice.widget.TestingActivity;
import com.zenvetia.meiyu.utils.CommonUtils;
import com.zenvetia.meiyu.utils.DisplayUtil;
import com.zenvetia.meiyu.utils.Functions;
import com.zenvetia.meiyu.utils.ImageLoaderUtils;
import com.zenvetia.meiyu.utils.JsonUtils;
import com.zenvetia.meiyu.utils.LogManager;
import com.zenvetia.meiyu.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings("all")
public abstract class BaseTestingFragment<Answer extends BaseAnswer> extends BaseFragment
        implements TimeButton.TimeCallback, View.OnClickListener, IPracticeDownloadView, IDownloadProgressView, DialogFragmentWithSingleConfirm.OnSingleConfirmClickListener {

    protected static final int MUSIC_BACKGROUND = 1;
    protected static final int MUSIC_BANZOU = 2;
    protected TextView tv_xiangguan;
    protected TextView sdv_practice_type;
    protected ImageButton ib_replay;
    /**
     * banzouLoaded is never changed in this class. backgroundLoaded is set by loadMp3Callback once
     * the downloaded file for background_file exists locally; volatile makes that write visible to
     * other threads that read the flag.
     */
    protected boolean banzouLoaded = false;
    protected volatile boolean backgroundLoaded = false;
    protected Functions mFunctions;
    public TestingActivity mTActivity;
    protected LinearLayout ll_analysis;
    protected ImageView iv_arrow;
    protected boolean isClickStart = false;
    protected PracticeBean practiceBean;
    /**
     * Local file name of the last reported download, written by loadMp3Callback; volatile for the
     * same cross-thread visibility as backgroundLoaded.
     */
    protected volatile String fileName;
    protected DownloadBean downloadBean;
    private String typeStr = "";
    protected Answer mAnswer;
    protected boolean isSelected;
    /**
     * Lets firstEnterUI start the countdown only once per fragment instance.
     */
    protected boolean isFisrtEnter = true;
    public boolean isEntered = false;
    /**
     * True from onPause until the next onResume.
     */
    protected boolean isPaused = false;
    public FrameLayout fl_bottom;
    public TextView tv_longclick;
    protected IPracticeDownloadPresenter iPracticeDownloadPresenter;
    protected IDownloadProgressPersenter mIDownloadPersenter;
    protected MyScrollView scrollView;
    protected View yinying;
    protected LinearLayout ll_range;
    protected LinearLayout ll_result;
    protected LinearLayout ll_test_jiexi;
    protected LinearLayout ll_toggle;
    protected TextView tv_right_wrong;
    protected TextView tv_result;
    protected ImageView iv_no_data_1;
    protected TextView tv_range;
    /**
     * Which sheet image iv_high currently shows, WX or JP. It starts at WX, and the ll_jp_exchange
     * listener flips it each time the image is swapped.
     */
    protected int currentXP = 1;
    protected static final int WX = 1;
    protected static final int JP = 0;
    protected ImageView iv_no_data;
    protected String sex;
    protected ImageView iv_music_icon;
    protected ImageView iv_high;
    protected LinearLayout ll_jp_exchange;
    protected TextView tv_analysis;

    protected TextView tv_jp_exchange;
    public ImageView iv_audio_record;
    public Button iv_start_exam;
    protected TimeButton tb_time_remaining;
    protected ImageView iv_rotate;
    protected long startTime;
    protected long endTime;
    /**
     * Rotation of iv_rotate from 0 to 359 degrees, created in initContent. Each stage sets its
     * duration to match the countdown, so one full turn lasts exactly as long as the countdown.
     */
    protected ObjectAnimator operatingAnim;
    protected TextView tv_practice_type;
    protected MyGridView grid_koufen;
    public FrameLayout fl_record;
    protected FlowLayout fl_introduce;
    /**
     * Position of this question in its list. newInstance sets it before attach, onAttach reports
     * it to the activity, and subscribeSubmitEvent uses it to skip events meant for other pages.
     */
    protected int index;
    protected TextView tv_index;
    public FrameLayout fl_music_reupload;
    /**
     * True while the user's own recording is playing through image_my_record. Every reset path
     * sets it back to false and refreshes the label through myRecordStatus.
     */
    protected boolean is_play_my_record = false;
    protected ImageView image_my_record;
    public ImageView iv_animation;
    protected LinearLayout ll_pingfen;
    protected TextView tv_pipeilv;
    protected TextView tv_yindiao;
    protected TextView tv_koufen;
    protected RelativeLayout rl_record;
    protected RadioButton rb_record;
    protected TextView tv_no_record;
    public View v_bg;
    public int practiceTypeConstants;
    public VoiceLineView voiceLine;
    /**
     * RecordTag for the uploaded answer file that is being downloaded. downloadWithProgress
     * registers it, and onRequestPermissionsResult reads its url to resume the download once the
     * permission prompt returns.
     */
    protected volatile BaseTag currTag;
    /**
     * Every tag passed to downloadWithProgress; cancelTags cancels each one on destroy and
     * removeTags drops one by URL.
     */
    protected List<BaseTag> urlRequests;
    /**
     * True while the analysis panel is collapsed and the arrow sits at 0 degrees; each ll_toggle
     * click flips it.
     */
    private boolean rotationFlag = true;
    protected RelativeLayout rl_music;
    protected boolean isStoped = false;
    protected FrameLayout fl_music;
    protected FrameLayout fl_music_flow;
    protected TextView tv_my_record;

    private DialogPreviewFragment mDialogPreviewFragment;

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the fragment. waitFiveRunnable, startAnimationRunnable and realPlayBanzouRunnable all
     * run through it.
     */
    protected Handler mHandler = new Handler();
    /**
     * Most recent delayed accompaniment start. caculatorDaojishi replaces it each time it
     * schedules one, and releaseRunnable removes it.
     */
    Runnable realPlayBanzouRunnable;

    /**
     * Set when the user taps ib_replay. The uploaded-recording click handler in initPerformance
     * reads it to decide whether the countdown text should be reset before playing.
     */
    protected boolean isClickedReplay;
    private DialogFragmentWithSingleConfirm dialogFragmentWithSingleConfirm;

    public BaseTestingFragment() {
        urlRequests = new ArrayList<BaseTag>();
        isClickedReplay = false;
    }

    /**
     * Sizes the countdown and the spin to the length of the clip loaded in the activity's media
     * player. Returns without doing anything if the activity, its service, the player or ib_replay
     * is not there yet.
     */
    protected void initTimeAndAnimation() {
        if (mActivity == null)
            return;
        if (((TestingActivity) mActivity).mTestingService == null || ((TestingActivity) mActivity).mTestingService.getmMediaPlayer() == null) {
            return;
        }
        // Rounds the clip length up to a whole second so the countdown starts at a full second.
        // For example, 12345 ms has a remainder of 345 and becomes 13000 ms, while 12000 ms stays
        // as it is.
        long duration = ((TestingActivity) mActivity).mTestingService.getmMediaPlayer().getDuration() ;
        long remainder = duration % (1000);
        if (remainder > 0) {
            duration += 1000 - remainder;
        }

        if (ib_replay == null)
            return;
        ib_replay.setVisibility(View.GONE);
        iv_rotate.setVisibility(View.VISIBLE);
        // The old timer is cleared before the new length is set, so a countdown from an earlier
        // stage cannot keep ticking over the new one.
        tb_time_remaining.clearTimer();
        if (mTActivity.mTestingService.getmMediaPlayer() == null) {
            tb_time_remaining.setStaticText("下载失败");
            releaseRunnable();
            return;
        }
        tb_time_remaining.setLength(duration).initText();

        tb_time_remaining.initTimer();
        operatingAnim.setDuration(duration)
                .start();
    }

    /**
     * 隐藏我的录音和状态字
     */
    public void hideMyRecord() {
        image_my_record.setVisibility(View.GONE);
        tv_my_record.setVisibility(View.GONE);
    }

    /**
     * Same setup as initTimeAndAnimation but with a fixed 3000 ms countdown and spin;
     * firstPassAudioUI, secondPassAudioUI and startExamAudioUI all use it. Unlike that method it
     * does not check ib_replay or mActivity for null, so it needs the view to be built.
     */
    public void initFirstAndSecondAndStartExamTimeAndAnimation() {
        ib_replay.setVisibility(View.GONE);
        iv_rotate.setVisibility(View.VISIBLE);
        tb_time_remaining.clearTimer();
        // If the service has no player, the countdown shows a static failure text and pending
        // steps are dropped, so the spinner stays visible with no timer behind it.
        if (mTActivity.mTestingService.getmMediaPlayer() == null) {
            tb_time_remaining.setStaticText("下载失败");
            releaseRunnable();
            return;
        }
        tb_time_remaining.setLength(3000).initText();
        tb_time_remaining.initTimer();
        operatingAnim.setDuration(3000)
                .start();
    }

    /**
     * Stops both the countdown and the spin. The spin is cancelled first and then ended, so it
     * does not go on running.
     */
    protected void clearTimeAndAnimation() {
        tb_time_remaining.clearTimer();
        operatingAnim.cancel();
        operatingAnim.end();
    }

    /**
     * Plays the question's background track or starts downloading it. It casts mAnswer to
     * BaseSingAnswer, so it only applies to sing-type answers. If the file named after the URL is
     * already in the G.APP_MUSIC path, the activity plays it. Otherwise the countdown shows the
     * wait text and the activity downloads the URL.
     */
    public void checkIfBackGroundFileExist() {
        waitMoment();
        BaseSingAnswer baseSingAnswer = (BaseSingAnswer) mAnswer;
        LogManager.i(getContext(), baseSingAnswer == null ? "baseSingAnswer == null" : baseSingAnswer.toString());
        String background_file = baseSingAnswer.background_file;
        if (!StringUtils.isEmpty(background_file)) {
            File f2 = new File(G.APP_MUSIC + File.separator + StringUtils.getHttpFileName(background_file));
            if (f2.exists()) {
                LogManager.i(getContext(), "播放背景音乐");
                // Only the name passed to the player has ".wav" replaced by ".mp3"; for example
                // "a.wav" is checked on disk as "a.wav" but played as "a.mp3".
                mTActivity.realMainAudio(StringUtils.getHttpFileName(background_file).replace(".wav", ".mp3"));
            } else {
                tb_time_remaining.setStaticText(getString(R.string.wait_moment));
                mTActivity.downloadMusic(background_file);
                LogManager.i(getContext(), background_file + "文件不存在，去下载");
            }
        } else {
            showToast("题目音乐为空");
        }
    }

    /**
     * Works out the accompaniment URL, falling back to getDownloadUrl when getBanzouUrl is empty.
     * If that file is already local, it hands the URL to caculatorDaojishi to schedule playback;
     * otherwise it asks the activity to download it. An empty URL only shows a toast.
     */
    public void checkIfBanzouFileExist() {
        waitMoment();
        tb_time_remaining.setStaticText(getString(R.string.wait_moment));
        String banzou_file;
        if (StringUtils.isEmpty(getBanzouUrl())) {
            banzou_file = getDownloadUrl();
        } else {
            banzou_file = getBanzouUrl();
        }
        if (!StringUtils.isEmpty(banzou_file)) {
            File f2 = new File(G.APP_MUSIC + File.separator + StringUtils.getHttpFileName(banzou_file));
            if (f2.exists()) {
                caculatorDaojishi(banzou_file);
            } else {
                mTActivity.downloadMusic(banzou_file);
            }
        } else {
            showToast("题目伴奏音乐为空");
        }
    }


    /**
     * Picks the question-type label: music wording when stype is 1, paint wording for any other
     * value. initContent uses typeStr for the title line.
     */
    public void initStr() {
        if (practiceBean.stype == 1) {
            typeStr = StringUtils.getMusicPracticeStr(practiceBean.question_type);
        } else {
            typeStr = StringUtils.getPaintPracticeStr(practiceBean.question_type);
        }
    }

    public void descriptionAudioUI() {
        initTimeAndAnimation();
    }

    /**
     * Runs a 3000 ms countdown and spin, then posts waitFiveRunnable with the same delay, so
     * mTActivity.waitCallback fires as the countdown reaches zero. releaseRunnable cancels it if
     * the page is left earlier.
     */
    public void waitFiveUI() {

        if (ib_replay == null)
            return;
        ib_replay.setVisibility(View.GONE);
        iv_rotate.setVisibility(View.VISIBLE);
        tb_time_remaining.clearTimer();
        tb_time_remaining.setLength(3000).initText();
        tb_time_remaining.initTimer();
        operatingAnim.setDuration(3000)
                .start();
        mHandler.postDelayed(waitFiveRunnable, 3000);
    }

    protected Runnable waitFiveRunnable = new Runnable() {
        @Override
        public void run() {
            mTActivity.waitCallback();
        }
    };

    public void firstPassAudioUI() {
        initFirstAndSecondAndStartExamTimeAndAnimation();
    }

    public void realMainAudioUI() {
        initTimeAndAnimation();
    }

    public void secondPassAudioUI() {
        initFirstAndSecondAndStartExamTimeAndAnimation();
    }

    public void startExamAudioUI() {
        initFirstAndSecondAndStartExamTimeAndAnimation();
    }

    /**
     * Schedules the accompaniment so the countdown animation always begins 3500 ms before the
     * question's start point. start is read in seconds and turned into milliseconds. With start 5
     * (i = 5000), audio plays now and the countdown is posted 1500 ms later. With start 0 or less,
     * the countdown begins now and audio is posted after 3500 ms. With start 2 (i = 2000), the
     * countdown begins now and audio follows after 1500 ms, so the start point lands 3500 ms after
     * the countdown began.
     */
    public void caculatorDaojishi(String url) {
        double i;
        i = StringUtils.parseDouble(((BaseSingAnswer) mAnswer).start) * 1000;
        if (i > 3500) {
            mHandler.postDelayed(startAnimationRunnable, (long) (i - 3500));
            mTActivity.realBanzouAudio(StringUtils.getHttpFileName(url));
        } else if (i <= 0) {
            mTActivity.startCountdownAnimation();
            // Any earlier pending start is removed before the new one is posted, so only one
            // delayed playback can be waiting at a time.
            if (realPlayBanzouRunnable != null) {
                mHandler.removeCallbacks(realPlayBanzouRunnable);
            }
            realPlayBanzouRunnable = new BanzouRunnable(url);
            mHandler.postDelayed(realPlayBanzouRunnable, 3500);
        } else {
            mTActivity.startCountdownAnimation();
            if (realPlayBanzouRunnable != null) {
                mHandler.removeCallbacks(realPlayBanzouRunnable);
            }
            realPlayBanzouRunnable = new BanzouRunnable(url);
            mHandler.postDelayed(realPlayBanzouRunnable, (long) (3500 - i));
        }
    }

    Runnable startAnimationRunnable = new Runnable() {
        @Override
        public void run() {
            mTActivity.startCountdownAnimation();
        }
    };

    /**
     * Delayed accompaniment start that keeps the URL captured when it was scheduled, so it plays
     * the file chosen at that moment. An empty URL only shows a toast.
     */
    private class BanzouRunnable implements Runnable {

        public String url;

        public BanzouRunnable(String url) {
            this.url = url;
        }

        @Override
        public void run() {
            if (!StringUtils.isEmpty(url)) {
                mTActivity.realBanzouAudio(StringUtils.getHttpFileName(url));
            } else {
                showToast("题目伴奏音为空");
            }
        }
    }

    /**
     * Length of the sung section in milliseconds, taken as end minus start (both in seconds) and
     * truncated to int. For example, start 1.5 and end 10.25 give 8.75 s, which becomes 8750. It
     * returns 0 when mAnswer is not a BaseSingAnswer.
     */
    public int getEndTime() {
        double i = 0;
        if (mAnswer instanceof BaseSingAnswer) {
            i = (StringUtils.parseDouble(((BaseSingAnswer) mAnswer).end) - StringUtils.parseDouble(((BaseSingAnswer) mAnswer).start));
        }
        return (int) (i * 1000);
    }


    public void startExamAndWaitUI() {
        ib_replay.setVisibility(View.GONE);
        iv_rotate.setVisibility(View.VISIBLE);
        tb_time_remaining.clearTimer();
    }

    /**
     * Returns the controls to the idle state after an exam pass: the spin is ended, the countdown
     * gets its finished text and ib_replay replaces the spinner.
     */
    public void endExamUI() {
        iv_music_icon.setVisibility(View.GONE);
        operatingAnim.end();
        setPlayTextStatus();
        iv_rotate.setVisibility(View.GONE);
        ib_replay.setVisibility(View.VISIBLE);
    }

    public void isClickedReplay(boolean isClickedReplay) {
        this.isClickedReplay = isClickedReplay;
    }

    /**
     * Drops pending steps, resets the controls through pauseUI, then calls the
     * doSomethingAfaterLeaveBySubClass hook last, so the hook sees the page already reset.
     */
    public void releaseHandler() {
        releaseRunnable();
        pauseUI();
        doSomethingAfaterLeaveBySubClass();
    }

    /**
     * Stops pending steps and the spin. Activity type 10 and performance types show the play
     * button in place of the spinner; every other type keeps the spinner visible. Both the
     * recycler-item and record states are reset at the end. The first type check reads mActivity
     * directly, so the method needs an attached activity.
     */
    public void pauseUI() {
        releaseRunnable();
        if (ib_replay == null)
            return;
        if (mActivity.getType() == 10) {
            ib_replay.setVisibility(View.VISIBLE);
            iv_rotate.setVisibility(View.GONE);
            ib_replay.setBackgroundResource(R.mipmap.image_new_play);
        } else if (mActivity != null && StringUtils.isPerformance(mActivity.getType())) {
            ib_replay.setVisibility(View.VISIBLE);
            iv_rotate.setVisibility(View.GONE);
            ib_replay.setBackgroundResource(R.mipmap.image_new_play);
        } else {
            ib_replay.setVisibility(View.GONE);
            iv_rotate.setVisibility(View.VISIBLE);
        }
        iv_music_icon.setVisibility(View.GONE);
        setPlayTextStatus();
        operatingAnim.cancel();
        operatingAnim.end();
        resetRecycleViewItemStatus();
        resetSubClassStatus();
    }

    public void performanceDoneUI() {
        ib_replay.setVisibility(View.VISIBLE);
        iv_rotate.setVisibility(View.GONE);
        iv_music_icon.setVisibility(View.GONE);
        setPlayTextStatus();
    }

    /**
     * Puts the page into its finished state whatever the activity type: play button visible, spin
     * stopped, and record and list-item states reset. setFl_bottomVisibility calls it for
     * questions that are already submitted.
     */
    public void singleDoneUI() {
        releaseRunnable();
        ib_replay.setVisibility(View.VISIBLE);
        iv_rotate.setVisibility(View.GONE);
        setPlayTextStatus();
        ib_replay.setBackgroundResource(R.mipmap.image_new_play);
        iv_music_icon.setVisibility(View.GONE);
        operatingAnim.cancel();
        operatingAnim.end();
        resetRecycleViewItemStatus();
        resetSubClassStatus();
    }

    /**
     * Unchecks the uploaded-recording button and refreshes the my-record label. It returns early
     * if the views are not bound yet.
     */
    public void recordAudioDoneUI() {
        if (rb_record == null)
            return;
        rb_record.setChecked(false);
        is_play_my_record = false;
        myRecordStatus();
    }

    /**
     * Reacts to a failed download only when the URL belongs to the current answer. For the listed
     * answer classes, either background_file or banzou_file counts; for a plain BaseSingAnswer
     * only background_file counts; any other answer is ignored. url must not be null because
     * equals is called on it.
     */
    public void downloadFailUI(String url) {
        boolean flag = true;
        if (mAnswer instanceof AccompanimentAnswer) {
            if ((url.equals(((AccompanimentAnswer) mAnswer).background_file) || url.equals(((AccompanimentAnswer) mAnswer).banzou_file))) {
                flag = true;
            } else {
                flag = false;
            }
        } else if (mAnswer instanceof CooperationAnswer) {
            if ((url.equals(((CooperationAnswer) mAnswer).background_file) || url.equals(((CooperationAnswer) mAnswer).banzou_file))) {
                flag = true;
            } else {
                flag = false;
            }
        } else if (mAnswer instanceof TheHighAnswer) {
            if ((url.equals(((TheHighAnswer) mAnswer).background_file) || url.equals(((TheHighAnswer) mAnswer).banzou_file))) {
                flag = true;
            } else {
                flag = false;
            }
        } else if (mAnswer instanceof DuoAnswer) {
            if ((url.equals(((DuoAnswer) mAnswer).background_file) || url.equals(((DuoAnswer) mAnswer).banzou_file))) {
                flag = true;
            } else {
                flag = false;
            }
        } else if (mAnswer instanceof SnippetAnswer) {
            if ((url.equals(((SnippetAnswer) mAnswer).background_file) || url.equals(((SnippetAnswer) mAnswer).banzou_file))) {
                flag = true;
            } else {
                flag = false;
            }
        } else if (mAnswer instanceof BaseSingAnswer) {
            if (url.equals(((BaseSingAnswer) mAnswer).background_file)) {
                flag = true;
            } else {
                flag = false;
            }
        } else {
            flag = false;
        }
        if (flag) {
            releaseRunnable();
            // A download the user cancelled on purpose sets the activity's cancelDownByHand flag.
            // The flag is consumed here with no message. Otherwise the countdown shows the
            // music_reload text, and the iv_music_icon click handler later checks for that exact
            // text before retrying.
            if (mTActivity.cancelDownByHand) {
                mTActivity.cancelDownByHand = false;
            } else {
                showToast("网络异常");
                tb_time_remaining.setStaticText(getString(R.string.music_reload));
                iv_music_icon.setVisibility(View.VISIBLE);
                iv_rotate.setVisibility(View.GONE);
                iv_music_icon.setImageResource(R.mipmap.image_main_music_reload);
            }

        }
    }

    public void startBitAnimation() {
        initTimeAndAnimation();

    }

    /**
     * Stops the activity's player and resets the list-item and record states. Unlike
     * resetSubClassStatus it has no null check on rb_record.
     */
    public void clickFinish() {
        mTActivity.realseMediaPlayer();
        resetRecycleViewItemStatus();
        rb_record.setChecked(false);
        is_play_my_record = false;
        myRecordStatus();
    }

    /**
     * Default reset of the uploaded-recording button and the my-record label. The null check lets
     * it run before initView has bound rb_record.
     */
    public void resetSubClassStatus() {
        if (rb_record == null)
            return;
        rb_record.setChecked(false);
        is_play_my_record = false;
        myRecordStatus();
    }

    /**
     * Default has no shared element to offer and returns null.
     */
    public ImageView getNewSharedElement(int position) {
        return null;
    }

    /**
     * Empty default called when the reload icon is tapped in STATE_BIT.
     */
    public void toBit() {

    }

    public void resetRecycleViewItemStatus() {

    }

    public void setFunctions(Functions mFunctions) {
        this.mFunctions = mFunctions;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * On API 21 and above, holds back the host activity's enter transition; both arguments are
     * ignored here.
     */
    public void rennter(int type, int enterType) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().postponeEnterTransition();
        }
    }

    /**
     * Takes the host as mActivity only if it is a BaseActivity, and registers this page with it
     * under index. index must therefore already be set, which newInstance does before the fragment
     * is attached.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            mActivity = (BaseActivity) context;
            mActivity.setFunctionsForFragment(this, index);
        }
    }

    /**
     * Needs a TestingActivity host because of the cast. It creates the two download presenters and
     * reads the PracticeBean stored under "data". Without login info it stops before sex and
     * initStr, so typeStr stays "" and the title shows no type wording.
     */
    @Override
    public void initData() {
        is_play_my_record = false;
        mTActivity = (TestingActivity) mActivity;
        iPracticeDownloadPresenter = new PracticeDownloadPresenterImpl(this);
        mIDownloadPersenter = new DownloadProgressPresenterImpl(this);
        practiceBean = (PracticeBean) getArguments().getParcelable("data");
        LoginInfo loginInfo = mActivity.getLoginInfo();
        if (loginInfo == null) {
            return;
        }
        sex = loginInfo.sex;
        initStr();
    }

    /**
     * Configures the fragment it is given rather than creating one: it stores the bean under
     * "data" and sets index. Both overloads use the same key, which initData reads back as a
     * PracticeBean.
     */
    public static BaseTestingFragment newInstance(BaseTestingFragment fragment, PracticeBean practiceBean, int index) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", practiceBean);
        fragment.setArguments(bundle);
        fragment.setIndex(index);
        return fragment;
    }

    public static BaseTestingFragment newInstance(BaseTestingFragment fragment, MaterialDetailBean practiceBean, int index) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", practiceBean);
        fragment.setArguments(bundle);
        fragment.setIndex(index);
        return fragment;
    }

    /**
     * Binds every shared view and builds the content through initContent. It then runs the setup
     * for the activity type: 1 practice, 2 simulation, 3, 5 and 1001 performance, 4 library; any
     * other type gets no type-specific setup. The bottom bar is configured only when
     * practiceBean.index is 0.
     */
    @Override
    public void initView() {
        tv_xiangguan = (TextView) rootView.findViewById(R.id.tv_xiangguan);
        sdv_practice_type = (TextView) rootView.findViewById(R.id.sdv_practice_type);
        ib_replay = (ImageButton) rootView.findViewById(R.id.ib_replay);
        ll_analysis = (LinearLayout) rootView.findViewById(R.id.ll_analysis);
        iv_arrow = (ImageView) rootView.findViewById(R.id.iv_arrow);
        ll_range = (LinearLayout) rootView.findViewById(R.id.ll_range);
        ll_test_jiexi = (LinearLayout) rootView.findViewById(R.id.ll_test_jiexi);
        ll_result = (LinearLayout) rootView.findViewById(R.id.ll_result);
        ll_toggle = (LinearLayout) rootView.findViewById(R.id.ll_toggle);
        tv_right_wrong = (TextView) rootView.findViewById(R.id.tv_right_wrong);
        tv_result = (TextView) rootView.findViewById(R.id.tv_result);
        iv_no_data_1 = (ImageView) rootView.findViewById(R.id.iv_no_data_1);
        tv_range = (TextView) rootView.findViewById(R.id.tv_range);
        iv_no_data = (ImageView) rootView.findViewById(R.id.iv_no_data);
        iv_music_icon = (ImageView) rootView.findViewById(R.id.iv_music_icon);
        image_my_record = (ImageView) rootView.findViewById(R.id.image_my_record);
        tv_my_record = (TextView) rootView.findViewById(R.id.tv_record_state);
        tv_analysis = (TextView) rootView.findViewById(R.id.tv_analysis);
        iv_high = (ImageView) rootView.findViewById(R.id.iv_high);
        ll_jp_exchange = (LinearLayout) rootView.findViewById(R.id.ll_jp_exchange);
        tv_jp_exchange = (TextView) rootView.findViewById(R.id.tv_jp_exchange);
        tb_time_remaining = (TimeButton) rootView.findViewById(R.id.tb_time_remaining);
        iv_rotate = (ImageView) rootView.findViewById(R.id.iv_rotate);
        tv_practice_type = (TextView) rootView.findViewById(R.id.tv_practice_type);
        fl_introduce = (FlowLayout) rootView.findViewById(R.id.fl_introduce);
        tv_index = (TextView) rootView.findViewById(R.id.tv_index);
        rl_record = (RelativeLayout) rootView.findViewById(R.id.rl_record);
        rb_record = (RadioButton) rootView.findViewById(R.id.rb_record);
        tv_no_record = (TextView) rootView.findViewById(R.id.tv_no_record);
        fl_record = (FrameLayout) rootView.findViewById(R.id.fl_record);
        fl_bottom = (FrameLayout) rootView.findViewById(R.id.fl_bottom);
        iv_audio_record = (ImageView) rootView.findViewById(R.id.iv_audio_record);
        fl_music_reupload = (FrameLayout) rootView.findViewById(R.id.fl_music_reupload);
        iv_start_exam = (Button) rootView.findViewById(R.id.iv_start_exam);
        voiceLine = (VoiceLineView) rootView.findViewById(R.id.voiceLine);
        v_bg = rootView.findViewById(R.id.v_bg);
        iv_animation = rootView.findViewById(R.id.iv_animation);
        tv_longclick = rootView.findViewById(R.id.tv_longclick);
        fl_music = rootView.findViewById(R.id.fl_music);
        fl_music_flow = rootView.findViewById(R.id.fl_music_flow);
        scrollView = rootView.findViewById(R.id.scrollView);
        rl_music = rootView.findViewById(R.id.rl_music);
        yinying = rootView.findViewById(R.id.yinying);
        ll_pingfen = rootView.findViewById(R.id.ll_pingfen);
        tv_pipeilv = rootView.findViewById(R.id.tv_pipeilv);
        tv_yindiao = rootView.findViewById(R.id.tv_yindiao);
        tv_koufen = rootView.findViewById(R.id.tv_koufen);
        grid_koufen = rootView.findViewById(R.id.grid_koufen);
        // initContent needs the bound views, mTActivity and mAnswer, and it creates operatingAnim,
        // so every countdown method depends on initView having run.
        initContent();
        int type = mActivity.getType();
        switch (type) {
            case 1:
                initPractice();
                break;
            case 2:
                initSimulation();
                break;
            case 3:
                initPerformance();
                break;
            case 4:
                initLibrary();
                break;
            case 5:
            case 1001:
                initPerformance();
                break;
        }
        if (practiceBean.index == 0) {
            setFl_bottomVisibility(mActivity.getType());
        }

    }

    /**
     * 练兵场
     */
    protected void initPractice() {
        // The practice page reuses the simulation setup, which is empty by default.
        initSimulation();

    }

    /**
     * 模拟考试
     */
    protected void initSimulation() {

    }

    /**
     * 资料库
     */
    protected void initLibrary() {
        // Shows the analysis header with its arrow and hides the result. Clicks on ll_toggle go to
        // onClick, which folds the analysis text in and out.
        ll_analysis.setVisibility(View.VISIBLE);
        iv_arrow.setVisibility(View.VISIBLE);
        ll_result.setVisibility(View.GONE);
        ll_toggle.setOnClickListener(this);
    }

    /**
     * 表演类
     */
    public void initPerformance() {
        // Fills in the review view: range, analysis text and the no-data placeholders. The
        // countdown shows a static play prompt with the play button visible. Sing and rhythm
        // questions get score and recording handling here; every other question is passed to
        // initPerformanceBySubClass.
        hideMyRecord();
        ll_analysis.setVisibility(View.VISIBLE);
        ll_range.setVisibility(View.VISIBLE);
        ll_test_jiexi.setVisibility(View.VISIBLE);
        ll_result.setVisibility(View.VISIBLE);
        if ("1".equals(practiceBean.knowledge_article)) {//文章
            iv_no_data.setVisibility(View.VISIBLE);
        } else {
            iv_no_data.setVisibility(View.GONE);
        }
        // The range placeholder is shown either for an article, or when answer_range is empty and
        // the question is not an article.
        if (StringUtils.isEmpty(practiceBean.answer_range) && !"1".equals(practiceBean.knowledge_article)) {
            iv_no_data.setVisibility(View.VISIBLE);
        }

        if (!StringUtils.isEmpty(practiceBean.answer_range)) {
            tv_range.setText(practiceBean.answer_range);
            tv_range.setVisibility(View.VISIBLE);
        } else {
            tv_range.setVisibility(View.GONE);
        }
        if (StringUtils.isEmpty(practiceBean.answer_parse)) {
            iv_no_data_1.setVisibility(View.VISIBLE);
        } else {
            tv_analysis.setText(practiceBean.answer_parse);
        }
        tb_time_remaining.setStaticText("点击播放");

        ib_replay.setBackgroundResource(R.mipmap.image_new_play);
        ib_replay.setVisibility(View.VISIBLE);
        iv_rotate.setVisibility(View.GONE);

        if (StringUtils.isSing(practiceBean, mTActivity.type) || StringUtils.isRhythm(practiceBean.question_type, practiceBean.stype)) {
            // collection 1 hides the analysis here and the score text further down; any other
            // value shows both.
            if (mTActivity.collection == 1) {
                ll_analysis.setVisibility(View.GONE);
            } else {
                ll_analysis.setVisibility(View.VISIBLE);
            }
            if (StringUtils.isSing(practiceBean, mTActivity.type)) {
                // The scoring panel needs both making_explain and upload_answer. making_explain is
                // parsed as JSON into a PracticeMarkBean, and its koufen list fills the grid or,
                // when empty, leaves a no-data label.
                if (!StringUtils.isEmpty(practiceBean.making_explain) && !StringUtils.isEmpty(practiceBean.upload_answer)) {
                    ll_pingfen.setVisibility(View.VISIBLE);
                    PracticeMarkBean bean = JsonUtils.deserialize(practiceBean.making_explain, PracticeMarkBean.class);
                    if (!StringUtils.isEmpty(bean.getPipei()))
                        tv_pipeilv.setText("匹配率：" + bean.getPipei());
                    if (!StringUtils.isEmpty(bean.getYindiao())) {
                        tv_yindiao.setText("所用音调：" + bean.getYindiao());
                        tv_yindiao.setVisibility(View.VISIBLE);
                    } else {
                        tv_yindiao.setVisibility(View.GONE);
                    }
                    if (bean.getKoufen() != null && bean.getKoufen().size() > 0) {
                        tv_koufen.setText("扣分部分");
                        MarkAdapter adapter = new MarkAdapter(bean.getKoufen(), getContext());
                        grid_koufen.setAdapter(adapter);
                    } else {
                        tv_koufen.setText("暂无数据");
                    }
                } else {
                    ll_pingfen.setVisibility(View.GONE);
                }

                if (StringUtils.isUrl(practiceBean.upload_answer)) {
                    rl_record.setVisibility(View.VISIBLE);
                    tv_no_record.setVisibility(View.GONE);
                    rb_record.setVisibility(View.VISIBLE);
                    String answer = practiceBean.upload_answer;
                    File file2 = new File(G.APP_MUSIC + File.separator + StringUtils.getHttpFileName(answer));
                    // When the uploaded recording is not yet stored locally, the row is disabled
                    // and currTag records the URL for the download. On API 23 and above without
                    // both storage permissions, the download waits for onRequestPermissionsResult
                    // with request code 1002.
                    if (!file2.exists()) {
                        rl_record.setEnabled(false);
                        currTag = new RecordTag(answer);
                        tv_no_record.setVisibility(View.VISIBLE);
                        rb_record.setVisibility(View.GONE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                                    ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1002);
                            } else {
                                downloadWithProgress(answer);
                            }
                        } else {
                            downloadWithProgress(answer);
                        }

                    }
                    // Tapping the row first stops the service's player. If rb_record is already
                    // checked, it just unchecks it. Otherwise, with no pitch detail the local file
                    // plays directly and the button is checked; with detail, PitchActivity opens
                    // with the file name and the detail JSON.
                    rl_record.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            mTActivity.mTestingService.releaseMediaPlayer();
                            if (rb_record.isChecked()) {
                                rb_record.setChecked(false);
                            } else {
                                if (StringUtils.isEmpty(practiceBean.detail)) {
                                    rb_record.setChecked(true);
                                    releaseRunnable();
                                    clearTimeAndAnimation();
                                    if (isClickedReplay) {
                                        setPlayTextStatus();
                                    }
                                    ib_replay.setVisibility(View.VISIBLE);
                                    iv_rotate.setVisibility(View.GONE);
                                    mTActivity.realRecordAudio(StringUtils.getHttpFileName(practiceBean.upload_answer));
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("fileName", StringUtils.getHttpFileName(practiceBean.upload_answer));
                                    bundle.putString("json", practiceBean.detail);
                                    toActivity(PitchActivity.class, bundle);
                                }
                            }
                        }
                    });
                } else {
                    rl_record.setVisibility(View.VISIBLE);
                    tv_no_record.setVisibility(View.VISIBLE);
                    rb_record.setVisibility(View.GONE);
                }
            }
            tv_right_wrong.setVisibility(View.GONE);
            if (mTActivity.collection == 1) {
                tv_result.setVisibility(View.GONE);
            } else {
                tv_result.setVisibility(View.VISIBLE);
            }

            if (!StringUtils.isEmpty(practiceBean.real_score)) {
                // real_score is parsed as a float and rounded for display; for example "87.6"
                // shows as 88. Without a score, accuracy is shown as a percentage instead.
                float score = Float.parseFloat(practiceBean.real_score);
                tv_result.setText(Math.round(score) + "分");
            } else {
                tv_result.setText("正确率:  " + practiceBean.accuracy + "%");
            }
        } else {
            initPerformanceBySubClass();
        }
    }

    protected abstract int getPracticeTypeConstants();

    protected abstract void initPerformanceBySubClass();

    /**
     * For request code 1002 the download of currTag's URL is started whatever grantResults
     * contains.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permission, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permission, grantResults);
        if (requestCode == 1002) {
            downloadWithProgress(currTag.url);
        }
    }

    /**
     * ll_toggle turns the arrow and fades iv_no_data_1 over 500 ms. When expanding, the end of the
     * fade shows either the analysis text or the placeholder, depending on whether answer_parse is
     * empty. iv_start_exam goes to the activity's multi-pause path only when custom_select is "1"
     * and select holds a value other than "-1"; otherwise it starts the exam.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_toggle:
                if (rotationFlag) {
                    ObjectAnimator animator = ObjectAnimator.ofFloat(iv_arrow, "rotation", 0, 180).setDuration(200);
                    animator.start();
                    rotationFlag = false;
                    ObjectAnimator animator2 = ObjectAnimator.ofFloat(iv_no_data_1, "alpha", 0, 1).setDuration(500);
                    animator2.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (StringUtils.isEmpty(practiceBean.answer_parse)) {
                                iv_no_data_1.setVisibility(View.VISIBLE);
                                tv_analysis.setVisibility(View.GONE);
                            } else {
                                tv_analysis.setVisibility(View.VISIBLE);
                                tv_analysis.setText(practiceBean.answer_parse);
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                    animator2.start();
                } else {
                    ObjectAnimator animator = ObjectAnimator.ofFloat(iv_arrow, "rotation", -180, 0).setDuration(200);
                    animator.start();
                    rotationFlag = true;
                    ObjectAnimator animator2 = ObjectAnimator.ofFloat(iv_no_data_1, "alpha", 1, 0).setDuration(500);
                    animator2.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            iv_no_data_1.setVisibility(View.GONE);
                            tv_analysis.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                    animator2.start();
                }
                break;
            case R.id.iv_start_exam:
                if (!StringUtils.isEmpty(practiceBean.custom_select) && "1".equals(practiceBean.custom_select) &&
                        !StringUtils.isEmpty(practiceBean.select) && !"-1".equals(practiceBean.select)) {
                    mTActivity.showMultiplePause();
                } else {
                    mTActivity.startExam();
                }
                break;
            case R.id.fl_music_reupload:
                mTActivity.reupload();
                break;

        }
    }

    /**
     * Wires all click, scroll and timer listeners. It must run after initView, because it reads
     * the bound views and practiceBean.
     */
    @Override
    public void initEvent() {
        iv_start_exam.setOnClickListener(this);
        fl_music_reupload.setOnClickListener(this);
        // Keeps the music area pinned: once scrollY passes fl_music's top, rl_music moves into
        // fl_music_flow and yinying is shown; scrolling back above it moves rl_music home. For
        // example, with fl_music at y 400, scrollY 450 pins it and scrollY 300 returns it. The
        // parent checks stop the view from being added twice, which addView rejects for a view
        // that already has a parent.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //如果音乐区域可见
                if (fl_music.getVisibility() == View.VISIBLE) {
                    //如果滚动距离超过音乐区域的上面
                    if (scrollY > fl_music.getY()) {
                        //如果音乐区域不在顶部悬浮布局中
                        if (rl_music.getParent() != fl_music_flow) {
                            //把音乐区域移动到顶部悬浮布局
                            fl_music.removeView(rl_music);
                            fl_music_flow.addView(rl_music);
                            if (yinying != null)
                                yinying.setVisibility(View.VISIBLE);
                        }
                    } else {//如果滚动距离没有超过音乐上面
                        //如果音乐区域不在原来的布局中
                        if (rl_music.getParent() != fl_music) {
                            //把音乐区域移回原来的布局
                            fl_music_flow.removeView(rl_music);
                            fl_music.addView(rl_music);
                            if (yinying != null)
                                yinying.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
        tb_time_remaining.setTimeCallback(this);

        // The tap is allowed when local_wave_path is set, or when select is non-empty and not
        // "-1"; && binds tighter than ||. Any playing audio and pending activity messages are
        // stopped first. A playing recording is then only marked stopped, while a stopped one
        // resets the countdown and plays each non-empty source in turn, local_wave_path then
        // select.
        image_my_record.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (!StringUtils.isEmpty(practiceBean.local_wave_path) || !StringUtils.isEmpty(practiceBean.select) && !practiceBean.select.equals("-1")) {
                    mTActivity.mTestingService.releaseMediaPlayer();
                    mTActivity.removeCallbacksAndMessages();
                    if (is_play_my_record) { //正在播放
                        is_play_my_record = false;
                        tv_my_record.setText("播放录音");
                    } else {
                        is_play_my_record = true;
                        tv_my_record.setText("正在播放");
                        releaseRunnable();
                        setPlayTextStatus();
                        clearTimeAndAnimation();
                        ib_replay.setVisibility(View.VISIBLE);
                        iv_rotate.setVisibility(View.GONE);
                        mTActivity.collectionErrorClickRecord();
                        if (!StringUtils.isEmpty(practiceBean.local_wave_path)) {
                            mTActivity.setSpeakerphoneOn(true);
                            mTActivity.realRecordAudioInPath(practiceBean.local_wave_path);
                        }
                        if (!StringUtils.isEmpty(practiceBean.select) && !practiceBean.select.equals("-1")) {
                            mTActivity.setSpeakerphoneOn(true);
                            mTActivity.realRecordAudioInPath(practiceBean.select);
                        }
                    }
                }
            }
        });
        // Taps on the countdown text are forwarded to iv_music_icon, so both act as the retry
        // control.
        tb_time_remaining.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_music_icon.performClick();
            }
        });
        // Retries a failed download, but only when the countdown still shows the music_reload text
        // that downloadFailUI set. Any other text just hides the icon. The activity's state
        // decides what is retried: background for STATE_SINGLE_BG, STATE_FISRT and
        // STATE_CLICK_PERFORMANCE_REPLAY, accompaniment for STATE_BANZOU, or toBit for STATE_BIT.
        // The activity's tag for the URL is removed before each retry.
        iv_music_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_music_icon.setVisibility(View.GONE);
                if (tb_time_remaining.getText() == null || tb_time_remaining.getText().toString() == null || !tb_time_remaining.getText().toString().equals(getString(R.string.music_reload))) {
                    return;
                }
                iv_rotate.setVisibility(View.VISIBLE);
                // 重新下载背景音乐
                if (mTActivity.currState == TestingActivity.STATE_SINGLE_BG || mTActivity.currState == TestingActivity.STATE_FISRT) {
                    mTActivity.removeTags(((BaseSingAnswer) mAnswer).background_file);
                    checkIfBackGroundFileExist();
                    return;
                }
                // 重新下载伴奏
                if (mTActivity.currState == TestingActivity.STATE_BANZOU) {
                    String url;
                    if (StringUtils.isEmpty(getBanzouUrl())) {
                        url = getDownloadUrl();
                    } else {
                        url = getBanzouUrl();
                    }
                    mTActivity.removeTags(url);
                    checkIfBanzouFileExist();
                    return;
                }
                if (mTActivity.currState == TestingActivity.STATE_BIT) {
                    toBit();
                    return;
                }
                // 重新下载背景音乐
                if (mTActivity.currState == TestingActivity.STATE_CLICK_PERFORMANCE_REPLAY) {
                    mTActivity.removeTags(((BaseSingAnswer) mAnswer).background_file);
                    checkIfBackGroundFileExist();
                }
            }
        });

        // Replays the question from the start. In game mode or types 8 and 9, sing and rhythm
        // questions first clear select to "-1" and gray out submit, so the earlier answer is
        // discarded. All playback and record states are then reset. Type 10 counts the event and
        // either switches to replay state (when practiceBean.type is 3) or starts the first pass;
        // other types switch to replay state.
        ib_replay.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if ((mTActivity.isGame) == 1 || mTActivity.type == 8 || mTActivity.type == 9) {
                    if (StringUtils.isSing(practiceBean, mTActivity.type)) {
                        practiceBean.select = "-1";
                        mTActivity.gameSetSubmitGray();
                    }
                    if (StringUtils.isRhythm(practiceBean.question_type, practiceBean.stype)) {
                        practiceBean.select = "-1";
                        mTActivity.gameSetSubmitGray();
                    }
                }
                iv_rotate.setVisibility(View.VISIBLE);
                isClickedReplay = true;
                ib_replay.setVisibility(View.GONE);
                mTActivity.removeCallbacksAndMessages();
                mTActivity.realseMediaPlayer();
                resetRecycleViewItemStatus();
                rb_record.setChecked(false);
                is_play_my_record = false;
                myRecordStatus();
                if (mTActivity.type == 10) {
                    CommonUtils.getCountByUmeng(getContext(), UMengType.GOTO_EBOOK_MUSIC);
                    if (3 == StringUtils.parseInt(practiceBean.type)) {
                        mTActivity.setCurrStateReplay();
                    } else {
                        mTActivity.firstPassAudio();
                    }
                } else {
                    mTActivity.setCurrStateReplay();
                }
            }
        });

        tv_xiangguan.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
            }
        });

        iv_high.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tag of "1" on iv_high opens the preview of both sheets; any other tag reloads
                // the image for the current notation.
                if (iv_high.getTag() != null && iv_high.getTag().toString().equals("1")) {
                    jpOrWxPreview();
                } else {
                    if (currentXP == WX) {
                        ImageLoaderUtils.displayWxJpByGlide(mActivity, mAnswer.wx_music_pic, iv_high, R.mipmap.image_loading_new, R.mipmap.image_practice_reload);
                    } else if (currentXP == JP) {
                        ImageLoaderUtils.displayWxJpByGlide(mActivity, mAnswer.jp_music_pic, iv_high, R.mipmap.image_loading_new, R.mipmap.image_practice_reload);
                    }
                }
            }
        });

        if (ll_jp_exchange != null) {
            // 切换五线谱和简谱
            ll_jp_exchange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The notation label is set from currentXP before the swap, and the new image
                    // is loaded as the 2000 ms fade from transparent begins. After switching from
                    // WX to JP, the label therefore reads exchange_wx.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(iv_high, "alpha", 0, 1).setDuration(2000);
                    if (currentXP == WX) {
                        tv_jp_exchange.setText(R.string.exchange_wx);
                    } else if (currentXP == JP) {
                        tv_jp_exchange.setText(R.string.exchange_jp);
                    }
                    animator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            if (currentXP == WX) {
                                ImageLoaderUtils.displayWxJpByGlide(mActivity, mAnswer.jp_music_pic, iv_high, R.mipmap.image_loading_new, R.mipmap.image_practice_reload);
                                currentXP = JP;
                            } else if (currentXP == JP) {
                                currentXP = WX;
                                ImageLoaderUtils.displayWxJpByGlide(mActivity, mAnswer.wx_music_pic, iv_high, R.mipmap.image_loading_new, R.mipmap.image_practice_reload);
                            }
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {

                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                    animator.start();
                }
            });
        }
    }

    /**
     * 简谱、五线谱预览
     */
    private void jpOrWxPreview() {
        ArrayList<String> list = new ArrayList<>();
        if (currentXP == WX) {
            if (!StringUtils.isEmpty(mAnswer.wx_music_pic)) {
                list.add(mAnswer.wx_music_pic);
            }
            if (!StringUtils.isEmpty(mAnswer.jp_music_pic)) {
                list.add(mAnswer.jp_music_pic);
            }
        } else if (currentXP == JP) {
            if (!StringUtils.isEmpty(mAnswer.jp_music_pic)) {
                list.add(mAnswer.jp_music_pic);
            }
            if (!StringUtils.isEmpty(mAnswer.wx_music_pic)) {
                list.add(mAnswer.wx_music_pic);
            }
        }
        showPreviewDialog(iv_high, list, 0);
    }

    /**
     * Sets the subject badge from stype: for music under type 10 the badge names the sub-type from
     * practiceBean.type 1 to 3, other music pages get a plain music badge, and paint gets its own
     * badge. The title is "index+1.name" for type 10; otherwise it is typeStr plus the
     * per-question score when the score is non-zero.
     */
    private void initContent() {
        switch (practiceBean.stype) {
            case 1:
                if (mTActivity.type == 10) {
                    sdv_practice_type.setBackgroundResource(R.drawable.border_ebook_green);
                    sdv_practice_type.setTextColor(getResources().getColor(R.color.test_item_option_bg));
                    int types = StringUtils.parseInt(practiceBean.type);
                    switch (types) {
                        case 1:
                            sdv_practice_type.setText("演唱");
                            break;
                        case 2:
                            sdv_practice_type.setText("演奏");
                            break;
                        case 3:
                            sdv_practice_type.setText("欣赏");
                            break;
                    }
                } else {
                    sdv_practice_type.setBackgroundResource(R.drawable.test_round_music_blue);
                    sdv_practice_type.setTextColor(getResources().getColor(R.color.white));
                    sdv_practice_type.setText("音乐");
                }
                break;
            case 2:
                sdv_practice_type.setBackgroundResource(R.drawable.test_round_art_orange);
                sdv_practice_type.setTextColor(getResources().getColor(R.color.white));
                sdv_practice_type.setText("美术");
                break;
        }
        tb_time_remaining.setTimebefore("剩余");
        tb_time_remaining.setTimeafter("s");

        operatingAnim = ObjectAnimator.ofFloat(iv_rotate, "rotation", 0.0f, 359.0f);
        if (mTActivity.type == 10) {
            tv_practice_type.setText((getIndex() + 1) + "." + practiceBean.name);
        } else {
            // set_score wins; when it is 0, question_score is parsed instead. For example,
            // set_score 0 and question_score "5" give typeStr followed by a per-question 5-point
            // note, while both 0 leave typeStr alone.
            int score = practiceBean.set_score;
            if (score == 0) {
                score = StringUtils.parseInt(practiceBean.question_score);
            }
            if (score == 0) {
                tv_practice_type.setText(typeStr);
            } else {
                tv_practice_type.setText(typeStr + "(每小题" + score + "分)");
            }
        }

        if (mTActivity.getType() == 4) {
            ll_test_jiexi.setVisibility(View.VISIBLE);
        }

        //游戏状态隐藏题号
        if (mTActivity.isGame == 0) {
            String str = (getIndex() + 1) + ".";
            tv_index.setText(str);
        } else {
            tv_index.setVisibility(View.GONE);
        }
        // setContent and setWXJP both read practiceBean and mAnswer, and myRecordStatus needs
        // image_my_record, so this order assumes all of them are set.
        setContent();
        setWXJP();

        if (image_my_record != null) {
            myRecordStatus();
        }
    }

    /**
     * Shows the notation switch only when both the jp and wx pictures exist. iv_high is then fixed
     * at 140 by 110 dp and loads the wx picture if present, else the jp picture. With neither,
     * iv_high keeps the loading image and its visibility is not changed.
     */
    public void setWXJP() {
        if (!StringUtils.isEmpty(mAnswer.jp_music_pic) && !StringUtils.isEmpty(mAnswer.wx_music_pic)) {
            if (ll_jp_exchange != null) {
                ll_jp_exchange.setVisibility(View.VISIBLE);
            }
        } else {
            if (ll_jp_exchange != null) {
                ll_jp_exchange.setVisibility(View.GONE);
            }
        }
        tv_jp_exchange.setText(R.string.exchange_jp);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(DisplayUtil.dp2px(getContext(), 140), DisplayUtil.dp2px(getContext(), 110));
        linearParams.gravity = Gravity.CENTER_HORIZONTAL;
        iv_high.setLayoutParams(linearParams);
        iv_high.setImageResource(R.mipmap.image_loading_new);
        if (!StringUtils.isEmpty(mAnswer.wx_music_pic)) {
            iv_high.setVisibility(View.VISIBLE);
            ImageLoaderUtils.displayWxJpByGlide(mActivity, mAnswer.wx_music_pic, iv_high, R.mipmap.image_loading_new, R.mipmap.image_practice_reload);
        } else if (!StringUtils.isEmpty(mAnswer.jp_music_pic)) {
            iv_high.setVisibility(View.VISIBLE);
            ImageLoaderUtils.displayWxJpByGlide(mActivity, mAnswer.jp_music_pic, iv_high, R.mipmap.image_loading_new, R.mipmap.image_practice_reload);
        }
        // Gives iv_high the same transition name, "image0", that setContent gives content images,
        // for the preview's shared-element transitions.
        ViewCompat.setTransitionName(iv_high, "image" + 0);
    }

    /**
     * Rebuilds fl_introduce from the pieces of the content string. Text pieces become TextViews,
     * image pieces become FilterViews whose URLs are collected, and video pieces become tappable
     * frames that open VideoActivity. When instrument_type_name is set, only the first text piece
     * is added, prefixed with that name in green; later text pieces are not added. Paint fill-in
     * questions have their '#' marks turned into brackets.
     */
    public void setContent() {
        final ArrayList<String> downloadUrls = new ArrayList<>();
        ArrayList<DescriptionBean> descriptionBeanList = analysisContent();
        LayoutInflater mInflater = LayoutInflater.from(mActivity);

        fl_introduce.removeAllViews();
        boolean isFirst = true;
        for (int i = 0; i < descriptionBeanList.size(); i++) {
            //0:文字 1:图片 2:视频
            switch (descriptionBeanList.get(i).type) {
                case 0:
                    if (!StringUtils.isEmpty(practiceBean.instrument_type_name)) {
                        if (isFirst) {
                            String prefix = practiceBean.instrument_type_name;
                            SpannableString ss = new SpannableString(prefix + descriptionBeanList.get(i).content);
                            ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.green));
                            ss.setSpan(span, 0, prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            TextView textView = (TextView) mInflater.inflate(R.layout.practice_description_tv, fl_introduce, false);
                            if (mTActivity.type == 10) {
                                textView.setTextColor(getResources().getColor(R.color.black_text));
                            }
                            textView.setText(ss);
                            fl_introduce.addView(textView);
                            isFirst = false;
                        }
                    } else {
                        TextView textView = (TextView) mInflater.inflate(R.layout.practice_description_tv, fl_introduce, false);
                        if (mTActivity.type == 10) {
                            textView.setTextColor(getResources().getColor(R.color.black_text));
                        }
                        String content = descriptionBeanList.get(i).content;
                        if (StringUtils.isPaintFillIn(practiceBean)) {
                            content = setPaintFillInQName(content);
                        }
                        textView.setText(content);
                        fl_introduce.addView(textView);
                    }
                    break;
                case 1:
                    final FilterView imageView = (FilterView) mInflater.inflate(R.layout.practice_description_iv, fl_introduce, false);
                    // Each image starts with tag "0". A click previews only when the tag reads
                    // "1"; otherwise it reloads the image from its URL.
                    imageView.setTag("0");
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    fl_introduce.addView(imageView);
                    final String url = descriptionBeanList.get(i).content;
                    downloadUrls.add(url);

                    ImageLoaderUtils.displayPHeaderByGlide(mActivity, url, imageView);

                    ViewCompat.setTransitionName(imageView, "image" + 0);

                    // downloadUrls is shared by every image click, so any image opens the preview
                    // of all content images at position 0. For paint questions (stype 2), an http
                    // upload_answer not yet in the list is appended first.
                    imageView.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            if (imageView.getTag() != null && imageView.getTag().toString().equals("1")) {
                                if (practiceBean.stype == 2) {
                                    if (!downloadUrls.contains(practiceBean.upload_answer) && !StringUtils.isEmpty(practiceBean.upload_answer) && practiceBean.upload_answer.startsWith("http")) {
                                        downloadUrls.add(practiceBean.upload_answer);
                                    }
                                }
                                showPreviewDialog(imageView, downloadUrls, 0);
                            } else {
                                ImageLoaderUtils.displayPHeaderByGlide(mActivity, url, imageView);
                            }
                        }
                    });
                    break;
                case 2:
                    final String url_video = descriptionBeanList.get(i).content;
                    final FrameLayout layout = (FrameLayout) mInflater.inflate(R.layout.practice_description_vd, fl_introduce, false);
                    layout.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            Intent intent = new Intent(getContext(), VideoActivity.class);
                            intent.putExtra("image_url", "");
                            intent.putExtra("video_url", url_video);
                            getContext().startActivity(intent);
                        }
                    });
                    fl_introduce.addView(layout);
                    break;
            }
        }
    }

    /**
     * Replaces '#' marks in pairs with full-width brackets, opening on even counts and closing on
     * odd ones. For example "a#b#c#d#" becomes "a（b）c（d）". A single unmatched '#' becomes an
     * opening bracket.
     */
    private String setPaintFillInQName(String content) {
        char[] strChars = content.toCharArray();
        int j = 0;
        for (int k = 0; k < strChars.length; k++) {
            if (String.valueOf(strChars[k]).equals("#")) {
                if (j % 2 == 0) {
                    strChars[k] = '（';
                } else {
                    strChars[k] = '）';
                }
                j++;
            }
        }
        content = new String(strChars);
        return content;
    }

    /**
     * Returns the image URLs from the content, in the order they appear.
     */
    public ArrayList<String> getPaintOptionImage() {
        ArrayList<String> downloadUrls = new ArrayList<>();
        ArrayList<DescriptionBean> descriptionBeanList = analysisContent();
        for (int i = 0; i < descriptionBeanList.size(); i++) {
            //0:文字 1:图片 2:视频
            if (descriptionBeanList.get(i).type == 1) {
                final String url = descriptionBeanList.get(i).content;
                downloadUrls.add(url);
            }
        }
        return downloadUrls;
    }

    /**
     * 分析内容
     */
    private ArrayList<DescriptionBean> analysisContent() {
        String contentStr = practiceBean.content;
        //0:文字 1:图片 2:视频
        String regEx = "(<img>|<video>)(http|ftp|https):\\/\\/[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@?^=%&amp;:/~\\+#]*[\\w\\-\\@?^=%&amp;/~\\+#])?(</img>|</video>)";
        String regExVideo = "<video>(http|ftp|https):\\/\\/[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@?^=%&amp;:/~\\+#]*[\\w\\-\\@?^=%&amp;/~\\+#])?</video>";
        String regExImage = "<img>(http|ftp|https):\\/\\/[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@?^=%&amp;:/~\\+#]*[\\w\\-\\@?^=%&amp;/~\\+#])?</img>";
        String regExTrue = "(http|ftp|https):\\/\\/[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@?^=%&amp;:/~\\+#]*[\\w\\-\\@?^=%&amp;/~\\+#])?";
        Pattern p = Pattern.compile(regEx);
        Matcher matcher = p.matcher(contentStr);
        ArrayList<DescriptionBean> descriptionBeanList = new ArrayList<>();
        int lastNum = 0;
        while (matcher.find()) {
            String str1 = contentStr.substring(lastNum, matcher.start());
            // For example, "See <img>URL</img> then" yields text "See ", image URL, then text "
            // then".
            if (!StringUtils.isEmpty(str1)) {
                descriptionBeanList.add(new DescriptionBean(0, str1));
            }
            lastNum = matcher.end();
            String tempStr = matcher.group();
            Pattern pImage = Pattern.compile(regExImage);
            Matcher matcherImage = pImage.matcher(tempStr);
            if (matcherImage.find()) {
                tempStr = matcherImage.group();
                Pattern pImageTrue = Pattern.compile(regExTrue);
                Matcher matcherImageTrue = pImageTrue.matcher(tempStr);
                if (matcherImageTrue.find()) {
                    tempStr = matcherImageTrue.group();
                    descriptionBeanList.add(new DescriptionBean(1, tempStr));
                }
            }
            Pattern pVideo = Pattern.compile(regExVideo);
            Matcher matcherVideo = pVideo.matcher(tempStr);
            if (matcherVideo.find()) {
                tempStr = matcherVideo.group();
                Pattern pVideoTrue = Pattern.compile(regExTrue);
                Matcher matcherVideoTrue = pVideoTrue.matcher(tempStr);
                if (matcherVideoTrue.find()) {
                    tempStr = matcherVideoTrue.group();
                    descriptionBeanList.add(new DescriptionBean(2, tempStr));
                }
            }
        }
        if (lastNum < contentStr.length()) {
            String str1 = contentStr.substring(lastNum, contentStr.length());
            descriptionBeanList.add(new DescriptionBean(0, str1));
        }
        if (descriptionBeanList.size() == 0) {
            descriptionBeanList.add(new DescriptionBean(0, contentStr));
        }
        return descriptionBeanList;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public Answer getAnswer() {
        return mAnswer;
    }

    /**
     * Starts the countdown only for the first question (index 0), only on its first entry, only
     * outside performance types, and only once the "isfirstpractice" preference has been stored as
     * false. The preference's default of true keeps it off until then.
     */
    public void firstEnterUI(int type) {
        boolean isFirstPractice = BaseApplication.getPreferences().getBoolean("isfirstpractice", true);
        if (index == 0 && isFisrtEnter && !StringUtils.isPerformance(type) && !isFirstPractice) {
            initTimeAndAnimation();
            isFisrtEnter = false;
        }
    }

    /**
     * Removes the three posted steps: the post-countdown callback, the delayed countdown start and
     * the delayed accompaniment start. Most stop, pause and retry paths call this first, so no
     * stale step fires after the stage changes.
     */
    protected void releaseRunnable() {
        mHandler.removeCallbacks(waitFiveRunnable);
        mHandler.removeCallbacks(startAnimationRunnable);
        mHandler.removeCallbacks(realPlayBanzouRunnable);
    }

    /**
     * Empty hook; releaseHandler calls it after the page has been reset.
     */
    protected void doSomethingAfaterLeaveBySubClass() {

    }

    /**
     * For type 11 with a submitted question, it applies this page's stored SubmitEvent again, so
     * the result view is rebuilt after returning to the page.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mTActivity.type == 11 && practiceBean.isSubmit == 1) {
            subscribeSubmitEvent(mTActivity.getSubmitEvent().get(index));
        }
        isPaused = false;
        isStoped = false;
    }

    /**
     * In game mode the activity's service is bound each time the page starts.
     */
    @Override
    public void onStart() {
        super.onStart();
        Log.d("BaseFragment", TAG + "-onStart");
        if (mTActivity.isGame == 1) {
            mTActivity.bindServiceConnection();
        }
    }

    /**
     * Marks the page paused and drops posted steps. An open preview is dismissed with state loss
     * allowed, because onPause can run after state has been saved; this is skipped while the
     * activity is finishing.
     */
    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
        releaseRunnable();
        if (mDialogPreviewFragment != null && mDialogPreviewFragment.isVisible()) {
            if (mTActivity != null && !mTActivity.isFinishing()) {
                mDialogPreviewFragment.dismissAllowingStateLoss();
            }
        }
    }

    /**
     * Downloads are cancelled before reclaimMemory clears the fields. After that, methods that
     * touch the cleared views or practiceBean must not be called.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelTags();
        reclaimMemory();
    }

    /**
     * Resets the countdown text, ends the spin and drops posted steps, then marks the page
     * stopped.
     */
    @Override
    public void onStop() {
        super.onStop();
        stopMusicAndAnimator();
        isStoped = true;
    }

    /**
     * Cancels every tag in urlRequests. Each cancel callback removes the partly written file
     * through deleteDownloadedFile, and the list is emptied afterwards.
     */
    private void cancelTags() {
        int size = urlRequests.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                iPracticeDownloadPresenter.cancleTag(new OkHttpNetCenter.OnTagCalcelListener() {
                    @Override
                    public void onTagCalcel(Object tag) {
                        deleteDownloadedFile((BaseTag) tag);
                    }
                }, urlRequests.get(i));
            }
        }
        urlRequests.clear();
    }

    /**
     * Removes only the first tag whose URL equals the given tag's URL, then stops.
     */
    public void removeTags(BaseTag tag) {
        int size = urlRequests.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                if (urlRequests.get(i).url.equals(tag.url)) {
                    urlRequests.remove(i);
                    return;
                }
            }
        }
    }

    @Override
    public void downloadMp3Callback(String url, Object tag) {
    }

    protected void stopMusicAndAnimator() {
        setPlayTextStatus();
        operatingAnim.end();
        releaseRunnable();
    }

    /**
     * Deletes the local copy only when the tag was not marked downloaded, so finished files are
     * kept.
     */
    private void deleteDownloadedFile(BaseTag tag) {
        if (!tag.isDownloaded) {
            File f2 = new File(G.APP_MUSIC + File.separator + StringUtils.getHttpFileName(tag.url));
            if (f2.exists()) {
                f2.delete();
            }
        }
    }

    @Override
    public void downloadMp3ErrorCallback(Object tag) {
    }

    /**
     * When the reported file name exists in the G.APP_MUSIC path, it is kept in fileName, and
     * backgroundLoaded is set when the URL is the answer's background_file. Otherwise a name is
     * taken from the URL and written back into the bean. this.downloadBean and the parameter are
     * the same object, so both writes change one bean.
     */
    @Override
    public void loadMp3Callback(DownloadBean downloadBean, String url) {

        this.downloadBean = downloadBean;
        if (!StringUtils.isEmpty(downloadBean.fileName) && new File(G.APP_MUSIC + File.separator + downloadBean.fileName).exists()) {
            fileName = downloadBean.fileName;
            if (url.equals(((BaseSingAnswer) mAnswer).background_file)) {
                backgroundLoaded = true;
            }
        } else {
            fileName = StringUtils.getHttpFileName(downloadBean.url);
            this.downloadBean.fileName = fileName;
            downloadBean.fileName = fileName;
        }
    }

    protected abstract String getBanzouUrl();

    protected abstract String getDownloadUrl();

    protected abstract void generateDownloadBean(String url);

    /**
     * currTag is added to urlRequests before the download starts, so cancelTags can cancel it even
     * mid-transfer. The URL argument is what gets fetched, while currTag is the tag passed back to
     * the progress and finish callbacks.
     */
    protected void downloadWithProgress(String url) {
        urlRequests.add(currTag);
        mIDownloadPersenter.downloadWithTag(url, new UIProgressListener() {

            @Override
            public void onUIProgress(long current, long total, boolean isFinshed, Object tag) {
                updateMusicOptionList(current, total, isFinshed, tag);
            }

            @Override
            public void onFailed(Object tag) {

            }
        }, currTag);
    }

    /**
     * Shows progress as a whole percent only for the tag of this page's upload_answer. For
     * example, 512 of 2048 bytes shows 25%.
     */
    public void updateMusicOptionList(long current, long total, boolean isFinished, Object tag) {
        if (tag instanceof RecordTag) {
            RecordTag recordTag = ((RecordTag) tag);
            if (practiceBean != null && !StringUtils.isEmpty(practiceBean.upload_answer)) {
                if (recordTag.url.equals(practiceBean.upload_answer)) {
                    tv_no_record.setVisibility(View.VISIBLE);
                    tv_no_record.setText((int) (current * 100.0f / total) + "%");
                }
            }
        }
    }

    /**
     * Once the uploaded recording is fully downloaded, the row is enabled again and the play
     * button replaces the progress text.
     */
    @Override
    public void downlaodWithProgressCallback(Object tag) {
        if (tag instanceof RecordTag) {
            RecordTag recordTag = ((RecordTag) tag);
            if (practiceBean != null && !StringUtils.isEmpty(practiceBean.upload_answer)) {
                if (recordTag.url.equals(practiceBean.upload_answer)) {
                    rl_record.setEnabled(true);
                    tv_no_record.setVisibility(View.GONE);
                    rb_record.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * A failed recording download disables the row and shows a failure text. The partial file is
     * deleted whenever the tag is a RecordTag, even if it is not this page's answer.
     */
    @Override
    public void downlaodWithProgressError(Object tag) {
        if (tag instanceof RecordTag) {
            RecordTag recordTag = ((RecordTag) tag);
            if (practiceBean != null && !StringUtils.isEmpty(practiceBean.upload_answer)) {
                if (recordTag.url.equals(practiceBean.upload_answer)) {
                    rl_record.setEnabled(false);
                    tv_no_record.setVisibility(View.VISIBLE);
                    rb_record.setVisibility(View.GONE);
                    tv_no_record.setText("下载失败");
                }
            }
            deleteDownloadedFile(recordTag);
        }
    }

    @Override
    public void timeStart() {
    }

    @Override
    public void timeGo(long millisUntilFinished) {

    }

    /**
     * Once the countdown ends, the timer is cleared and 500 ms later the activity is told it may
     * be paused again.
     */
    @Override
    public void timeEnd() {
        tb_time_remaining.clearTimer();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((TestingActivity) mActivity).canPause(true);
            }
        }, 500);
    }

    public void resetLineMap() {
    }

    /**
     * The my-record control is shown only for sing questions outside performance types. It offers
     * playback when local_wave_path is set, or when select is non-empty and not "-1"; otherwise it
     * asks the user to answer first.
     */
    public void myRecordStatus() {
        if (practiceBean != null && image_my_record != null) {
            if (StringUtils.isSing(practiceBean, mTActivity.type) && !StringUtils.isPerformance(mTActivity.getType())) {
                image_my_record.setVisibility(View.VISIBLE);
                tv_my_record.setVisibility(View.VISIBLE);
                if (StringUtils.isEmpty(practiceBean.local_wave_path)) {
                    if (!StringUtils.isEmpty(practiceBean.select) && !practiceBean.select.equals("-1")) {
                        image_my_record.setBackgroundResource(R.drawable.selector_test_play_record);
                        tv_my_record.setText("播放录音");
                    } else {
                        image_my_record.setBackgroundResource(R.drawable.selector_test_no_record);
                        tv_my_record.setText("请先答题");
                    }
                } else {
                    image_my_record.setBackgroundResource(R.drawable.selector_test_play_record);
                    tv_my_record.setText("播放录音");
                }
            } else {
                image_my_record.setVisibility(View.GONE);
                tv_my_record.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Applies a submit result only when its index matches this page. A score of 100 on a
     * single-answer question shows a green correct mark; any other score shows an orange wrong
     * mark with the result. Other questions show the score as an accuracy percent. For types 4 and
     * 11, a sing question's recording row then plays local_wave_path, or opens PitchActivity with
     * the file path when the result carries detail. A null result only shows a retry toast.
     */
    public void subscribeSubmitEvent(SubmitEvent submitEvent) {
        if (submitEvent.index != index) {
            return;
        }
        initLibrary();
        ll_analysis.setVisibility(View.VISIBLE);
        ll_result.setVisibility(View.VISIBLE);
        if (submitEvent.data != null) {
            if (StringUtils.isSingleFragment(practiceBean)) {
                if (submitEvent.data.score == 100) {
                    tv_right_wrong.setText("正确");
                    tv_right_wrong.setTextColor(getResources().getColor(R.color.green));
                    tv_result.setVisibility(View.GONE);
                } else {
                    tv_right_wrong.setText("错误");
                    tv_right_wrong.setTextColor(getResources().getColor(R.color.orange));
                    tv_result.setVisibility(View.VISIBLE);
                }
            } else {
                tv_right_wrong.setVisibility(View.GONE);
                tv_result.setVisibility(View.VISIBLE);
                tv_result.setText("正确率:  " + submitEvent.data.score + "%");
                if (mTActivity.getType() == 4 || mTActivity.getType() == 11) {
                    if (StringUtils.isSing(practiceBean, mTActivity.type)) {
                        rl_record.setVisibility(View.VISIBLE);
                        tv_no_record.setVisibility(View.GONE);
                        rb_record.setVisibility(View.VISIBLE);
                        // The result's detail is stored on practiceBean, so the row's click
                        // handler reads the latest detail when deciding between direct playback
                        // and PitchActivity.
                        practiceBean.detail = submitEvent.data.detail;
                        rl_record.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                mTActivity.mTestingService.releaseMediaPlayer();
                                mTActivity.removeCallbacksAndMessages();
                                if (rb_record.isChecked()) {
                                    rb_record.setChecked(false);
                                } else {
                                    if (StringUtils.isEmpty(practiceBean.detail)) {
                                        rb_record.setChecked(true);
                                        releaseRunnable();
                                        setPlayTextStatus();
                                        clearTimeAndAnimation();
                                        mTActivity.collectionErrorClickRecord();
                                        mTActivity.realRecordAudioInPath(practiceBean.local_wave_path);
                                    } else {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("filePath", practiceBean.local_wave_path);
                                        bundle.putString("json", practiceBean.detail);
                                        toActivity(PitchActivity.class, bundle);
                                    }
                                }
                            }
                        });
                    }
                }
            }
        } else {
            showToast("请重试");
        }
    }

    /**
     * Sing and rhythm questions that are not yet submitted, outside performance types and type 10,
     * get a retry prompt; every other case gets the play_done text.
     */
    public void setPlayTextStatus() {
        if ((StringUtils.isSing(practiceBean, mTActivity.getType()) || StringUtils.isRhythm(practiceBean.question_type, practiceBean.stype)) && practiceBean.isSubmit == 0 && !StringUtils.isPerformance(mTActivity.getType()) && mTActivity.getType() != 10) {
            tb_time_remaining.setStaticText("重新答题");
        } else {
            tb_time_remaining.setStaticText(R.string.play_done);
        }
    }

    @Override
    public void onConfirmClick(String which) {
        // Turns off BaseApplication's headset reminder flag before closing the confirm dialog, so
        // the reminder is not requested again.
        BaseApplication.isNeedRemindHeadset = false;
        dialogFragmentWithSingleConfirm.dismiss();
    }

    /**
     * Shows the image preview at a position; a negative position does nothing. Any earlier preview
     * is removed before the new one is added under a random five-character tag with a back-stack
     * entry. The commit allows state loss, so it still goes through after state has been saved.
     */
    protected void showPreviewDialog(ArrayList<String> mDownloadUrls, int position) {
        if (position < 0)
            return;
        if (mDialogPreviewFragment != null) {
            getChildFragmentManager().beginTransaction().remove(mDialogPreviewFragment).commit();
        }
        mDialogPreviewFragment = DialogPreviewFragment.newInstance(mDownloadUrls, position);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mDialogPreviewFragment.setSharedElementEnterTransition(new DetailsTransition());
            mDialogPreviewFragment.setEnterTransition(new Fade());
            setExitTransition(new Fade());
            mDialogPreviewFragment.setSharedElementReturnTransition(new DetailsTransition());
        }
        mDialogPreviewFragment.setOnDismissListener(new DialogPreviewFragment.OnDismissListener() {
            @Override
            public void onDismiss() {
                mDialogPreviewFragment.dismiss();
            }
        });
        getChildFragmentManager().beginTransaction().add(mDialogPreviewFragment, StringUtils.randomStr(5)).addToBackStack(null).commitAllowingStateLoss();
    }

    /**
     * Same as the two-argument form; the ImageView argument is not read.
     */
    protected void showPreviewDialog(ImageView imageview, ArrayList<String> mDownloadUrls, int position) {
        if (position < 0)
            return;
        if (mDialogPreviewFragment != null) {
            getChildFragmentManager().beginTransaction().remove(mDialogPreviewFragment).commit();
        }
        mDialogPreviewFragment = DialogPreviewFragment.newInstance(mDownloadUrls, position);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mDialogPreviewFragment.setSharedElementEnterTransition(new DetailsTransition());
            mDialogPreviewFragment.setEnterTransition(new Fade());
            setExitTransition(new Fade());
            mDialogPreviewFragment.setSharedElementReturnTransition(new DetailsTransition());
        }
        mDialogPreviewFragment.setOnDismissListener(new DialogPreviewFragment.OnDismissListener() {
            @Override
            public void onDismiss() {
                mDialogPreviewFragment.dismiss();
            }
        });
        getChildFragmentManager().beginTransaction().add(mDialogPreviewFragment, StringUtils.randomStr(5)).addToBackStack(null).commitAllowingStateLoss();
    }

    /**
     * Opens the preview at the position of url within urls, replacing the position argument. If
     * url is not in the list, nothing happens.
     */
    protected void showPreviewDialog(ImageView imageview, ArrayList<String> urls, int position, String url) {
        int index = urls.indexOf(url);
        if (index < 0)
            return;
        if (mDialogPreviewFragment != null) {
            getChildFragmentManager().beginTransaction().remove(mDialogPreviewFragment).commit();
        }
        mDialogPreviewFragment = DialogPreviewFragment.newInstance(urls, index);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mDialogPreviewFragment.setSharedElementEnterTransition(new DetailsTransition());
            mDialogPreviewFragment.setEnterTransition(new Fade());
            setExitTransition(new Fade());
            mDialogPreviewFragment.setSharedElementReturnTransition(new DetailsTransition());
        }
        mDialogPreviewFragment.setOnDismissListener(new DialogPreviewFragment.OnDismissListener() {
            @Override
            public void onDismiss() {
                mDialogPreviewFragment.dismiss();
            }
        });
        getChildFragmentManager().beginTransaction().add(mDialogPreviewFragment, StringUtils.randomStr(5)).addToBackStack(null).commitAllowingStateLoss();
    }

    /**
     * Only clears the posted steps, so a stage can wait without an earlier delayed action firing.
     */
    public void waitMoment() {
        releaseRunnable();
    }

    /**
     * 设置FrameLayout的显示
     */
    public void setFl_bottomVisibility(int type) {
        if ((type == 11 || type == 4) && practiceBean.isSubmit == 1) {
            singleDoneUI();
            fl_bottom.setVisibility(View.GONE);
            tv_longclick.setVisibility(View.GONE);
        } else if (type == 10 && 3 == StringUtils.parseInt(practiceBean.type)) {
            fl_bottom.setVisibility(View.GONE);
            tv_longclick.setVisibility(View.GONE);
        } else if (type == 10 && 3 != StringUtils.parseInt(practiceBean.type)) {
            initRecord(type);
        } else if (StringUtils.isPerformance(type)) {
            fl_bottom.setVisibility(View.GONE);
            tv_longclick.setVisibility(View.GONE);
        } else if (StringUtils.isSingleFragment(practiceBean)) {
            fl_bottom.setVisibility(View.GONE);
            tv_longclick.setVisibility(View.GONE);
        } else if (StringUtils.isLigature(practiceBean)) {
            iv_audio_record.setVisibility(View.GONE);
            iv_start_exam.setVisibility(View.GONE);
            fl_bottom.setVisibility(View.GONE);
            fl_record.setVisibility(View.GONE);
            voiceLine.setVisibility(View.GONE);
            v_bg.setVisibility(View.GONE);
            tv_longclick.setVisibility(View.GONE);
        } else if (practiceBean.stype == 2 && practiceBean.question_type == 5) {
            fl_bottom.setVisibility(View.GONE);
            tv_longclick.setVisibility(View.GONE);
        } else if (StringUtils.isPaintTest(practiceBean)) {
            fl_bottom.setVisibility(View.GONE);
            tv_longclick.setVisibility(View.GONE);
        } else {
            initRecord(type);
        }
    }

    /**
     * For type 10 (except practiceBean.type 3), the start button is shown and enabled. For other
     * non-performance types it is shown but disabled. Performance types are left unchanged. In
     * both shown cases the record frame and iv_audio_record stay hidden.
     */
    private void initRecord(int type) {
        if (type == 10) {
            if (3 == StringUtils.parseInt(practiceBean.type)) {
                fl_bottom.setVisibility(View.GONE);
                tv_longclick.setVisibility(View.INVISIBLE);
            } else {
                fl_bottom.setVisibility(View.VISIBLE);
                fl_record.setVisibility(View.GONE);
                iv_audio_record.setEnabled(true);
                iv_audio_record.setVisibility(View.GONE);
                iv_start_exam.setVisibility(View.VISIBLE);
                tv_longclick.setVisibility(View.VISIBLE);
                iv_start_exam.setEnabled(true);
            }
        } else if (!StringUtils.isPerformance(type)) {
            fl_bottom.setVisibility(View.VISIBLE);
            fl_record.setVisibility(View.GONE);
            iv_audio_record.setEnabled(true);
            iv_audio_record.setVisibility(View.GONE);
            iv_start_exam.setVisibility(View.VISIBLE);
            tv_longclick.setVisibility(View.VISIBLE);
            iv_start_exam.setEnabled(false);
        }
    }

    /**
     * Clears the view references, empties the container views, and drops practiceBean, mAnswer and
     * mFunctions, so nothing that reads them should run after onDestroy.
     */
    private void reclaimMemory() {
        tv_xiangguan = null;
        sdv_practice_type = null;
        ib_replay = null;
        ll_analysis.removeAllViews();
        ll_analysis = null;
        iv_arrow = null;
        ll_range.removeAllViews();
        ll_range = null;
        ll_test_jiexi.removeAllViews();
        ll_test_jiexi = null;
        ll_result.removeAllViews();
        ll_result = null;
        ll_toggle.removeAllViews();
        ll_toggle = null;
        tv_right_wrong = null;
        tv_result = null;
        iv_no_data_1 = null;
        tv_range = null;
        iv_no_data = null;
        iv_music_icon = null;
        tv_analysis = null;
        iv_high = null;
        ll_jp_exchange.removeAllViews();
        ll_jp_exchange = null;
        tv_jp_exchange = null;
        tb_time_remaining = null;
        iv_rotate = null;
        tv_practice_type = null;
        fl_introduce.removeAllViews();
        fl_introduce = null;
        tv_index = null;
        rl_record.removeAllViews();
        rl_record = null;
        rb_record = null;
        tv_no_record = null;
        practiceBean = null;
        mAnswer = null;
        mFunctions = null;
    }
}
