package com.zenvetia.meiyu.modules.practice.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.github.paolorotolo.appintro.LastPageSwipeLeftCallback;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseTestingFragment;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.enums.ComeInType;
import com.zenvetia.meiyu.common.views.DialogFragmentWithConfirm;
import com.zenvetia.meiyu.common.views.DialogFragmentWithUploadMusic;
import com.zenvetia.meiyu.common.views.DialogScantroFragment;
import com.zenvetia.meiyu.common.views.MyToolBar;
import com.zenvetia.meiyu.common.views.TestingViewPager;
import com.zenvetia.meiyu.event.LineDrawEvent;
import com.zenvetia.meiyu.event.OptionSelectedEvent;
import com.zenvetia.meiyu.event.RhythmEvent;
import com.zenvetia.meiyu.interfaces.IUploadView;
import com.zenvetia.meiyu.interfaces.OnClickCancleListener;
import com.zenvetia.meiyu.interfaces.OnClickOkListener;
import com.zenvetia.meiyu.modules.eBook.view.OperatingBookView;
import com.zenvetia.meiyu.modules.myLibrary.vo.request.SingleTestResultRequest;
import com.zenvetia.meiyu.modules.performance.presenter.IReviewAnalysisPresenter;
import com.zenvetia.meiyu.modules.performance.view.IReviewAnalysisView;
import com.zenvetia.meiyu.modules.performance.vo.response.PerformanceAnalysisResponse;
import com.zenvetia.meiyu.modules.personal.vo.response.UploadPhotoResponse;
import com.zenvetia.meiyu.modules.pk.presenter.UploadThroughResultPresentImp;
import com.zenvetia.meiyu.modules.pk.view.GetGameLevelInfoView;
import com.zenvetia.meiyu.modules.pk.vo.request.UploadThroughResultRequest;
import com.zenvetia.meiyu.modules.practice.adapter.PracticeFragmentPagerAdapter;
import com.zenvetia.meiyu.modules.practice.beans.PracticeBean;
import com.zenvetia.meiyu.modules.practice.presenter.ITestingPresenter;
import com.zenvetia.meiyu.modules.practice.presenter.ReviewSubmitPresenterImpl;
import com.zenvetia.meiyu.modules.practice.view.CheckVoiceView;
import com.zenvetia.meiyu.modules.practice.view.IEBookTestView;
import com.zenvetia.meiyu.modules.practice.view.IPracticeDownloadView;
import com.zenvetia.meiyu.modules.practice.view.IReviewSubmitView;
import com.zenvetia.meiyu.modules.practice.view.ITestingView;
import com.zenvetia.meiyu.modules.practice.view.IUploadGameView;
import com.zenvetia.meiyu.modules.practice.view.UpdateAppreciationView;
import com.zenvetia.meiyu.modules.practice.vo.request.ReviewRequest;
import com.zenvetia.meiyu.modules.practice.vo.request.UploadDelErrorRequest;
import com.zenvetia.meiyu.utils.DialogHelp;
import com.zenvetia.meiyu.utils.Functions;
import com.zenvetia.meiyu.utils.StringUtils;
import com.zenvetia.meiyu.utils.audio.AudioRecordFunc;
import com.fenbevel.utils.MyLogUtil;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class TestingActivity extends StudentBaseActivity implements IUploadView, OnClickCancleListener, OnClickOkListener,
        ITestingView, IUploadGameView, View.OnClickListener, LastPageSwipeLeftCallback, GetGameLevelInfoView,
        MyToolBar.OnBackNavigationIconClickListener, IReviewSubmitView, IPracticeDownloadView,
        TutorialFragment.OnTutorialClickListener, IReviewAnalysisView, IEBookTestView, CheckVoiceView,
        OperatingBookView, UpdateAppreciationView {

    TestingViewPager viewpager;
    ImageView iv_collect_or_remove;
    TextView tv_collect;
    LinearLayout ll_finish;
    View upload_red;
    private PracticeFragmentPagerAdapter adapter;

    private boolean isAudioEnabled = true;// 设置录音标致位
    private int lastItem = 0;
    private int currItem = 0;
    private String currentSelected = "-1";

    private boolean isRyhthm = false;

    private ITestingPresenter iTestingPresenter;
    private IReviewAnalysisPresenter iReviewAnalysisPresenter;
    private PerformanceAnalysisResponse scantro;
    private DialogScantroFragment dialogScantroFragment;
    private DialogFragmentWithConfirm uploadDialogFragment;
    private AudioRecordFunc audioRecordFunc;
    private boolean isClickFinish = false;
    private boolean isHomeKeyPressed = false;
    public int collection;

    public BaseTestingFragment mBaseTestingFragment;

    private long startTime;
    private long endTime;
    private ArrayList<PracticeBean> practiceBeanArrayList;

    private UploadDelErrorRequest uploadDelErrorRequest;
    private int delTime;

    protected int tid;
    protected int sort;

    public int isGame = 0;
    private DialogFragmentWithUploadMusic uploadMusicFragment;

    public class Upload {
        public int index;
        public String wavPath;
        public String musicUrl;
        public boolean isUploaded;
        public UploadState state;
        public long contentLength;
        public long currentBytes;
    }

    private Map<Integer, Upload> mUploadList = new TreeMap<>();

    int index = 0;

    boolean isClickFinishGame = false;
    boolean isClickFinishReview = false;
    boolean isClickFinishDelError = false;

    private boolean isAudioPlayDone = false;
    private boolean isPauseStatus = false;

    /**
     * 提交练习
     */
    private void finishPractice() {

        // Types 10 and 11 never submit from here; the method returns before touching any timing or
        // dialog state.
        if (type == 10 || type == 11) {
            return;
        }
        //闯关
        if (isGame == 1) {
            if (isClickFinishGame) {
                realseMediaPlayer();
                // The flag is cleared before the request goes out, so a second call during the
                // upload does not send again.
                isClickFinishGame = false;
                // Only the bean on the current page is timed and sent. The result is
                // "id:seconds:select", and custom_select_id is appended to the id. For example, id
                // "12", custom "3", 7 s and select "1,2" give "12,3:7:1,2".
                PracticeBean bean = practiceBeanArrayList.get(viewpager
                        .getCurrentItem());
                endTime = System.currentTimeMillis();
                // Elapsed time is rounded up to whole seconds, so 1500 ms becomes 2 and 0 ms stays
                // 0.
                bean.time = (int) Math
                        .ceil((double) (endTime - startTime) / 1000);
                String select = bean.select;
                String id = StringUtils.isEmpty(bean.custom_select_id) ? bean.id
                        : bean.id + "," + bean.custom_select_id;
                String time = bean.time + "";
                String content = id + ":" + time + ":" + select;
                UploadThroughResultRequest request = new UploadThroughResultRequest();
                request.result = content;
                request.tid = tid;
                request.sort = sort;
                UploadThroughResultPresentImp imp = new UploadThroughResultPresentImp(
                        this);
                showProgress("正在提交");
                imp.uploadThroughResult(request);
            }
            return;
        }

        // Type 8 sends the same "id:seconds:select" string through the review presenter. It
        // returns whether or not finish was clicked.
        if (8 == type) {
            if (isClickFinishReview) {
                isClickFinishReview = false;
                PracticeBean bean = practiceBeanArrayList.get(viewpager
                        .getCurrentItem());
                endTime = System.currentTimeMillis();
                bean.time = (int) Math
                        .ceil((double) (endTime - startTime) / 1000);
                String select = bean.select;
                String id = StringUtils.isEmpty(bean.custom_select_id) ? bean.id
                        : bean.id + "," + bean.custom_select_id;
                String time = bean.time + "";
                String content = id + ":" + time + ":" + select;
                this.reviewRequest.result = content;
                showProgress("正在提交");
                submitPresenter
                        .reviewSubmit(
                                reviewRequest);
            }
            return;
        }

        // Type 9 also sends delTime as set_times. It returns whether or not finish was clicked.
        if (9 == type) {
            if (isClickFinishDelError) {
                isClickFinishDelError = false;
                PracticeBean bean = practiceBeanArrayList.get(viewpager
                        .getCurrentItem());
                endTime = System.currentTimeMillis();
                bean.time = (int) Math
                        .ceil((double) (endTime - startTime) / 1000);
                String select = bean.select;
                String id = StringUtils.isEmpty(bean.custom_select_id) ? bean.id
                        : bean.id + "," + bean.custom_select_id;
                String time = bean.time + "";
                String content = id + ":" + time + ":" + select;
                uploadDelErrorRequest.result = content;
                uploadDelErrorRequest.set_times = delTime;
                showProgress("正在提交");
                iReviewAnalysisPresenter
                        .uploadDelError(uploadDelErrorRequest);
            }
            return;
        }

        // For all other types the current bean's time is stamped first, even when the collection
        // branch then refuses to finish.
        PracticeBean bean = practiceBeanArrayList.get(viewpager
                .getCurrentItem());
        endTime = System.currentTimeMillis();
        bean.time = (int) Math.ceil((double) (endTime - startTime) / 1000);
        //如果是点播
        if (type == ComeInType.PERFORMANCE.getValue() || type == 1001 || type == 5 || type == 3) {
            // The scantron dialog is built once from scantro as it is at that moment, and later
            // calls reuse it.
            if (dialogScantroFragment == null) {
                dialogScantroFragment = DialogScantroFragment.newInstance(scantro);
            }
            isClickFinish = true;
            DialogHelp.showSpecifiedFragmentDialog(dialogScantroFragment, fragmentManager, "scantron");
        } else if (type == ComeInType.COLLECTION.getValue() || type == 4) {
            List<Integer> unSelects = checkPractice();
            // Any question that checkPractice reports as unanswered blocks the analysis; only a
            // toast is shown.
            if (unSelects.size() > 0) {//检测做题情况
                showToast("请先答题");
            } else {
                isClickFinish = true;
                showAnalysis();
            }
        } else if (type == ComeInType.PRACTICE.getValue() || type == 2
                || type == 1002 || type == 1006
                || type == 7 || type == 8
                || type == 9 || type == 12) {
            isClickFinish = true;
            // Order matters here: pause, release the player, drop pending message 2000, stop any
            // singing recording, and only then try the scantron.
            pauseStatus(bean.question_type, true);
            realseMediaPlayer();
            mHandler.removeMessages(2000);
            // A recording is stopped here only for a sing question. The UI switches to "演唱结束", and
            // the start button shows but stays disabled.
            if (audioRecordFunc != null && audioRecordFunc.isRecording()) {
                if (StringUtils.isSing(bean, type)) {
                    audioRecordFunc.setRecording(false);
                    isPauseStatus = true;
                    mBaseTestingFragment.tv_longclick.setText("演唱结束");
                    isAudioEnabled = false;
                    mBaseTestingFragment.voiceLine.setVisibility(View.GONE);
                    mBaseTestingFragment.voiceLine.setStarted(false);
                    mBaseTestingFragment.fl_record.setVisibility(View.GONE);
                    mBaseTestingFragment.iv_start_exam.setVisibility(View.VISIBLE);
                    mBaseTestingFragment.iv_start_exam
                            .setEnabled(false);
                    mBaseTestingFragment.iv_audio_record
                            .setVisibility(View.GONE);
                    adapter.getItem(currItem).onStop();
                    setSpeakerphoneOn(true);
                    // Recording is stopped for the current page with mode 2 after the speakerphone
                    // is turned back on.
                    stopRecord(2, currItem);
                    isAudioPlayDone = true;
                }
            }
            // This can still show nothing if the activity is paused.
            canToScantron();
        }

    }

    /**
     * The dialog is created once with the upload map; later calls refresh it from the same map.
     */
    public void showUploadMusic() {
        if (uploadMusicFragment == null) {
            uploadMusicFragment = new DialogFragmentWithUploadMusic();
            uploadMusicFragment.initUploadData(mUploadList);
        } else {
            uploadMusicFragment.updateUI(mUploadList);
        }
        DialogHelp.showSpecifiedFragmentDialog(uploadMusicFragment,
                fragmentManager, "UPLOADMUSIC");
    }

    /**
     * This returns true only when mUploadList is null or empty. Any entry counts as pending
     * whatever its isUploaded or state, and the red dot's visibility is updated as a side effect.
     */
    private boolean isAllUploadedAndChecked() {
        if (mUploadList != null && mUploadList.size() > 0) {
            upload_red.setVisibility(View.VISIBLE);
            return false;
        } else {
            upload_red.setVisibility(View.GONE);
        }
        return true;
    }

    private void canToScantron() {
        // While paused, neither the scantron nor the confirm dialog is shown.
        if (isPaused) {
            return;
        }
        if (isAllUploadedAndChecked()) {
            toScantron();
        } else {
            // The confirm dialog appears only after finish was clicked; otherwise only the red dot
            // signals pending uploads.
            if (isClickFinish) {
                if (uploadDialogFragment == null) {
                    uploadDialogFragment = DialogHelp.newInstance("音频未上传或检测完成,是否继续提交?", "继续提交", "查看上传", this, this, "UPLOAD");
                    // The dialog is not cancelable, so the user must choose to continue or to view
                    // uploads.
                    uploadDialogFragment.setCancelable(false);
                }
                DialogHelp.showSpecifiedFragmentDialog(uploadDialogFragment,
                        fragmentManager, "UPLOAD");
            }
        }
    }

    ReviewSubmitPresenterImpl submitPresenter;
    ReviewRequest reviewRequest;

    private void showAnalysis() {
        // For type 4 the finish button is disabled, so analysis cannot be requested twice.
        if (type == 4) {
            ll_finish.setEnabled(false);
        }
        // parseInt throws NumberFormatException if uid is not numeric.
        int userId = Integer.parseInt(mLoginInfo.uid);
        PracticeBean bean = practiceBeanArrayList.get(viewpager
                .getCurrentItem());
        String question_id = StringUtils.isEmpty(bean.custom_select_id) ? bean.id
                : bean.id + "," + bean.custom_select_id;
        // currentSelected starts as "-1", which is the same marker used for "no answer" elsewhere.
        // A result looks like "12,3:1,2".
        question_id = question_id + ":" + currentSelected;
        iTestingPresenter.singleTestResult(new SingleTestResultRequest(userId,
                question_id));

        if (StringUtils.isSing(practiceBeanArrayList.get(viewpager.getCurrentItem()), type)) {
            mBaseTestingFragment.hideMyRecord();
            mBaseTestingFragment.pauseUI();
            mBaseTestingFragment.clickFinish();
        }
    }

    public void onClickDialogScantron(int position) {
        viewpager.setCurrentItem(position);
    }

    public int getCurrItem() {
        return currItem;
    }

    public int getLastItem() {
        return lastItem;
    }

    public boolean isHomeKeyPressed() {
        return isHomeKeyPressed;
    }

    /**
     * Returns the first bean whose id parses to the given id, or null when none matches.
     */
    private PracticeBean find(List<PracticeBean> list, int id) {
        PracticeBean targetBean = null;
        for (int i = 0, size = list.size(); i < size; ++i) {
            if (StringUtils.parseInt(list.get(i).id) == id) {
                targetBean = list.get(i);
                break;
            }
        }
        return targetBean;
    }

    private ArrayList<String> clickTimes;

    /**
     * Joins clickTimes with commas, for example ["300","820"] gives "300,820". An empty list
     * yields "-1" rather than "".
     */
    private String getTimeList() {
        StringBuilder stringBuilder = new StringBuilder();
        for (String s : clickTimes) {
            stringBuilder.append(s).append(",");
        }
        if (stringBuilder.length() != 0)
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        MyLogUtil.d("打击题答案：" + stringBuilder.toString());
        return stringBuilder.length() > 0 ? stringBuilder.toString() : "-1";
    }

    //生成答题答案
    private String generateSelected(Set<Integer> optionSet) {
        StringBuilder sb = new StringBuilder();
        for (Integer op : optionSet) {
            sb.append(op);
            sb.append(",");
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.lastIndexOf(","));
        }
        return sb.toString();
    }

    @Override
    protected void setFunctionsForFragment(BaseTestingFragment fg, int position) {
        fg.setFunctions(new Functions()
                .addFunction(OptionSelectedEvent.class.getSimpleName(),
                        new Functions.FunctionWithParamNoResult<OptionSelectedEvent>("FUNCTION_HAS_PARAM_NO_RESULT") {
                            @Override
                            public void function(OptionSelectedEvent event) {
                                // event.index is the page index into practiceBeanArrayList.
                                PracticeBean bean = practiceBeanArrayList.get(event.index);
                                if (StringUtils.isSingleFragment(bean)) {
                                    // An empty selection is stored as "-1". In types 8 and 9 it
                                    // greys out submit, and a non-empty selection enables it
                                    // again.
                                    if (event.option_index.size() == 0) {
                                        bean.select = "-1";
                                        if (8 == type || 9 == type) {
                                            gameSetSubmitGray();
                                        }
                                    } else {
                                        bean.select = generateSelected(event.option_index);
                                        if (8 == type || 9 == type) {
                                            gameSubmitEnable();
                                        }
                                    }
                                    currentSelected = bean.select;
                                    // Answering the last page auto-submits, except in type 4 and
                                    // for question_type 2.
                                    if (event.index == practiceBeanArrayList.size() - 1
                                            && type != 4
                                            && bean.question_type != 2 && !(bean.question_type == 2 && bean.stype == 2)) {
                                        finishPractice();
                                    }
                                }
                            }
                        })
                        .addFunction(LineDrawEvent.class.getSimpleName(),
                                new Functions.FunctionWithParamNoResult<LineDrawEvent>("FUNCTION_HAS_PARAM_NO_RESULT") {
                                    @Override
                                    public void function(LineDrawEvent event) {
                                        if (StringUtils.isLigature(practiceBeanArrayList.get(event.index))) {
                                            // A null or empty line map is stored as "-1".
                                            if (event.linesMap != null && event.linesMap.size() != 0) {
                                                practiceBeanArrayList.get(event.index).select = generateDrawed(event.linesMap);
                                            } else
                                                practiceBeanArrayList.get(event.index).select = "-1";
                                            // Unlike the option path, drawing lines enables submit
                                            // in types 8 and 9 even when the map is empty.
                                            if (8 == type || 9 == type) {
                                                gameSubmitEnable();
                                            }
                                            currentSelected = practiceBeanArrayList.get(event.index).select;
                                        }
                                    }
                                })
                        .addFunction(PracticeBean.class.getSimpleName(),
                                new Functions.FunctionWithParamNoResult<PracticeBean>("FUNCTION_HAS_PARAM_NO_RESULT") {
                                    @Override
                                    public void function(PracticeBean bean) {
                                        // The collect icon and text are left untouched in the
                                        // error library.
                                        if (type != ComeInType.ERRORLIBRARY.getValue()) {
                                            if (bean.is_favorite == 1) {
                                                iv_collect_or_remove
                                                        .setImageResource(R.drawable.bg_collected_selector);
                                                tv_collect.setText(getResources().getString(R.string.cancel_collection));
                                            } else {
                                                iv_collect_or_remove
                                                        .setImageResource(R.drawable.bg_collect_selector);
                                                tv_collect.setText(getResources().getString(R.string.collection));
                                            }
                                        }

                                        // Single-fragment questions, and types 5 and 3, show no
                                        // start button or long-click hint.
                                        if (StringUtils.isSingleFragment(bean) || type == 5 || type == 3) {
                                            mBaseTestingFragment.iv_start_exam.setVisibility(View.GONE);
                                            mBaseTestingFragment.tv_longclick.setVisibility(View.INVISIBLE);
                                            mBaseTestingFragment.iv_start_exam.setVisibility(View.GONE);
                                        } else {
                                            // Ligature-style questions hide the bottom bar only on
                                            // performance screens; elsewhere they get the ligature
                                            // setup.
                                            if (bean.question_type == 11 || (bean.stype == 2 && bean.question_type == 4)) {
                                                if (StringUtils.isPerformance(type)) {
                                                    //点播界面隐藏底部view
                                                    mBaseTestingFragment.fl_bottom.setVisibility(View.GONE);
                                                    mBaseTestingFragment.fl_record.setVisibility(View.GONE);
                                                } else {
                                                    initLigature();
                                                }
                                            } else if (bean.question_type == 8 || bean.question_type == 9) {
                                                mBaseTestingFragment.iv_audio_record.setVisibility(View.GONE);
                                                mBaseTestingFragment.iv_start_exam.setVisibility(View.VISIBLE);
                                                mBaseTestingFragment.tv_longclick.setVisibility(View.VISIBLE);
                                            } else {
                                                mBaseTestingFragment.iv_start_exam.setVisibility(View.VISIBLE);
                                                setEBookStartTextColor();
                                                mBaseTestingFragment.tv_longclick.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    }
                                })
                        .addFunction(RhythmEvent.class.getSimpleName(),
                                new Functions.FunctionWithParamNoResult<RhythmEvent>("FUNCTION_HAS_PARAM_NO_RESULT") {
                                    @Override
                                    public void function(RhythmEvent event) {
                                        // Rhythm questions hide every bottom control, including
                                        // the bottom frame.
                                        isRyhthm = event.isRhythm;
                                        mBaseTestingFragment.iv_start_exam.setVisibility(View.GONE);
                                        mBaseTestingFragment.tv_longclick.setVisibility(View.INVISIBLE);
                                        mBaseTestingFragment.fl_bottom.setVisibility(View.GONE);
                                    }
                                })
        );
    }

    /**
     * Each start point and end point pair becomes "from-to", for example {1:[2,3], 4:[0]} gives
     * "1-2,1-3,4-0". Keys with empty lists add nothing, and if nothing is written the result is
     * "-1".
     */
    private String generateDrawed(Map<Integer, List<Integer>> lineMap) {
        Set<Integer> indexs = lineMap.keySet();
        int index;
        StringBuilder sb = new StringBuilder();
        for (Integer in : indexs) {
            List<Integer> datas = lineMap.get(in);
            for (Integer data : datas) {
                index = data;
                sb.append(String.valueOf(in));
                sb.append("-");
                sb.append(String.valueOf(index));
                sb.append(",");
            }
        }
        if (sb.length() > 0) {
            // Removes only the trailing comma left by the loop.
            sb.deleteCharAt(sb.lastIndexOf(","));
        } else {
            sb.append("-1");
        }
        return sb.toString();
    }

    //---------------------------------------------上传逻辑

    @Override
    public void uploadCallback(UploadPhotoResponse response) {
        hideProgress();
        MyLogUtil.e("上传完成");
        // The uploaded image path becomes the current page's answer.
        practiceBeanArrayList.get(viewpager.getCurrentItem()).select = response.img_path;
        currentSelected = response.img_path;
        // As with option questions, finishing the upload on the last page submits at once, except
        // in type 4.
        if (viewpager.getCurrentItem() == practiceBeanArrayList.size() - 1 && type != 4) {
            finishPractice();
        }
    }

}
