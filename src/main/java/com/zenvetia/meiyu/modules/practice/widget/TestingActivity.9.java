package com.zenvetia.meiyu.modules.practice.widget;

import android.Manifest;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.Toast;
import androidx.core.content.ContextCompat;
import com.github.paolorotolo.appintro.LastPageSwipeLeftCallback;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseTestingFragment;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.constants.G;
import com.zenvetia.meiyu.common.constants.UMengType;
import com.zenvetia.meiyu.common.enums.ComeInType;
import com.zenvetia.meiyu.common.net.BaseTag;
import com.zenvetia.meiyu.common.views.DialogEBookFragment;
import com.zenvetia.meiyu.common.views.DialogFragmentWithConfirm;
import com.zenvetia.meiyu.common.views.MyToolBar;
import com.zenvetia.meiyu.common.views.TestingViewPager;
import com.zenvetia.meiyu.interfaces.IUploadView;
import com.zenvetia.meiyu.interfaces.OnClickCancleListener;
import com.zenvetia.meiyu.interfaces.OnClickOkListener;
import com.zenvetia.meiyu.modules.eBook.view.OperatingBookView;
import com.zenvetia.meiyu.modules.myLibrary.vo.request.SingleTestResultRequest;
import com.zenvetia.meiyu.modules.performance.view.IReviewAnalysisView;
import com.zenvetia.meiyu.modules.pk.view.GetGameLevelInfoView;
import com.zenvetia.meiyu.modules.practice.beans.EBookUnitBean;
import com.zenvetia.meiyu.modules.practice.beans.PracticeBean;
import com.zenvetia.meiyu.modules.practice.presenter.EBookTestPresenterImpl;
import com.zenvetia.meiyu.modules.practice.presenter.IPracticeDownloadPresenter;
import com.zenvetia.meiyu.modules.practice.presenter.ITestingPresenter;
import com.zenvetia.meiyu.modules.practice.view.CheckVoiceView;
import com.zenvetia.meiyu.modules.practice.view.IEBookTestView;
import com.zenvetia.meiyu.modules.practice.view.IPracticeDownloadView;
import com.zenvetia.meiyu.modules.practice.view.IReviewSubmitView;
import com.zenvetia.meiyu.modules.practice.view.ITestingView;
import com.zenvetia.meiyu.modules.practice.view.IUploadGameView;
import com.zenvetia.meiyu.modules.practice.view.UpdateAppreciationView;
import com.zenvetia.meiyu.modules.practice.vo.request.CollectionRequest;
import com.zenvetia.meiyu.modules.practice.vo.request.GetEBookTestRequest;
import com.zenvetia.meiyu.utils.CommonUtils;
import com.zenvetia.meiyu.utils.DialogHelp;
import com.zenvetia.meiyu.utils.NetUtils;
import com.zenvetia.meiyu.utils.StringUtils;
import com.zenvetia.meiyu.utils.audio.AudioRecordFunc;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Class description：练习封装的Activity
 */
public class TestingActivity extends StudentBaseActivity implements

        IUploadView, OnClickCancleListener, OnClickOkListener, ITestingView, IUploadGameView,
        View.OnClickListener, LastPageSwipeLeftCallback, GetGameLevelInfoView,
        MyToolBar.OnBackNavigationIconClickListener, IReviewSubmitView, IPracticeDownloadView,
        TutorialFragment.OnTutorialClickListener, IReviewAnalysisView,
        IEBookTestView, CheckVoiceView, OperatingBookView, UpdateAppreciationView {

    private IPracticeDownloadPresenter mIPracticeDownloadPresenter;

    public BaseTestingFragment mBaseTestingFragment;
    private ITestingPresenter iTestingPresenter;

    private AudioRecordFunc audioRecordFunc;// 音频编码工具类

    private boolean isAudioEnabled = true;

    private int currItem = 0; // ViewPager当前练习项下标
    private DialogFragmentWithConfirm quitPracticeDialogFragment;// 确认弹出框
    public int isGame = 0; // 判断是否来自于pk 1是 0否

    /**
     * Keyed by ViewPager item index. TreeMap keeps the entries ordered by index.
     */
    private Map<Integer, Upload> mUploadList = new TreeMap<>();
    private boolean multiple = false;// 是否多次作答

    boolean isClickFinishGame = false;
    boolean isClickFinishReview = false;
    boolean isClickFinishDelError = false;

    private volatile boolean isClickStartExam = false;

    private ArrayList<PracticeBean> practiceBeanArrayList;

    // 录制按钮动画
    ValueAnimator mAnimation_time;
    /**
     * Counts repeats of mAnimation_time to pick the countdown image.
     */
    int i = 0;//当前进行到的动画下标

    /**
     * Starts at 11. startExam() moves it to 31.
     */
    public volatile int currState = 11;//当前状态

    EBookTestPresenterImpl eBookTestPresenter;
    GetEBookTestRequest eBookTestRequest;
    private DialogEBookFragment dialogEBookFragment;
    private ArrayList<EBookUnitBean> eBookUnitList;
    TestingViewPager viewpager;
    private String fileName;
    List<Float> tempVolumeList;

    protected List<BaseTag> urlRequests = new ArrayList<>();
    private volatile BaseTag currTag;

    private volatile boolean canPlayAudio = true;

    private boolean isPauseStatus = false;

    private void setFl_bottomVisibility(PracticeBean practiceBean) {
        if (null == mBaseTestingFragment) {
            return;
        }
        if (mBaseTestingFragment.tv_longclick == null) {
            return;
        }
        // For types 11 and 4, a submitted item (isSubmit == 1) shows its done state and skips
        // every type-specific branch below.
        if (type == 11 || type == 4) {
            if (practiceBeanArrayList.get(currItem).isSubmit == 1) {
                mBaseTestingFragment.singleDoneUI();
                mBaseTestingFragment.fl_bottom.setVisibility(View.GONE);
                mBaseTestingFragment.tv_longclick.setVisibility(View.INVISIBLE);
                return;
            }
        }
        /**
         * 电子书的演唱需要单独逻辑
         */
        if (type == 10) {
            // In e-book mode, practice type 3 has no recording controls. Every other e-book item
            // records.
            if (3 == StringUtils.parseInt(practiceBean.type)) {
                mBaseTestingFragment.fl_bottom.setVisibility(View.GONE);
                mBaseTestingFragment.tv_longclick.setVisibility(View.INVISIBLE);
                return;
            }
            initRecord();
        }
        /**
         * 音符演唱乐谱题型
         */
        else if (StringUtils.isPerformance(type)) {
            /**
             * 查看音符界面隐藏底部录音和题号
             */
            mBaseTestingFragment.fl_bottom.setVisibility(View.GONE);
            mBaseTestingFragment.tv_longclick.setVisibility(View.INVISIBLE);
        }
        /**
         * 识谱判断
         */
        else if (StringUtils.isSingleFragment(practiceBean)) {
            mBaseTestingFragment.fl_bottom.setVisibility(View.GONE);
            mBaseTestingFragment.tv_longclick.setVisibility(View.INVISIBLE);
        }
        /**
         * 连句判断 演唱题需要特殊逻辑, 其他题型同一般逻辑
         */
        else if (StringUtils.isLigature(practiceBean)) {
            initLigature();
        }
        /**
         * 音符涂色题
         */
        else if (practiceBean.stype == 2 && practiceBean.question_type == 5) {
            mBaseTestingFragment.fl_bottom.setVisibility(View.GONE);
            mBaseTestingFragment.tv_longclick.setVisibility(View.INVISIBLE);
        }
        /**
         * 音符选择题
         */
        else if (StringUtils.isPaintTest(practiceBean)) {
            mBaseTestingFragment.fl_bottom.setVisibility(View.GONE);
            mBaseTestingFragment.tv_longclick.setVisibility(View.INVISIBLE);
        }
        /**
         * 一般情况
         */
        else {
            initRecord();
        }
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.ll_collect: {//收藏点击
                collect();
            }
            break;
            case R.id.ll_finish: {//点击完成
                // Type 11 finishes by submitting the single answer. An empty select or "-1" means
                // unanswered.
                if (type == 11) {//若为电子书音乐素材页面，提交工具条左侧完成按钮逻辑变化
                    //保存数据
                    if (StringUtils.isEmpty(practiceBeanArrayList.get(currItem).select) ||
                            "-1".equals(practiceBeanArrayList.get(currItem).select)) {
                        showToast("请先答题");
                        return;
                    } else {
                        submitEBookPractice();
                    }
                    return;
                }
                /*
                 * 电子书的练习需要请求题目
                 */
                if (type == 10) {
                    showProgress("请稍等");
                    CommonUtils.getCountByUmeng(this, UMengType.GOTO_EBOOK_PRACTICE);
                    // Requests the e-book test for the current item; the id is parsed from the
                    // bean's string id.
                    eBookTestRequest.item_id = StringUtils.parseInt(practiceBeanArrayList.get(currItem).id);
                    eBookTestPresenter.getEBookTests(eBookTestRequest);
                    return;
                }
                if (isGame == 1) {//PK小游戏需要做题后，点击完成逻辑
                    // "-1" marks an unanswered item. Pause status is set before tags are cancelled
                    // and pause() runs.
                    if (practiceBeanArrayList.get(viewpager.getCurrentItem()).select.equals("-1")) {
                        showToast("请先答题");
                        return;
                    } else {
                        isClickFinishGame = true;
                        isPauseStatus = true;
                        cancelTags();
                        pause();
                    }
                }

                // These flags record which finish path was taken before finishPractice() runs.
                if (8 == type) {
                    isClickFinishReview = true;
                }

                if (9 == type) {
                    isClickFinishDelError = true;
                }

                finishPractice();
            }
            break;

            case R.id.tv_e_book_mulu: {
                //打开目录
                if (dialogEBookFragment == null) {
                    // Built once from the list at first open. Later changes to eBookUnitList do
                    // not reach this dialog.
                    dialogEBookFragment = DialogEBookFragment.newInstance(eBookUnitList);
                }
                DialogHelp.showSpecifiedFragmentDialog(dialogEBookFragment, fragmentManager, "ebookMulu");
            }
            break;
            case R.id.tv_pause:
                isPauseStatus = true;
                cancelTags();
                pause();
                break;
            default:
                break;
        }
    }

    /**
     * 再次作答逻辑
     */
    public void showMultiplePause() {
        // Marked as a repeat answer and paused before the confirm dialog. The dialog's OK and
        // cancel come back through this activity's listeners.
        multiple = true;
        isPauseStatus = true;
        cancelTags();
        dealPauseStatus();
        setQuitPracticeDialogFragment("该题已有曲目作答，重新作答将会清除已有曲目答案，确定要重新作答吗？", "取消", "确定");
        DialogHelp.showSpecifiedFragmentDialog(quitPracticeDialogFragment, fragmentManager, "QUIT");
    }

    /**
     * 开始考试
     */
    public void startExam() {
        cancelTags();
        canPlayAudio = true;
        // 隐藏底部再次作答按钮
        mBaseTestingFragment.fl_music_reupload.setVisibility(View.GONE);
        // 节奏以小节数判断逻辑开始
        if (StringUtils.isRhythm(practiceBeanArrayList.get(viewpager.getCurrentItem()).question_type,
                practiceBeanArrayList.get(viewpager.getCurrentItem()).stype)) {
            // 锁屏不能滑动
            viewpager.setNoScroll(true);
            mBaseTestingFragment.fl_bottom.setVisibility(View.GONE);
            mBaseTestingFragment.tv_longclick.setVisibility(View.INVISIBLE);
        } else {
            initRecordAnimation();
            mBaseTestingFragment.iv_animation.clearAnimation();
            // Overlay and ready image are shown again 100 ms after clearAnimation.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mBaseTestingFragment.v_bg.setVisibility(View.VISIBLE);
                    initReadyDaojishiAnimation();
                }
            }, 100);
        }
        // Order matters here: mark the exam as started, drop queued callbacks, release the player,
        // then set state 31. Message 411 is sent last, after the clearing.
        isClickStartExam = true;
        removeCallbacksAndMessages();
        realseMediaPlayer();
        currState = 31;
        mHandler.obtainMessage(411).sendToTarget();
    }

    private void initReadyDaojishiAnimation() {
        mBaseTestingFragment.iv_animation.setVisibility(View.VISIBLE);
        mBaseTestingFragment.iv_animation.setImageResource(R.mipmap.record_animation_ready);
        mBaseTestingFragment.iv_animation.setScaleX(1f);
        mBaseTestingFragment.iv_animation.setScaleY(1f);
    }

    /**
     * 中止结束演唱判断后重新上传
     */
    public void reupload() {
        mBaseTestingFragment.fl_music_reupload.setVisibility(View.GONE);
        mBaseTestingFragment.iv_audio_record.setVisibility(View.VISIBLE);
        mBaseTestingFragment.tv_longclick.setVisibility(View.VISIBLE);
        mBaseTestingFragment.tv_longclick.setText("演唱结束");

        // Reupload only happens when a wav path was stored for the current item; otherwise the UI
        // changes alone.
        if (mUploadList.get(currItem) != null) {
            uploadWithTag(currItem, mUploadList.get(currItem).wavPath);
        }
    }

    /**
     * 电子书演唱题的点击完成，提交数据逻辑
     */
    private void submitEBookPractice() {
        showProgress("正在提交");
        // Integer.parseInt throws on a non-numeric uid, unlike the StringUtils.parseInt used in
        // collect().
        int uid = Integer.parseInt(mLoginInfo.uid);
        PracticeBean practiceBean = practiceBeanArrayList.get(viewpager.getCurrentItem());
        /*
         * 拼装题号
         * 题号,自定义选项:选项
         */
        String question_id = "";
        if (StringUtils.isEmpty(practiceBean.custom_select_id)) {
            question_id = practiceBean.qid;
        } else {
            question_id = practiceBean.qid + "," + practiceBean.custom_select_id;
        }
        question_id = question_id + ":" + practiceBean.select;

        iTestingPresenter.singleTestResult(new SingleTestResultRequest(
                uid, question_id));

        //恢复可点击状态
        if (StringUtils.isSing(practiceBeanArrayList.get(viewpager.getCurrentItem()), type)) {
            mBaseTestingFragment.hideMyRecord();
            mBaseTestingFragment.pauseUI();
            mBaseTestingFragment.clickFinish();
        }
    }

    public void setRhtStartExamStatus() {
        mBaseTestingFragment.fl_bottom.setVisibility(View.GONE);
        mBaseTestingFragment.tv_longclick.setVisibility(View.INVISIBLE);
    }

    /**
     * 录制时动画
     */
    public void initRecordAnimation() {
        // Swaps the record button for the countdown overlay, and shows the "ready" hint only on
        // singing items.
        mBaseTestingFragment.iv_audio_record.setVisibility(View.GONE);
        mBaseTestingFragment.iv_start_exam.setVisibility(View.GONE);
        mBaseTestingFragment.fl_record.setVisibility(View.VISIBLE);
        mBaseTestingFragment.v_bg.setVisibility(View.VISIBLE);
        mBaseTestingFragment.voiceLine.setVisibility(View.GONE);

        initReadyDaojishiAnimation();

        if (StringUtils.isSing(practiceBeanArrayList.get(currItem), type)) {
            mBaseTestingFragment.tv_longclick.setVisibility(View.VISIBLE);
            mBaseTestingFragment.tv_longclick.setText(R.string.ready_sing);
        }
        mBaseTestingFragment.startExamAndWaitUI();
    }

    /**
     * Countdown pulse: scale runs 1.0 to 0.0 over 500 ms, then repeats 6 times with REVERSE. That
     * gives 7 passes and 3.5 s in all, with even passes shrinking and odd passes growing. The view
     * and background are hidden when it ends or is cancelled.
     */
    private void startRecordAnimation() {
        // Reset so a restarted countdown begins again at the ready image rather than skipping
        // ahead.
        i = 0;
        mAnimation_time = ValueAnimator.ofFloat(1.0F, 0.0F);
        mAnimation_time.setRepeatMode(ValueAnimator.REVERSE);
        mAnimation_time.setDuration(500);
        mAnimation_time.setRepeatCount(6);
        mAnimation_time
                .addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float f = ((Float) animation.getAnimatedValue())
                                .floatValue();
                        mBaseTestingFragment.iv_animation.setScaleX(f);
                        mBaseTestingFragment.iv_animation.setScaleY(f);
                    }
                });
        //动画监听，重复时按下标切换倒计时图片
        mAnimation_time.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mBaseTestingFragment.iv_animation.setVisibility(View.VISIBLE);
                mBaseTestingFragment.v_bg.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mBaseTestingFragment.iv_animation.setVisibility(View.GONE);
                mBaseTestingFragment.v_bg.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mBaseTestingFragment.iv_animation.setVisibility(View.GONE);
                mBaseTestingFragment.v_bg.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                i++;
                if (i == 1) {
                    mBaseTestingFragment.iv_animation.setImageResource(R.mipmap.record_animation_third);
                } else if (i == 3) {
                    mBaseTestingFragment.iv_animation.setImageResource(R.mipmap.record_animation_second);
                } else if (i == 5) {
                    mBaseTestingFragment.iv_animation.setImageResource(R.mipmap.record_animation_first);
                }
            }
        });

        mAnimation_time.start();
    }

    private void startRecord() {
        // Reuse the list so volume samples from a previous take are cleared.
        if (tempVolumeList == null) {
            tempVolumeList = new ArrayList<>();
        } else {
            tempVolumeList.clear();
        }

        PracticeBean practiceBean = practiceBeanArrayList.get(viewpager.getCurrentItem());
        // Name is practice_id, "_", id, then the current millis and user id with no separator,
        // ending in "_record.wav". The timestamp keeps repeated takes of one item from reusing a
        // file name.
        fileName = practiceBean.practice_id
                + "_" + practiceBean.id + System.currentTimeMillis()
                + AppContext.getUserId() + "_record.wav";
        // Below API 23 runtime permissions do not exist, so recording starts at once.
        if (Build.VERSION.SDK_INT < 23) {
            audioRecordFunc
                    .startRecordAndFile(
                            G.APP_RECORD,
                            fileName);
        } else {
            Set<String> permissionList = new HashSet<>();
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)
                permissionList.add(Manifest.permission.RECORD_AUDIO);
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

            // When anything is missing, recording is not started here. doNext starts it after
            // request 1000 is granted.
            if (permissionList.size() > 0) {
                String[] resultList = permissionList.toArray(new String[0]);
                this.requestPermissions(resultList, 1000);
            } else {
                audioRecordFunc
                        .startRecordAndFile(
                                G.APP_RECORD,
                                fileName);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        doNext(requestCode, grantResults);
    }

    private void doNext(int requestCode, int[] grantResults) {
        if (requestCode == 1000) {// 录音权限
            // Only the first result is checked. A HashSet gives the request array no fixed order,
            // so it may be any of the requested permissions.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Type 5 starts recording without first restoring the question's status.
                if (type != 5) {
                    resumeStatus(practiceBeanArrayList.get(viewpager.getCurrentItem()).question_type);
                }
                startRecord();
            } else {
                Toast.makeText(this,
                        "已取消应用录音授权，请到设置->权限管理中开启权限", Toast.LENGTH_SHORT)
                        .show();
            }
        } else if (requestCode == 1001) {// 存储权限
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The tag is added to urlRequests before the download starts, so it is tracked
                // like the other requests.
                urlRequests.add(currTag);
                mIPracticeDownloadPresenter.downloadMp3New(currTag.url, currTag);
            } else {
                showToast("已取消应用读取/写入本地存储授权");
            }
        }
    }

    private void stopRecord(int retcode, int recordBeforeTime) {
        // Nothing to stop when no recorder was created.
        if (audioRecordFunc == null) {
            return;
        }

        audioRecordFunc.stopRecordAndFile(retcode, recordBeforeTime);

        // A retcode of 0 only stops the recorder. Any other code switches the UI to "finished" and
        // disables the record button.
        if (retcode != 0) {
            // The fragment's views may already be gone; the recorder is stopped above either way.
            if (mBaseTestingFragment.tv_longclick == null) {
                return;
            }
            mBaseTestingFragment.tv_longclick.setText("演唱结束");
            isAudioEnabled = false;
            mBaseTestingFragment.voiceLine.setVisibility(View.GONE);
            mBaseTestingFragment.voiceLine.setStarted(false);
            mBaseTestingFragment.fl_record.setVisibility(View.GONE);
            mBaseTestingFragment.iv_start_exam.setVisibility(View.GONE);
            mBaseTestingFragment.iv_audio_record.setVisibility(View.VISIBLE);
            mBaseTestingFragment.iv_audio_record.setEnabled(false);
        }
    }

    private void collect() {
        String qid;
        // Types 5 and 11 collect by qid, all others by id.
        if (type == 5) {
            qid = practiceBeanArrayList.get(viewpager.getCurrentItem()).qid;
        } else if (type == 11) {
            qid = practiceBeanArrayList.get(viewpager.getCurrentItem()).qid;
        } else {
            qid = practiceBeanArrayList.get(viewpager.getCurrentItem()).id;
        }
        int userId = StringUtils.parseInt(mLoginInfo.uid);
//        收藏请求
        if (type == ComeInType.ERRORLIBRARY.getValue()) {
            return;
        }
        // Network is checked before showProgress so no progress dialog is left open offline.
        if (!NetUtils.isNetworkConnected(this)) {
            showErrorToast(getResources().getString(R.string.net_error));
            return;
        }
        // is_favorite == 1 means already collected, so the click cancels instead.
        if (practiceBeanArrayList.get(viewpager.getCurrentItem()).is_favorite != 1) {
            showProgress("正在收藏");
            iTestingPresenter.questionCollection(new CollectionRequest(userId,
                    qid));

        } else {
            showProgress("正在取消");
            iTestingPresenter.questionCancelCollecction(new CollectionRequest(userId,
                    qid));
        }
    }
}
