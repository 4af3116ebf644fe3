package com.zenvetia.meiyu.modules.practice.widget;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import com.github.paolorotolo.appintro.LastPageSwipeLeftCallback;
import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseTestingFragment;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.net.BaseTag;
import com.zenvetia.meiyu.common.net.SingTag;
import com.zenvetia.meiyu.common.service.TestingService;
import com.zenvetia.meiyu.common.views.DialogFragmentWithConfirm;
import com.zenvetia.meiyu.common.views.MyToolBar;
import com.zenvetia.meiyu.common.views.TestingViewPager;
import com.zenvetia.meiyu.common.views.TimeTextView;
import com.zenvetia.meiyu.event.RhythmDataEvent;
import com.zenvetia.meiyu.event.functionEvent.RhythmFinishEvent;
import com.zenvetia.meiyu.interfaces.IUploadView;
import com.zenvetia.meiyu.interfaces.OnClickCancleListener;
import com.zenvetia.meiyu.interfaces.OnClickOkListener;
import com.zenvetia.meiyu.modules.eBook.presenter.OperatingBookPresenterImpl;
import com.zenvetia.meiyu.modules.eBook.view.OperatingBookView;
import com.zenvetia.meiyu.modules.eBook.vo.OperatingBookRequest;
import com.zenvetia.meiyu.modules.performance.view.IReviewAnalysisView;
import com.zenvetia.meiyu.modules.performance.vo.request.UpdateAppreciationRequest;
import com.zenvetia.meiyu.modules.pk.view.GetGameLevelInfoView;
import com.zenvetia.meiyu.modules.practice.beans.PracticeBean;
import com.zenvetia.meiyu.modules.practice.presenter.IPracticeDownloadPresenter;
import com.zenvetia.meiyu.modules.practice.presenter.UpdateAppreciationPresenterImpl;
import com.zenvetia.meiyu.modules.practice.view.CheckVoiceView;
import com.zenvetia.meiyu.modules.practice.view.IEBookTestView;
import com.zenvetia.meiyu.modules.practice.view.IPracticeDownloadView;
import com.zenvetia.meiyu.modules.practice.view.IReviewSubmitView;
import com.zenvetia.meiyu.modules.practice.view.ITestingView;
import com.zenvetia.meiyu.modules.practice.view.IUploadGameView;
import com.zenvetia.meiyu.modules.practice.view.UpdateAppreciationView;
import com.zenvetia.meiyu.utils.DialogHelp;
import com.zenvetia.meiyu.utils.StringUtils;
import com.zenvetia.meiyu.utils.audio.AudioRecordFunc;
import java.util.ArrayList;
import java.util.List;

public class TestingActivity extends StudentBaseActivity implements IUploadView, OnClickCancleListener, OnClickOkListener, ITestingView, IUploadGameView, View.OnClickListener, LastPageSwipeLeftCallback, GetGameLevelInfoView, MyToolBar.OnBackNavigationIconClickListener, IReviewSubmitView, IPracticeDownloadView, TutorialFragment.OnTutorialClickListener, IReviewAnalysisView, IEBookTestView, CheckVoiceView, OperatingBookView, UpdateAppreciationView {

    TestingViewPager viewpager;
    TextView tv_finish_or_scantron;
    TextView tv_pause;
    public BaseTestingFragment mBaseTestingFragment;
    private ArrayList<String> clickTimes;
    private ArrayList<PracticeBean> practiceBeanArrayList;
    private boolean isTimerFinish = false;
    private int currErrorNum = 0;
    private boolean isAudioEnabled = true;
    private int currItem = 0;
    private String currentSelected = "-1";
    private boolean isRyhthm = false;
    public int isGame = 0;
    private boolean multiple = false;
    int i = 0;

    TimeTextView tv_timer;
    private DialogFragmentWithConfirm uploadDialogFragment, pausePracticeDialogFragment, checkMusicFragment, quitPracticeDialogFragment;
    String bookID;
    /**
     * volatile so a new tag written here is seen by other threads that read it.
     */
    private volatile BaseTag currTag;
    private AudioRecordFunc audioRecordFunc;
    private AudioManager mAudioManager;
    private DialogBitFragmentByFeng mDialogBitFragment;

    private boolean pauseable = true;

    protected List<BaseTag> urlRequests = new ArrayList<>();
    private IPracticeDownloadPresenter mIPracticeDownloadPresenter;

    public boolean cancelDownByHand = false;
    /**
     * volatile so changes show up across threads.
     */
    private volatile boolean canPlayAudio = true;

    private boolean isPauseStatus = false;

    OperatingBookPresenterImpl mOperatPresenter;
    private UpdateAppreciationRequest mUpdateAppreciationRequest;
    private UpdateAppreciationPresenterImpl mUpdateAppreciationPresenterImpl;

    @Override
    public void onCLickOk(String tag) {
        // Any OK answer ends the pause: audio may play again and paging is re-enabled before the
        // tag is handled.
        isPauseStatus = false;
        canPlayAudio = true;
        viewpager.setNoScroll(false);
        setReviewNoScroll();
        switch (tag) {
            case "UPLOAD":
                uploadDialogFragment.dismiss();
                toScantron();
                break;
            case "CHECK_VOICE":
                checkMusicFragment.dismiss();
                break;
            case "PAUSE":
                canPlayAudio = true;
                cancelDownByHand = false;
                pausePracticeDialogFragment.dismiss();
                speakerMode();
                resetRecordStatus(); //跟读，重新答题
                descriptionAudio();
                break;

            case "QUIT":
                // In the QUIT dialog the OK button is labelled "继续", so for ordinary practice OK
                // means resume, not quit. Only reading mode (type 10) and multiple mode leave from
                // here.
                if (type == 10) {
                    showProgress("请稍等");
                    OperatingBookRequest request = new OperatingBookRequest();
                    request.type = 0;
                    request.textbook_id = StringUtils.parseInt(bookID);
                    // Request type 0 with the book id parsed from bookID. The reply comes back
                    // through OperatingBookView.
                    mOperatPresenter.OperatingBook(request);
                } else if (multiple) {
                    // Clear the flag before examEnd so a second QUIT does not end the exam again.
                    multiple = false;
                    examEnd();
                } else {

                    canPlayAudio = true;
                    cancelDownByHand = false;
                    quitPracticeDialogFragment.dismiss();
                    speakerMode();
                    resetRecordStatus(); //跟读，重新答题
                    descriptionAudio();
                }
                break;
        }
    }

    /**
     * 重置状态：针对跟读
     */
    private void resetRecordStatus() {
        // Performance types keep their state, so neither the timer nor the controls are reset.
        if (StringUtils.isPerformance(type))
            return;
        tv_timer.restart();
        // Controls are restored for the page shown now, then any recording is stopped.
        resumeStatus(practiceBeanArrayList.get(viewpager.getCurrentItem()).question_type);
        stopRecord(0, 0);
    }

    /**
     * stype 2 is a click answer and stype 1 is follow-read. Each pair picks the control layout.
     * Types not listed fall through to the record layout.
     */
    private void resumeStatus(int question_type) {
        PracticeBean bean = practiceBeanArrayList.get(viewpager.getCurrentItem());
        switch (question_type) {
            case 1:
            case 2:
                initSingle();
                break;
            case 3:
                if (bean.stype == 2) {  //点击的
                    initSingle();
                } else if (bean.stype == 1) { //跟读的
                    initRecord();
                }
                break;
            case 4:
                if (bean.stype == 2) {  //点击的
                    initLigature();
                } else if (bean.stype == 1) { //跟读的
                    initRecord();
                }
                break;
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                if (bean.stype == 1) { //跟读的
                    initRecord();
                }
                break;
            // Type 10 changes the layout only for stype 1. Other stype values leave the controls
            // unchanged.
            case 10:
                if (bean.stype == 1) { //跟读的
                    initSingle();
                }
                break;

            case 11://看图连线/看图说话
                if (bean.stype == 2) {  //点击的
                    initSingle();
                } else if (bean.stype == 1) { //跟读的
                    initLigature();
                }
                break;


            default:
                initRecord();
                break;
        }
    }

    private void initLigature() {
        // A non-null tv_longclick is taken to mean the fragment's views exist. Otherwise nothing
        // is changed.
        if (null != mBaseTestingFragment && null != mBaseTestingFragment.tv_longclick) {
            mBaseTestingFragment.iv_audio_record.setVisibility(View.GONE);
            mBaseTestingFragment.iv_start_exam.setVisibility(View.GONE);
            mBaseTestingFragment.fl_bottom.setVisibility(View.GONE);
            mBaseTestingFragment.fl_record.setVisibility(View.GONE);
            mBaseTestingFragment.voiceLine.setVisibility(View.GONE);
            mBaseTestingFragment.v_bg.setVisibility(View.GONE);
            mBaseTestingFragment.iv_animation.setVisibility(View.GONE);
            mBaseTestingFragment.iv_animation.setImageResource(R.mipmap.icon_ligature_reset);
            mBaseTestingFragment.tv_longclick.setVisibility(View.INVISIBLE);
            mBaseTestingFragment.tv_longclick.setText("重置连线");
            mBaseTestingFragment.tv_longclick.setEnabled(true);
            tv_finish_or_scantron.setEnabled(true);
        }
    }

    private void initSingle() {
        if (null != mBaseTestingFragment && null != mBaseTestingFragment.tv_longclick) {
            isAudioEnabled = true;
            mBaseTestingFragment.tv_longclick.setVisibility(View.INVISIBLE);
            mBaseTestingFragment.iv_audio_record.setVisibility(View.GONE);
            mBaseTestingFragment.iv_start_exam.setVisibility(View.GONE);
            mBaseTestingFragment.fl_record.setVisibility(View.GONE);
        }
    }

    private void initRecord() {
        if (null != mBaseTestingFragment && null != mBaseTestingFragment.fl_bottom) {
            if (type == 10) { //课外读物

                // In reading mode, an item whose type parses to 3 gets no bottom bar. Any other
                // item shows it with the start button already enabled.
                if (3 == StringUtils.parseInt(practiceBeanArrayList.get(currItem).type)) {

                    mBaseTestingFragment.fl_bottom.setVisibility(View.GONE);
                    mBaseTestingFragment.tv_longclick.setVisibility(View.INVISIBLE);
                } else {
                    mBaseTestingFragment.fl_bottom.setVisibility(View.VISIBLE);
                    isAudioEnabled = true;
                    mBaseTestingFragment.fl_record.setVisibility(View.GONE);
                    mBaseTestingFragment.iv_audio_record.setEnabled(true);
                    mBaseTestingFragment.iv_audio_record.setVisibility(View.GONE);
                    mBaseTestingFragment.iv_start_exam.setVisibility(View.VISIBLE);
                    mBaseTestingFragment.tv_longclick.setVisibility(View.VISIBLE);
                    setEBookStartTextColor();
                    mBaseTestingFragment.iv_start_exam.setEnabled(true);
                }
            } else if (!(StringUtils.isPerformance(type))) {
                mBaseTestingFragment.fl_bottom.setVisibility(View.VISIBLE);
                isAudioEnabled = true;
                mBaseTestingFragment.fl_record.setVisibility(View.GONE);
                mBaseTestingFragment.iv_audio_record.setEnabled(true);
                mBaseTestingFragment.iv_audio_record.setVisibility(View.GONE);
                mBaseTestingFragment.iv_start_exam.setVisibility(View.VISIBLE);
                mBaseTestingFragment.tv_longclick.setVisibility(View.VISIBLE);
                setEBookStartTextColor();
                // Performance types never reach here, so their bottom bar is left as it is.
                mBaseTestingFragment.iv_start_exam.setEnabled(false);
            }
        }
    }

    private void setEBookStartTextColor() {
        if (null != mBaseTestingFragment && null != mBaseTestingFragment.fl_bottom) {

            if (type == 10) { //课外读物
                mBaseTestingFragment.tv_longclick.setText("开始练习");
            } else {
                mBaseTestingFragment.tv_longclick.setText("开始答题");
            }
        }
    }

    @Override
    public void onBackNavigationIconClick() {
        // Pause first (flag, cancel pending tags, pause handling) so nothing keeps playing or
        // downloading behind the dialog.
        isPauseStatus = true;
        cancelTags();
        dealPauseStatus();
        if (type == 1006 || type == 2 || type == 1 || type == 6 || type == 1002 || type == 7
                || type == 8 || type == 9 || type == 12) {
            String content;

            switch (type) {
                case 12:
                    content = "您正在进行错题组卷，点击“继续”恢复错题组卷，点击“退出”则退出错题组卷";
                    break;
                case 7:
                case 1002:
                    content = "您正在进行作业，点击“继续”恢复作业，点击“退出”退出作业";
                    break;
                case 8:
                    content = "您正在进行复习，点击“继续”恢复复习，点击“退出”退出复习";
                    break;

                case 9:
                    content = "您正在进行扫除错题，点击“继续”恢复复习，点击“退出”退出扫除错题";
                    break;
                case 1:
                case 6:
                case 1006:
                    content = "您正在进行练习，点击“继续”恢复练习，点击“退出”退出练习";
                    break;
                default:
                    content = "您正在进行考试，点击“继续”恢复考试，点击“退出”退出考试";
                    break;
            }
            // Game mode replaces whatever message the type picked.
            if (isGame == 1) {  //是否是闯关模式
                content = "您正在进行闯关，点击“继续”恢复闯关，点击“退出”退出闯关";
            }
            // The appreciation check runs last, so its message overrides both the per-type text
            // and the game-mode text. The intent must carry a "bundle" extra, or this line throws.
            if (getIntent().getBundleExtra("bundle").getBoolean("is_appreciate", false)) {
                content = "未达到最低阅读时长，退出将视为未完成，是否继续退出";
            }
            setQuitPracticeDialogFragment(content, "继续", "退出");

            DialogHelp.showSpecifiedFragmentDialog(quitPracticeDialogFragment, fragmentManager, "QUIT");
        } else {
            // Reading mode shows no dialog. Once the timer has finished it simply closes; before
            // that it reports time_status "1" through the appreciation presenter.
            if (type == 10) {
                if (isTimerFinish) {
                    finish();
                } else {
                    currErrorNum = 0;
                    mUpdateAppreciationRequest.setTime_status("1");
                    mUpdateAppreciationPresenterImpl.getUpdateAppreciation(mUpdateAppreciationRequest);
                }
            } else {
                finish();
            }

        }
    }

    private void setQuitPracticeDialogFragment(String message, String ok, String cancel) {
        // The dialog is built once and reused. Only its text and button labels change on each
        // call. It cannot be cancelled, so the user must choose one of the two buttons.
        if (quitPracticeDialogFragment == null) {
            quitPracticeDialogFragment = new DialogFragmentWithConfirm();
            quitPracticeDialogFragment.setOnClickCancleListener(this);
            quitPracticeDialogFragment.setOnClickOkListener(this);
            quitPracticeDialogFragment.setTag("QUIT");
            quitPracticeDialogFragment.setCancelable(false);
        }
        quitPracticeDialogFragment.setMessage(message);
        quitPracticeDialogFragment.setOk(ok);
        quitPracticeDialogFragment.setCancel(cancel);
    }


    @Override
    public void onBackPressed() {
        // While pausing is disabled, the hardware back key does nothing.
        if (pauseable) {
            onBackNavigationIconClick();
        }
    }

    /**
     * 注册耳机插拔广播
     */
    private void registerHeadsetPlugReceiver() {

        // BECOMING_NOISY fires when output is about to fall back to the speaker. HEADSET_PLUG
        // covers plug and unplug.
        IntentFilter mIntentFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        mIntentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        registerReceiver(headsetPlugReceiver, mIntentFilter);
    }

    /**
     * 断开耳机
     */
    private void handleHeadsetDisconnected() {
        // Audio is rerouted to the speaker only when no recording is running. The headset flag is
        // cleared either way.
        if (!audioRecordFunc.isRecording()) {
            speakerMode();
        }
        audioRecordFunc.setHeadSetOn(false);
    }

    public void setSpeakerphoneOn(boolean on) {
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        }
        // A plugged-in wired headset always wins, whatever the value of on.
        if (mAudioManager.isWiredHeadsetOn()) { //插入耳机 走耳机
            headSetMode();
        } else if (on) {  //强制走喇叭
            speakerMode();
        } else {  //非强制喇叭模式 走耳机
            headSetMode();
        }
    }

    private void headSetMode() {
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        }
        // Already on a wired headset, so no routing change is needed.
        if (mAudioManager.isWiredHeadsetOn()) {
            return;
        }
        // Each call starts a new thread, so routing happens off the calling thread.
        new Thread(headSetModeRunnable).start();
    }

    private void speakerMode() {
        // Runs on its own new thread each time, like headSetMode.
        new Thread(speakerModeRunnable).start();
    }

    public int getTotal() {
        return total;
    }

    private int total;

    @Subscribe
    public void subscribeRhythmDataEvent(RhythmDataEvent event) {
        // Rhythm results that arrive while paused are dropped.
        if (isPaused)
            return;
        viewpager.setNoScroll(false);
        setReviewNoScroll();
        canPause(true);
        Bundle bundle = event.bundle;
        if (bundle != null) {
            isRyhthm = false;
            clickTimes = bundle.getStringArrayList("flag");
            int index = bundle.getInt("index");
            bundle.getInt("type");
            bundle.getInt("id");
            // The answer is stored on the bean at the reported index, and the same value becomes
            // the current selection.
            practiceBeanArrayList.get(index).select = getTimeList();
            currentSelected = getTimeList();
            sendEvent(new RhythmFinishEvent(index));
            gameSubmitEnable();
        }
        // Cleared even when the event carries no bundle.
        mDialogBitFragment = null;
    }

    public ArrayList<PracticeBean> getPracticeBeanArrayList() {
        return practiceBeanArrayList;
    }

    /**
     * The pause button, the toolbar back icon and the hardware back key are switched together.
     */
    public void canPause(boolean can) {
        tv_pause.setEnabled(can);
        mToolbar.setBackNavigationIconEnable(can);
        pauseable = can;
    }


    public void initMediaPlayer(int soundResource) {
        mTestingService.initMediaPlayer(soundResource);

    }

    public boolean initMediaPlayer(String url) {
        // Returns false when permissions must first be requested (code 1002). The player is then
        // not initialised, and the caller has to try again once access is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                mTestingService.initMediaPlayer(url);
            } else {

                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1002);
                return false;
            }
        } else {
            mTestingService.initMediaPlayer(url);
        }
        return true;
    }

    public void initMediaPlayerByPath(String path) {
        mTestingService.initMediaPlayerByPath(path);
    }

    public void realseMediaPlayer() {
        // Safe to call before the service is bound, since a null service is skipped.
        if (mTestingService != null) {
            mTestingService.releaseMediaPlayer();
        }
    }

    public TestingService mTestingService;

    public void downloadMusic(String url) {
        // Clear the manual-cancel flag so a new download is not treated as cancelled.
        cancelDownByHand = false;
        currTag = new SingTag(url);
        // On M and above, both storage permissions are needed. Without them, request code 1001 is
        // sent and nothing is downloaded. currTag has already been replaced by then.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                // The tag is recorded only when a download really starts, so urlRequests lists
                // only started requests.
                urlRequests.add(currTag);
                mIPracticeDownloadPresenter.downloadMp3New(url, currTag);
            } else {

                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
            }
        } else {
            urlRequests.add(currTag);
            mIPracticeDownloadPresenter.downloadMp3New(url, currTag);
        }
    }

}
