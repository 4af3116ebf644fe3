package com.zenvetia.meiyu.modules.practice.widget;

import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.github.paolorotolo.appintro.LastPageSwipeLeftCallback;
import com.lidroid.xutils.DbUtils;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.AppManager;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseTestingFragment;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.constants.G;
import com.zenvetia.meiyu.common.db.DBUtil;
import com.zenvetia.meiyu.common.greendao.GreenDBUtil;
import com.zenvetia.meiyu.common.greendao.HomeWorkDataDao;
import com.zenvetia.meiyu.common.net.OkHttpNetCenter;
import com.zenvetia.meiyu.common.oss.ALiUploadManager;
import com.zenvetia.meiyu.common.service.TestingService;
import com.zenvetia.meiyu.common.views.MyToolBar;
import com.zenvetia.meiyu.common.views.TestingViewPager;
import com.zenvetia.meiyu.event.SubmitEvent;
import com.zenvetia.meiyu.event.UploadMusicEvent;
import com.zenvetia.meiyu.interfaces.IUploadPresenter;
import com.zenvetia.meiyu.interfaces.IUploadView;
import com.zenvetia.meiyu.interfaces.OnClickCancleListener;
import com.zenvetia.meiyu.interfaces.OnClickOkListener;
import com.zenvetia.meiyu.modules.eBook.view.OperatingBookView;
import com.zenvetia.meiyu.modules.performance.view.IReviewAnalysisView;
import com.zenvetia.meiyu.modules.performance.vo.request.UpdateAppreciationRequest;
import com.zenvetia.meiyu.modules.performance.vo.response.PerformanceAnalysisResponse;
import com.zenvetia.meiyu.modules.pk.presenter.GetGameLevelInfoPresentImp;
import com.zenvetia.meiyu.modules.pk.view.GetGameLevelInfoView;
import com.zenvetia.meiyu.modules.pk.vo.request.GetGameLevelInfoRequest;
import com.zenvetia.meiyu.modules.practice.beans.EBookUnitBean;
import com.zenvetia.meiyu.modules.practice.beans.HomeWorkData;
import com.zenvetia.meiyu.modules.practice.beans.PracticeBean;
import com.zenvetia.meiyu.modules.practice.presenter.EBookTestPresenterImpl;
import com.zenvetia.meiyu.modules.practice.view.CheckVoiceView;
import com.zenvetia.meiyu.modules.practice.view.IEBookTestView;
import com.zenvetia.meiyu.modules.practice.view.IPracticeDownloadView;
import com.zenvetia.meiyu.modules.practice.view.IReviewSubmitView;
import com.zenvetia.meiyu.modules.practice.view.ITestingView;
import com.zenvetia.meiyu.modules.practice.view.IUploadGameView;
import com.zenvetia.meiyu.modules.practice.view.UpdateAppreciationView;
import com.zenvetia.meiyu.modules.practice.vo.request.GetEBookTestRequest;
import com.zenvetia.meiyu.modules.practice.vo.response.LoadPracticesResponse;
import com.zenvetia.meiyu.utils.LogManager;
import com.zenvetia.meiyu.utils.MediaUtils;
import com.zenvetia.meiyu.utils.StringUtils;
import com.zenvetia.meiyu.utils.audio.AudioRecordFunc;
import com.fenbevel.utils.MyLogUtil;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 答题测试
 */
public class TestingActivity extends StudentBaseActivity implements IUploadView, OnClickCancleListener, OnClickOkListener, ITestingView, IUploadGameView, View.OnClickListener, LastPageSwipeLeftCallback, GetGameLevelInfoView, MyToolBar.OnBackNavigationIconClickListener, IReviewSubmitView, IPracticeDownloadView, TutorialFragment.OnTutorialClickListener, IReviewAnalysisView, IEBookTestView, CheckVoiceView, OperatingBookView, UpdateAppreciationView {


    int isMineBook;
    public TestingService mTestingService;
    public int isGame = 0;//闯关接口1,课外练习接口0
    protected boolean showStart = false;
    /**
     * TreeMap keeps uploads ordered by question index when sent in UploadMusicEvent.
     */
    private Map<Integer, Upload> mUploadList = new TreeMap<>();
    TextView tv_pause;
    /**
     * 课外练习相关
     */
    private String homeworkId;  //作业id
    private String recordId;  //学生作业记录的id
    private String practice_id;  //练习id
    private PerformanceAnalysisResponse scantro;  //答题卡数据
    private int del_done;//是否需要删除全部记录
    private int homeWorkType;//课外练习的类型
    public int collection;
    private int delTime;
    //--------------------------游戏课外练习---------------------------
    private LoadPracticesResponse.Data data;
    /*逃生游戏专用的几个字段*/
    protected int tid;
    protected int sort;
    protected int max_level;
    protected int cg_type;
    protected int mine_unlock_level;
    protected int consume_power;
    protected int rewards;
    protected PracticeBean question;

    public BaseTestingFragment mBaseTestingFragment;

    TestingViewPager viewpager;

    private GetGameLevelInfoPresentImp levelInfoPresentImp;
    private GetGameLevelInfoRequest levelInfoRequest;
    private IUploadPresenter iUploadPresenter;

    Map<Integer, SubmitEvent> submitEventMap;
    private ArrayList<PracticeBean> practiceBeanArrayList;
    List<PracticeBean> homeWorkSaveProgress = new ArrayList<PracticeBean>();
    /**
     * 电子课本相关
     */
    String bookID, bookName, bookVersion, book_image;
    DbUtils commonDB;
    EBookTestPresenterImpl eBookTestPresenter;
    GetEBookTestRequest eBookTestRequest;
    private ArrayList<EBookUnitBean> eBookUnitList;
    private ArrayList<PracticeBean> eBookPracticeList;
    private UpdateAppreciationRequest mUpdateAppreciationRequest;


    @Override
    public void finish() {
        // Deregistered from AppManager before the framework finishes the activity.
        AppManager.getAppManager().removeActivity(this);
        super.finish();
    }

    @Override
    protected void initData() {
        super.initData();
        if (mLoginInfo == null) {
            finish();
        }
        sex = mLoginInfo.sex;
        practiceBeanArrayList = new ArrayList<>();


        Bundle bundle = getIntent().getBundleExtra("bundle");
        type = bundle.getInt("type", 0);
        collection = bundle.getInt("collection", 0);  //题目别类
        if (bundle != null) {
            isGame = bundle.getInt("isGame", 0);
            // Game mode takes precedence over type, so a game bundle with type 10 still builds the
            // game pager below.
            if (isGame == 1) {
                type = bundle.getInt("type");
                question = bundle.getParcelable("question");
                tid = bundle.getInt("tid");
                sort = bundle.getInt("sort");
                cg_type = bundle.getInt("cg_type");
                mine_unlock_level = bundle.getInt("mine_unlock_level");
                consume_power = bundle.getInt("consume_power");
                rewards = bundle.getInt("rewards");
                //已完成关卡数的记录
                max_level = bundle.getInt("max_level");
                //当前是开始闯关还是重新闯关
                showStart = bundle.getBoolean("showStart");
                needHeadOnHint = bundle.getBoolean("needHeadOnHint");
            } else if (type == 10) {
                commonDB = DBUtil.init_COMMON_DB(this);
                eBookTestPresenter = new EBookTestPresenterImpl(this);
                eBookTestRequest = new GetEBookTestRequest();
                //电子课本题目
                eBookPracticeList = bundle.getParcelableArrayList("questions");
                bookID = bundle.getString("book_id");
                bookName = bundle.getString("book_name");
                bookVersion = bundle.getString("book_version");
                book_image = bundle.getString("book_image");
                isMineBook = bundle.getInt("isMineBook");
                eBookUnitList = (ArrayList<EBookUnitBean>) bundle.getSerializable("eBookUnit");
                type = bundle.getInt("type");
                mUpdateAppreciationRequest = new UpdateAppreciationRequest();
                mUpdateAppreciationRequest.setMobile_student_id(AppContext.getInstance().getLoginInfoFromDb().uid);
                mUpdateAppreciationRequest.setTextbook_id(bookID);

            } else {
                submitEventMap = new HashMap<>();
                data = bundle.getParcelable("questions");
                homeworkId = bundle.getString("homeworkId");
                recordId = bundle.getString("recordId");
                del_done = StringUtils.parseInt(bundle.getString("done"));
                scantro = (PerformanceAnalysisResponse) bundle.getParcelable("scantro");
                type = bundle.getInt("type");
                showStart = bundle.getBoolean("showStart");
                practice_id = bundle.getString("practice_id");
                homeWorkType = bundle.getInt("homeWorkType", 0);
                // Missing extras default to homeWorkType 0 and delTime 1.
                delTime = bundle.getInt("delTime", 1);
                //课外练习备份
                if (type == 7) {
                    HomeWorkDataDao homeWorkDataDao = GreenDBUtil.daoSession.getHomeWorkDataDao();
                    // Flattens every question list into one sequence; the sort value below is its
                    // position in that sequence.
                    for (Integer key_one : data.questions.keySet()) {
                        for (Integer key_two : data.questions.get(key_one).keySet()) {
                            List<PracticeBean> practiceBeanList = data.questions.get(key_one).get(key_two);
                            homeWorkSaveProgress.addAll(practiceBeanList);
                        }
                    }
                    for (int i = 0; i < homeWorkSaveProgress.size(); i++) {
                        //修改作业本地缓存
                        HomeWorkData homeWorkData = new HomeWorkData();
                        homeWorkData.setUid(AppContext.getInstance().getLoginInfoFromDb().uid);
                        homeWorkData.setSort(i);
                        homeWorkData.setPractice_id(practice_id);
                        homeWorkData.setSelect(homeWorkSaveProgress.get(i).select);
                        // Key combines item and practice, for example "12,345". insertOrReplace
                        // overwrites rows that collide on the key instead of adding duplicates.
                        homeWorkData.setPracticeitem_id(homeWorkSaveProgress.get(i).id + "," + practice_id);
                        homeWorkDataDao.insertOrReplace(homeWorkData);
                    }
                }
            }
        }

        // Same precedence as above: game, then type 10 electronic book, otherwise regular
        // practice.
        if (isGame == 1) {
            levelInfoPresentImp = new GetGameLevelInfoPresentImp(this);
            levelInfoRequest = new GetGameLevelInfoRequest();
            setupGameViewPager(viewpager);
        } else if (type == 10) {
            setEBookViewPager();

        } else {

            setupViewPager(viewpager);
        }
        audioRecordFunc = new AudioRecordFunc();
        // API 23 is Android M.
        if (Build.VERSION.SDK_INT >= 23) {
            audioRecordFunc.setAfterAndroidM(true);
        }
    }


    private AudioRecordFunc audioRecordFunc;
    private int currItem = 0;
    private String sex;


    private Runnable mAnimationEndRunnable = new Runnable() {
        @Override
        public void run() {
            mHandler.sendEmptyMessage(2000);
        }
    };

    private Runnable mVoiceLineRunnable = new Runnable() {
        @Override
        public void run() {
            mBaseTestingFragment.voiceLine.setVisibility(View.VISIBLE);
        }
    };

    /**
     * 开始倒计时动画
     */
    public void startCountdownAnimation() {
        startRecordAnimation();
        /**
         * 倒计时动画结束后再显示voiceLine
         */
        mHandler.postDelayed(mVoiceLineRunnable, 3500);
        mHandler.postDelayed(mAnimationEndRunnable, 3500);
    }

    /**
     * 第一次返听活动
     */
    public void firstPassAudio() {
        mBaseTestingFragment.iv_start_exam.setVisibility(View.VISIBLE);
        mBaseTestingFragment.iv_start_exam.setEnabled(true);
        setEBookStartTextColor();
        currState = 21;
        //第一次返听女生录音
        initMediaPlayer(R.raw.first_pass_femail);
        mBaseTestingFragment.firstPassAudioUI();
        // The listener is attached after initMediaPlayer, to whatever player that call left in the
        // service. These completions post 211 directly rather than going through
        // onCompletionCallback.
        mTestingService.getmMediaPlayer().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mHandler.obtainMessage(211).sendToTarget();
            }
        });
        canStartPlay();
    }

    /**
     * 二次返听之前的转场
     */
    private void secondPassAudio() {
        currState = 31;
        initMediaPlayer(R.raw.second_pass_femail);
        mBaseTestingFragment.secondPassAudioUI();
        mTestingService.getmMediaPlayer().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mHandler.obtainMessage(311).sendToTarget();
            }
        });
        canStartPlay();
    }


    /**
     * 播放伴奏
     */
    private void mainAudio() {
        mBaseTestingFragment.checkIfBackGroundFileExist();
    }


    /**
     * 真正的伴奏播放
     * Real main audio
     *
     * @param filePath
     */
    public void realMainAudio(String filePath) {

        // When the player cannot be prepared the UI is set to paused and no listener is attached.
        boolean ret = initMediaPlayer(filePath);
        if (ret) {
            mBaseTestingFragment.realMainAudioUI();
        } else {
            //停止播放
            mBaseTestingFragment.pauseUI();
            return;
        }
        // Checked in this order: service binding, then player presence, then listener and start.
        if (reBind()){
            return;
        }
        if (reload(filePath)){
            return;
        }
        mTestingService.getmMediaPlayer().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                onCompletionCallback(mp);
            }
        });
        canStartPlay();
    }

    /**
     * 播放单个音频
     * Play a single audio
     */
    public void realItemAudio(String filePath) {
        currState = 101;
        boolean ret = initMediaPlayer(filePath);
        if (!ret) {
            return;
        }
        if (reBind()){
            return;
        }
        if (reload(filePath)){
            return;
        }
        mTestingService.getmMediaPlayer().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                onCompletionCallback(mp);
            }
        });
        canStartPlay();
    }


    public void realRecordAudio(String filePath) {
        currState = 161;
        boolean ret = initMediaPlayer(filePath);
        if (!ret) {
            return;
        }
        if (reBind()){
            return;
        }
        if (reload(filePath)){
            return;
        }
        mTestingService.getmMediaPlayer().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                onCompletionCallback(mp);
            }
        });
        canStartPlay();
    }
    /**
     * 重新加载音乐
     */
    private boolean reload(String filePath){
        if (mTestingService.getmMediaPlayer() == null) {

            File wavFile = new File(G.APP_MUSIC + File.separator + filePath);
            if (wavFile.exists()) {
                wavFile.delete();
            }
            // replace swaps every ".wav" in the relative path, not just the extension.
            File mp3File = new File(G.APP_MUSIC + File.separator + filePath.replace(".wav",".mp3"));
            if (mp3File.exists()) {
                mp3File.delete();
            }
            musicError = true;
            LogManager.i(this,"reload");
            tv_pause.performClick();
            return true;
        }
        return false;
    }
    boolean musicError = false;
    int i = 0;
    /**
     * Takes an absolute path instead of one under G.APP_MUSIC. On failure only that one file is
     * deleted.
     */
    public void realRecordAudioInPath(String filePath) {
        currState = 161;
        initMediaPlayerByPath(filePath);
        if (reBind()){
            return;
        }
        if (mTestingService.getmMediaPlayer() == null) {
            File wavFile = new File(filePath);
            if (wavFile.exists()) {
                wavFile.delete();
            }
            musicError = true;
            LogManager.i(this,"realRecordAudioInPath");
            tv_pause.performClick();
            return;
        }

        mTestingService.getmMediaPlayer().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                onCompletionCallback(mp);
            }
        });
        canStartPlay();
    }

    /**
     * Returns true when the service is not bound yet. It starts binding, flags musicError and
     * simulates a pause tap so the UI stops. Callers must return at once, since the player calls
     * that follow need mTestingService.
     */
    private  boolean reBind(){
        if (mTestingService==null){
            bindServiceConnection();
            musicError = true;
            LogManager.i(this,"reBind");
            tv_pause.performClick();
            return true;
        }
        return false;
    }


    private boolean isAudioPlayDone = false;

    /**
     * Volatile because state is written from media callbacks and read on the handler.
     */
    public volatile int currState = 11;

    private volatile boolean canPlayAudio = true;

    public boolean needHeadOnHint = true;

    /**
     * Chooses the replay state in priority order: a submitted type 4 or 11 question, then
     * performance types (both 151), then single-fragment or type 10 with question type 3 (131),
     * otherwise recording (141).
     */
    public void setCurrStateReplay() {
        canPlayAudio = true;
        setSpeakerphoneOn(true);
        PracticeBean practiceBean = practiceBeanArrayList.get(currItem);
        if ((type == 4 || type == 11) && practiceBean.isSubmit == 1) {
            currState = 151;
            mHandler.obtainMessage(1511).sendToTarget();
        } else {

            if (StringUtils.isPerformance(type)) {
                currState = 151;
                mHandler.obtainMessage(1511).sendToTarget();
            }else if (StringUtils.isSingleFragment(practiceBean)){
                currState = 131;
                mHandler.obtainMessage(1311).sendToTarget();
            }else if(type ==10 &&3==StringUtils.parseInt(practiceBean.type)){
                currState = 131;
                mHandler.obtainMessage(1311).sendToTarget();
            }
            else {
                currState = 141;
                // For type 4, non-rhythm questions keep the finish button disabled while
                // recording.
                if (type == 4) {
                    if (!StringUtils.isRhythm(practiceBean.question_type,practiceBean.stype)) {
                        setFinishEnable(false);
                    }
                }
                mBaseTestingFragment.fl_music_reupload.setVisibility(View.GONE);


                mHandler.obtainMessage(1411).sendToTarget();
                initRecordAnimation();
                mBaseTestingFragment.iv_animation.clearAnimation();
                // Delayed 100 ms after clearAnimation so the countdown starts after the previous
                // animation is cleared.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mBaseTestingFragment.v_bg.setVisibility(View.VISIBLE);
                        initReadyDaojishiAnimation();
                    }
                }, 100);

            }
        }
    }



    /**
     * 121 has no case in onCompletionCallback, so a completion in this state only releases the
     * player.
     */
    public void setCurrStateBit() {
        currState = 121;
    }

    /**
     * The player is released before dispatch. Most states map to message state*10+1 (11→111,
     * 161→1611). 131 and 151 reuse 611, 21 and 31 go through the answer check, and unlisted states
     * such as 121 only release the player.
     */
    private void onCompletionCallback(MediaPlayer mp) {
        MediaUtils.release(mp);
        switch (currState) {
            case 11:
                canPlayAudio = true;
                mHandler.obtainMessage(111).sendToTarget();
                break;
            case 21:
            case 31:
                //如果自定义选项且有答案显示的逻辑
                PracticeBean practiceBean = practiceBeanArrayList.get(currItem);
                // A custom-option question that already has an answer (select non-empty and not
                // "-1") pauses for the multiple-choice view instead of moving on with 411.
                if (!StringUtils.isEmpty(practiceBean.custom_select) && "1".equals(practiceBean.custom_select) && !StringUtils.isEmpty(practiceBean.select) && !"-1".equals(practiceBean.select)) {
                    showMultiplePause();
                } else {
                    mHandler.obtainMessage(411).sendToTarget();
                }
                break;
            case 51:
                mHandler.obtainMessage(511).sendToTarget();
                break;
            case 61:
                mHandler.obtainMessage(611).sendToTarget();
                break;
            case 71:
                mHandler.obtainMessage(711).sendToTarget();
                break;
            case 81:
                mHandler.obtainMessage(811).sendToTarget();
                break;
            case 101:
                mHandler.obtainMessage(1011).sendToTarget();
                break;
            case 111:
                mHandler.obtainMessage(1111).sendToTarget();
                break;
            case 131:
                mHandler.obtainMessage(611).sendToTarget();
                break;
            case 151:
                mHandler.obtainMessage(611).sendToTarget();
                break;
            case 161:
                mHandler.obtainMessage(1611).sendToTarget();
                break;
            default:
                break;
        }

    }

    /**
     * When canPlayAudio is false the prepared player is left unstarted, and isAudioPlayDone keeps
     * its old value.
     */
    private void canStartPlay() {
        if (canPlayAudio) {
            isAudioPlayDone = false;
            mTestingService.getmMediaPlayer().start();
        }
    }

    /**
     * 记录录音文件路径并上传到阿里云，index为题目下标
     */
    private void uploadWithTag(int index, String wavPath) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Runs later on mHandler, so the index is checked against the list at that time.
                // An out-of-range index skips the path update and the upload entirely.
                if (index >= 0 && index < practiceBeanArrayList.size()) {
                    practiceBeanArrayList.get(index).local_wave_path = wavPath;
                    if (StringUtils.isSingleUploadAnswer(isGame, type)) {
                        showProgress(false, "正在上传录音文件");
                    } else {
                        sendEvent(new UploadMusicEvent(mUploadList));
                    }
                    PracticeBean practiceBean = practiceBeanArrayList.get(index);
                    String uploadTag;
                    if (!StringUtils.isEmpty(practiceBean.custom_select) && "1".equals(practiceBean.custom_select)) {
                        // Tag is "index-id2", for example "3-17", so each custom option of a
                        // question gets its own upload tag. Other questions use the bare index,
                        // for example "3".
                        uploadTag = index + "-" + practiceBean.custom_select_id2;
                        //自定义选项切换后取消上一次的上传
                        if (!StringUtils.isEmpty(practiceBean.custom_select_last_id2)
                                && !practiceBean.custom_select_last_id2.equals(practiceBean.custom_select_id2)) {
                            // Only when the chosen option has changed is the upload tagged with
                            // the previous option cancelled, so at most the latest option's upload
                            // stays tagged for that question.
                            String lastTag = index + "-" + practiceBean.custom_select_last_id2;
                            iUploadPresenter.cancleUploadTag(new OkHttpNetCenter.OnTagCalcelListener() {
                                @Override
                                public void onTagCalcel(Object o) {
                                }
                            }, lastTag);
                        }
                        // Remembered so the next switch can find and cancel this upload's tag.
                        practiceBean.custom_select_last_id2 = practiceBean.custom_select_id2;
                    } else {
                        uploadTag = "" + index;
                    }
                    showProgress("正在上传录音文件");
                    // Effectively final copy for use inside the anonymous callback.
                    String tag = uploadTag;
                    ALiUploadManager.getInstance().uploadMusicOfAudioFile(wavPath, new ALiUploadManager.ALiCallBack() {
                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult result, String url) {
                            MyLogUtil.d("上传阿里云成功:" + url);
                            hideProgress();
                            // Success handling is posted to mHandler, so the event and
                            // uploadALiYunSuccess run on the handler's thread rather than the
                            // upload callback's thread.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    sendEvent(new UploadMusicEvent(mUploadList));
                                    uploadALiYunSuccess(url, tag);
                                }
                            });
                        }

                        @Override
                        public void onError(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                            // On failure only the progress is hidden and the error logged; no
                            // event is sent and the tag is not cleared.
                            hideProgress();
                            MyLogUtil.e("上传阿里云失败clientExcepion:" + clientException.getMessage()
                                    + ",serviceException:" + serviceException);
                        }

                        @Override
                        public void process(long currentSize, long totalSize) {
                            // Percentage computed in long arithmetic, for example 512 of 2048
                            // gives 25.
                            MyLogUtil.e("上传中:" + currentSize * 100L / totalSize + "%");
                        }
                    });
                }
            }
        });
    }

    /**
     * 获取音频音量峰值（分贝），并记录每个采样的音量占比
     *
     * @param buffer
     * @param readSize
     * @return
     */
    private double getMaxAmplitude(byte[] buffer, int readSize) {
        // Samples are read as 16-bit little-endian PCM. An odd trailing byte is dropped, and
        // readSize is not consulted, so the whole buffer is scanned.
        short[] shortData = new short[buffer.length / 2];
        ByteBuffer.wrap(buffer).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(shortData);
        // Starts at 0, so negative samples never raise the peak; only the positive half of the
        // waveform counts.
        int max = 0;
        for (int i = 0; i < shortData.length; i++) {
            if (shortData[i] >= max)
                max = shortData[i];
            /**
             *  当前音量/最大音量，即当前音量占最大音量的比例
             */
            float amp = shortData[i] / 32767f;

            // Created lazily and never cleared here, so ratios from every call accumulate in one
            // list.
            if (tempVolumeList == null) {
                tempVolumeList = new ArrayList<>();
            }
            tempVolumeList.add(Math.abs(amp));

        }
        // Decibel value from the positive peak. For example, max = 32767 gives 32767 / 0.6 ≈
        // 54612, log10 ≈ 4.737, ×20 ≈ 94.7, which truncates to 94. When no sample is above 0, max
        // stays 0, log10(0) is negative infinity, and the int cast yields Integer.MIN_VALUE.
        int abc = (int) (20 * Math.log10(max / 0.6));
        return abc;
    }

    List<Float> tempVolumeList;
}
