package com.zenvetia.meiyu.modules.practice.widget;

import android.animation.ValueAnimator;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.paolorotolo.appintro.LastPageSwipeLeftCallback;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseTestingFragment;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.constants.G;
import com.zenvetia.meiyu.common.greendao.GreenDBUtil;
import com.zenvetia.meiyu.common.greendao.HomeWorkDataDao;
import com.zenvetia.meiyu.common.net.OkHttpNetCenter;
import com.zenvetia.meiyu.common.service.TestingService;
import com.zenvetia.meiyu.common.views.MyGridView;
import com.zenvetia.meiyu.common.views.MyToolBar;
import com.zenvetia.meiyu.common.views.TestingViewPager;
import com.zenvetia.meiyu.event.ChooseColorEnent;
import com.zenvetia.meiyu.event.FillColorEvent;
import com.zenvetia.meiyu.event.HideColorBanEvent;
import com.zenvetia.meiyu.interfaces.IUploadPresenter;
import com.zenvetia.meiyu.interfaces.IUploadView;
import com.zenvetia.meiyu.interfaces.OnClickCancleListener;
import com.zenvetia.meiyu.interfaces.OnClickOkListener;
import com.zenvetia.meiyu.modules.eBook.view.OperatingBookView;
import com.zenvetia.meiyu.modules.performance.view.IReviewAnalysisView;
import com.zenvetia.meiyu.modules.pk.view.GetGameLevelInfoView;
import com.zenvetia.meiyu.modules.practice.adapter.PaintMatchColorOptionGridAdapter;
import com.zenvetia.meiyu.modules.practice.adapter.PracticeFragmentPagerAdapter;
import com.zenvetia.meiyu.modules.practice.beans.HomeWorkData;
import com.zenvetia.meiyu.modules.practice.beans.MatchAnswerColorBean;
import com.zenvetia.meiyu.modules.practice.beans.PracticeBean;
import com.zenvetia.meiyu.modules.practice.view.CheckVoiceView;
import com.zenvetia.meiyu.modules.practice.view.IEBookTestView;
import com.zenvetia.meiyu.modules.practice.view.IPracticeDownloadView;
import com.zenvetia.meiyu.modules.practice.view.IReviewSubmitView;
import com.zenvetia.meiyu.modules.practice.view.ITestingView;
import com.zenvetia.meiyu.modules.practice.view.IUploadGameView;
import com.zenvetia.meiyu.modules.practice.view.UpdateAppreciationView;
import com.zenvetia.meiyu.modules.practice.vo.response.LoadPracticesResponse;
import com.zenvetia.meiyu.utils.DialogHelp;
import com.zenvetia.meiyu.utils.StringUtils;
import com.zenvetia.meiyu.utils.audio.AudioRecordFunc;
import com.fenbevel.utils.MyLogUtil;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class TestingActivity extends StudentBaseActivity implements IUploadView, OnClickCancleListener, OnClickOkListener, ITestingView, IUploadGameView, View.OnClickListener, LastPageSwipeLeftCallback, GetGameLevelInfoView, MyToolBar.OnBackNavigationIconClickListener, IReviewSubmitView, IPracticeDownloadView, TutorialFragment.OnTutorialClickListener, IReviewAnalysisView, IEBookTestView, CheckVoiceView, OperatingBookView, UpdateAppreciationView {
    public BaseTestingFragment mBaseTestingFragment;
    ImageView iv_collect_or_remove;
    TextView tv_collect;
    LinearLayout ll_collect;
    LinearLayout ll_finish;
    TextView tv_pause;
    ImageView iv_finish;
    TextView tv_finish_or_scantron;
    // 计时器动画
    ValueAnimator mAnimation_time;
    SimpleDraweeView sdv_hint_slide_right;
    //录音工具
    private AudioRecordFunc audioRecordFunc;
    private String fileName;
    private int currItem = 0;
    private ArrayList<PracticeBean> practiceBeanArrayList;
    FrameLayout ll_review;
    private long startTime, endTime;
    public TestingService mTestingService;
    private IUploadPresenter iUploadPresenter;
    ImageView image_close;
    MyGridView gridview_color;
    PaintMatchColorOptionGridAdapter colorOptionGridAdapter;
    FrameLayout fl_upload;
    View upload_red;
    LinearLayout ll_color_option;
    List<MatchAnswerColorBean> colorOptionsBeanList;
    TestingViewPager viewpager;
    TextView practice_num;
    List<PracticeBean> homeWorkSaveProgress = new ArrayList<>();
    private LoadPracticesResponse.Data data;
    private int total;
    private PracticeFragmentPagerAdapter adapter;
    private String practice_id;

    /**
     * 上传音频的集合
     */
    private Map<Integer, Upload> mUploadList = new TreeMap<>();
    public int collection;
    List<Float> tempVolumeList;
    TextView tv_e_book_mulu;
    private boolean isAudioPlayDone = false;
    /**
     * Volatile because it is read and written across threads. Values set in this class are 11, 51,
     * 71, 81 and 111.
     */
    public volatile int currState = 11;
    public boolean cancelDownByHand = false;

    @Override
    protected void initEvent() {
        mToolbar.setOnBackNavigationIconClickListener(this);
        ll_review.setOnClickListener(this);
        tv_e_book_mulu.setOnClickListener(this);
        gridview_color.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // Single selection: every option is cleared before the tapped one is marked.
                Iterator<MatchAnswerColorBean> iterator = colorOptionsBeanList.iterator();
                while (iterator.hasNext()) {
                    iterator.next().isChoosed = false;
                }
                colorOptionsBeanList.get(position).isChoosed = true;
                colorOptionGridAdapter.updateList(colorOptionsBeanList);
                MatchAnswerColorBean bean = colorOptionsBeanList.get(position);
                // paint_type 1 picks one color and 2 fills with a color set. Any other value
                // updates the grid only.
                if (bean.paint_type == 1) {
                    sendEvent(new ChooseColorEnent(bean.test_index, bean.image_index, bean.index, bean.color, bean.image_size));
                } else if (bean.paint_type == 2) {
                    sendEvent(new FillColorEvent(bean.test_index, bean.image_index, bean.index, bean.image_size, bean.colors));
                }
            }
        });
        image_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_color_option.setVisibility(View.GONE);
                sendEvent(new HideColorBanEvent(currItem));
            }
        });
        fl_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A toast is shown when nothing is left to upload or check.
                if (isAllUploadedAndChecked()) {
                    showErrorToast("无音频上传");
                } else {
                    showUploadMusic();
                }
            }
        });
        audioRecordFunc.setOnRecordListener(new AudioRecordFunc.OnRecordListener() {
            @Override
            public void recordBytes(byte[] bytes, int length) {
                // Message 2001 carries the valid byte count in arg1 and the buffer in obj.
                Message message = mHandler.obtainMessage(2001);
                message.arg1 = length;
                message.obj = bytes;
                mHandler.sendMessage(message);
            }

            @Override
            public void recordBytesError() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showToast("没有录音权限，请到设置->权限管理中添加录音权限");
                    }
                });
            }
        });
        audioRecordFunc.setOnRecordCloseCallback(new AudioRecordFunc.OnRecordCloseCallback() {
            @Override
            public void onClose(int status, int position) {
                // The path uses whatever fileName holds when the recording closes.
                String wavPath = G.APP_RECORD + fileName;
                practiceBeanArrayList.get(position).local_wave_path = wavPath;
                practiceBeanArrayList.get(position).select = "-1";
                // View updates go through mHandler instead of running directly inside the recorder
                // callback.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        initUploadAnimation();
                        upload_red.setVisibility(View.VISIBLE);
                        adapter.getItem(position).myRecordStatus();
                    }
                });
                // Type 10 keeps the recording path but skips the volume ratio and the upload.
                if (type == 10) {
                    return;
                }
                // An upload or check still running for this page is cancelled before a new upload
                // replaces its entry below.
                if (mUploadList.get(position) != null
                        && (mUploadList.get(position).state.value == UploadState.UPLOADING.value
                        || mUploadList.get(position).state.value == UploadState.CHECKING.value)) {
                    iUploadPresenter.cancleUploadTag(new OkHttpNetCenter.OnTagCalcelListener() {
                        @Override
                        public void onTagCalcel(Object o) {
                        }
                    }, position);
                }
                //音量超过0.08的采样所占比例
                int loudCount = 0;
                for (Float volume : tempVolumeList) {
                    if (volume.floatValue() > 0.08) {
                        loudCount++;
                    }
                }
                // Share of samples above 0.08, e.g. 30 loud of 120 samples gives 0.25. An empty
                // list gives 0f/0, which is NaN.
                float ratio = (float) loudCount / tempVolumeList.size();
                volumeList.put(position, ratio);
                // Cleared so the next recording's ratio counts only its own samples.
                tempVolumeList.clear();
                Upload upload = new Upload();
                upload.index = position;
                upload.isUploaded = false;
                upload.state = UploadState.UPLOADING;
                upload.wavPath = wavPath;
                mUploadList.put(position, upload);
                uploadWithTag(position, wavPath);
            }
        });
        ll_collect.setOnClickListener(this);
        ll_finish.setOnClickListener(this);
        tv_pause.setOnClickListener(this);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            private int mViewPagerIndex;
            private boolean isSaveHomeWork = false;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // onPageScrolled reports the left-hand page of the pair on screen, so this is true
                // while moving forward from the page where the drag began and false while moving
                // back.
                if (mViewPagerIndex == position) {
                    isSaveHomeWork = true;
                } else {
                    isSaveHomeWork = false;
                }
            }

            @Override
            public void onPageSelected(int position) {
                // The old fragment is torn down before mBaseTestingFragment is switched to the new
                // page.
                speakerMode();
                mBaseTestingFragment.releaseHandler();
                mBaseTestingFragment.recordAudioDoneUI();
                mBaseTestingFragment.isClickedReplay(false);
                mBaseTestingFragment = adapter.getItem(position);
                cancelTags();
                cancelDownByHand = false;
                endTime = System.currentTimeMillis();
                // Time on the page just left, rounded up to whole seconds, e.g. 2300 ms gives 3.
                practiceBeanArrayList.get(currItem).time = (int) Math.ceil((endTime - startTime) / 1000.0);
                MyLogUtil.d("TestingActivity", currItem + "题目用时" + practiceBeanArrayList.get(currItem).time);
                // This must run before currItem is moved to position at the end of this method, so
                // the recording stops and is stored against the page just left.
                stopRecord(2, currItem);
                startTime = System.currentTimeMillis();
                removeCallbacksAndMessages();
                if (mBaseTestingFragment.fl_music_reupload != null) {
                    mBaseTestingFragment.fl_music_reupload.setVisibility(View.GONE);
                }
                ll_color_option.setVisibility(View.GONE);
                sendEvent(new HideColorBanEvent(currItem));
                realseMediaPlayer();
                // commitAllowingStateLoss lets the removal go through even after the activity
                // state has been saved.
                if (mDialogBitFragment != null) {
                    fragmentManager.beginTransaction().remove(mDialogBitFragment).commitAllowingStateLoss();
                    mDialogBitFragment = null;
                }
                PracticeBean bean = practiceBeanArrayList.get(viewpager.getCurrentItem());
                setFl_bottomVisibility(bean);
                eBookPractictEnable(bean);
                int pageNumber = position + 1;
                // The slide-right hint is hidden on the last page, and always hidden for types 8
                // and 9.
                if (pageNumber == adapter.getCount()) {
                    sdv_hint_slide_right.setVisibility(View.GONE);
                } else {
                    sdv_hint_slide_right.setVisibility(View.VISIBLE);
                }
                if (type == 8 || type == 9) {
                    sdv_hint_slide_right.setVisibility(View.GONE);
                }
                // The next page's clock starts exactly where the previous page's ended, replacing
                // the value set above, so no time falls between two pages.
                startTime = endTime;
                lastItem = currItem;
                currItem = position;
                if (10 != type) {
                    practice_num.setText("(" + pageNumber + "/" + total + ")");
                }
                if (mAnimation_time != null) {
                    mAnimation_time.cancel();
                    if (mBaseTestingFragment.iv_animation != null) {
                        mBaseTestingFragment.iv_animation.clearAnimation();
                    }
                }
                if (type != 10) {
                    // Questions with stype 2 and question_type 5 cannot be collected, so the
                    // button is disabled.
                    if (bean.stype == 2 && bean.question_type == 5) {
                        ll_collect.setEnabled(false);
                        tv_collect.setEnabled(false);
                        iv_collect_or_remove.setImageResource(R.mipmap.collect_pressed);
                        tv_collect.setText(getResources().getString(R.string.collection));
                    } else {
                        ll_collect.setEnabled(true);
                        tv_collect.setEnabled(true);
                        if (bean.is_favorite == 1) {
                            iv_collect_or_remove.setImageResource(R.drawable.bg_collected_selector);
                            tv_collect.setText(getResources().getString(R.string.cancel_collection));
                        } else {
                            iv_collect_or_remove.setImageResource(R.drawable.bg_collect_selector);
                            tv_collect.setText(getResources().getString(R.string.collection));
                        }
                    }
                }
                if (!StringUtils.isPerformance(type)) {
                    resumeStatus(bean.question_type);
                    descriptionAudio();
                }
                // Type 7 writes the answer of the page just left into the local HomeWorkData table
                // on every page change.
                if (type == 7) {
                    HomeWorkDataDao homeWorkDataDao = GreenDBUtil.daoSession.getHomeWorkDataDao();
                    HomeWorkData homeWorkData = new HomeWorkData();
                    // Both branches save the page that was just left. A forward swipe leaves index
                    // position - 1, which equals the drag-start index; a backward swipe leaves
                    // mViewPagerIndex itself.
                    if (isSaveHomeWork) {
                        homeWorkData.setUid(AppContext.getInstance().getLoginInfoFromDb().uid);
                        homeWorkData.setPractice_id(practice_id);
                        PracticeBean savedBean = practiceBeanArrayList.get(position - 1);
                        // sort is the index in homeWorkSaveProgress whose id starts with the saved
                        // question id. If several match, the last one wins; if none match, sort is
                        // not set.
                        for (int sortIndex = 0; sortIndex < homeWorkSaveProgress.size(); sortIndex++) {
                            String[] ids = homeWorkSaveProgress.get(sortIndex).id.split(",");
                            if (ids[0].equals(savedBean.id)) {
                                homeWorkData.setSort(sortIndex);
                            }
                        }
                        homeWorkData.setSelect(savedBean.select);
                        // Stored as "questionId,practiceId", the same comma form that
                        // split(",")[0] reads back above.
                        homeWorkData.setPracticeitem_id(savedBean.id + "," + practice_id);
                        homeWorkDataDao.insertOrReplace(homeWorkData);
                    } else {
                        homeWorkData.setUid(AppContext.getInstance().getLoginInfoFromDb().uid);
                        homeWorkData.setPractice_id(practice_id);
                        PracticeBean savedBean = practiceBeanArrayList.get(mViewPagerIndex);
                        for (int sortIndex = 0; sortIndex < homeWorkSaveProgress.size(); sortIndex++) {
                            String[] ids = homeWorkSaveProgress.get(sortIndex).id.split(",");
                            if (ids[0].equals(savedBean.id)) {
                                homeWorkData.setSort(sortIndex);
                            }
                        }
                        homeWorkData.setSelect(savedBean.select);
                        homeWorkData.setPracticeitem_id(savedBean.id + "," + practice_id);
                        homeWorkDataDao.insertOrReplace(homeWorkData);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 1 is ViewPager's dragging state, so the index is captured once, at the
                // start of a drag, before onPageSelected runs.
                if (state == 1) {
                    mViewPagerIndex = viewpager.getCurrentItem();
                }
                // State 0 is idle; only then may startExamAudio lock paging.
                if (state == 0) {
                    canSetScroll = true;
                } else {
                    canSetScroll = false;
                }
            }
        });
    }

    private void eBookPractictEnable(PracticeBean practiceBean) {
        // For types 11 and 4, a submitted question disables finishing and hides the fragment's
        // bottom bar.
        if (type == 11 || type == 4) {
            if (practiceBean.isSubmit == 1) {
                setFinishEnable(false);
                mBaseTestingFragment.fl_bottom.setVisibility(View.GONE);
                mBaseTestingFragment.tv_longclick.setVisibility(View.INVISIBLE);
            } else {
                setFinishEnable(true);
            }
        }
    }

    private void setFinishEnable(boolean b) {
        tv_finish_or_scantron.setEnabled(b);
        iv_finish.setEnabled(b);
        ll_finish.setEnabled(b);
    }

    /**
     * Single-fragment questions go to the background track. Ligature and paint tests do nothing
     * here, and all others play the first-pass audio.
     */
    private void waitFiveAudio() {
        PracticeBean practiceBean = practiceBeanArrayList.get(currItem);
        if (StringUtils.isSingleFragment(practiceBean)) {
            currState = 81;
            mBaseTestingFragment.checkIfBackGroundFileExist();
        } else if (!StringUtils.isLigature(practiceBean) && !StringUtils.isPaintTest(practiceBean)) {
            firstPassAudio();
        }
    }

    /**
     * Unlike waitFiveAudio, paint-expression questions also go to the background track here, and
     * ligature and paint tests do too.
     */
    private void afterDescriptionDone() {
        PracticeBean practiceBean = practiceBeanArrayList.get(currItem);
        if (StringUtils.isSingleFragment(practiceBean) || StringUtils.isLigature(practiceBean) || StringUtils.isPaintExpression(practiceBean) || StringUtils.isPaintTest(practiceBean)) {
            currState = 81;
            mBaseTestingFragment.checkIfBackGroundFileExist();
        } else {
            firstPassAudio();
        }

    }

    /**
     * In performance mode only the fragment UI is ended. Otherwise recording is stopped if it is
     * running and the speakerphone is turned back on.
     */
    private void examEnd() {
        if (StringUtils.isPerformance(type)) {
            //演唱结束
            mBaseTestingFragment.fl_record.setVisibility(View.GONE);
            mBaseTestingFragment.endExamUI();
        } else {
            isAudioEnabled = false;
            mBaseTestingFragment.voiceLine.setVisibility(View.GONE);
            mBaseTestingFragment.voiceLine.setStarted(false);
            mBaseTestingFragment.fl_record.setVisibility(View.GONE);
            if (type == 10) {
                //结束
                if (audioRecordFunc.isRecording()) {
                    stopRecord(2, viewpager.getCurrentItem());
                }
                mBaseTestingFragment.tv_longclick.setText("开始练习");
                mBaseTestingFragment.iv_start_exam.setVisibility(View.VISIBLE);
            } else {
                mBaseTestingFragment.iv_start_exam.setVisibility(View.GONE);
                mBaseTestingFragment.iv_audio_record.setVisibility(View.VISIBLE);
                mBaseTestingFragment.iv_audio_record.setEnabled(false);
                if (audioRecordFunc.isRecording()) {
                    mBaseTestingFragment.tv_longclick.setText("演唱结束");
                    stopRecord(2, viewpager.getCurrentItem());
                }
            }
            setSpeakerphoneOn(true);
            mBaseTestingFragment.endExamUI();
            isAudioPlayDone = true;
            // The answer sheet opens only once the upload has also finished. Otherwise only
            // isAudioPlayDone is recorded.
            if (isUploaded) {
                isPauseStatus = false;
                toScantron();
            }
        }
    }

    private void singleBgEnd() {
        mBaseTestingFragment.endExamUI();
    }

    /**
     * Performance mode uses state 111. Otherwise state 51 is set first, and the question kind
     * chooses accompaniment with headset mode, background track or the bit dialog.
     */
    private void banzouAudio() {
        if (StringUtils.isPerformance(type)) {
            currState = 111;
            mBaseTestingFragment.checkIfBackGroundFileExist();
        } else {
            currState = 51;
            PracticeBean practiceBean = practiceBeanArrayList.get(currItem);
            if (StringUtils.isSing(practiceBean, type)) {
                headSetMode();
                initRecordAnimation();
                mBaseTestingFragment.checkIfBanzouFileExist();
            } else if (StringUtils.isSingleFragment(practiceBean)) {
                mBaseTestingFragment.checkIfBackGroundFileExist();
            } else {
                mBaseTestingFragment.toBit();
            }
        }
    }

    private DialogBitFragmentByFeng mDialogBitFragment;

    public void realToBit(Bundle bundle) {
        mDialogBitFragment = DialogBitFragmentByFeng.newInstance(bundle);
        DialogHelp.showSpecifiedFragmentDialog(mDialogBitFragment, fragmentManager, "bit");
    }

    public void startBitAnimation() {
        mBaseTestingFragment.startBitAnimation();
    }

    private void startExamAudio() {
        // Rhythm questions lock paging only while the pager is idle.
        if (StringUtils.isRhythm(practiceBeanArrayList.get(currItem).question_type, practiceBeanArrayList.get(currItem).stype) && canSetScroll) {
            viewpager.setNoScroll(true);
        }
        currState = 71;
        initMediaPlayer(R.raw.start_anwser_femail);
        mBaseTestingFragment.startExamAudioUI();
        // The completion listener is attached before canStartPlay() starts playback.
        mTestingService.getmMediaPlayer().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                onCompletionCallback(mp);
            }
        });
        canStartPlay();
    }

    /**
     * Upload state for one page's recording, keyed by index in mUploadList.
     */
    public class Upload {
        public boolean isUploaded;
        public long currentBytes;
        public int index;

        public long contentLength;
        public UploadState state;
        public String musicUrl;
        public String wavPath;
    }

    //每道题目录音中音量超过阈值的比例
    private Map<Integer, Float> volumeList = new TreeMap<>();

    private boolean canSetScroll = true;

    /**
     * States are compared by value, 1 to 5, rather than by enum identity.
     */
    public enum UploadState {
        UPLOADFAILED(1),
        UPLOADED(2),
        UPLOADING(3),
        CHECKING(4),
        CHECKFAILED(5),
        ;
        public int value;

        UploadState(int value) {
            this.value = value;
        }
    }

    int index = 0;
    int i = 0;
    private boolean isUploaded = false;

    private int lastItem = 0;

    private boolean isAudioEnabled = true;

    private boolean isPauseStatus = false;

}
