/*
 * Shows the result of one practice, mock exam, homework, review or error-library session and opens
 * question analysis from it. initPresenter creates the presenters, and initData reads the launch
 * bundle and calls setType, which asks the presenter for the mode's result. The result callbacks
 * fill the reward views and the two question lists, keyed 1 and 2. They animate the score ring on
 * a Timer and store the result in scantro. Clicking a question, "error" or "all" sets
 * currentAnalysisType and requests analysis. The matching callback copies scantro, filters its
 * questions by that type and opens TestingActivity. Sharing runs permission, screenshot, upload,
 * then the share dialog.
 */
package com.zenvetia.meiyu.modules.performance.widget;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;

import cn.edu.zafu.coreprogress.listener.ProgressListener;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.easyrecyclerview.manager.NoScroolLinearManager;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.constants.G;
import com.zenvetia.meiyu.common.enums.ComeInType;
import com.zenvetia.meiyu.common.enums.PracticeErrorAnalysisRequestType;
import com.zenvetia.meiyu.common.enums.PracticeType;
import com.zenvetia.meiyu.common.net.upload.UploadPresenterImpl;
import com.zenvetia.meiyu.common.views.MyEasyRecycleView;
import com.zenvetia.meiyu.common.views.MyScrollView;
import com.zenvetia.meiyu.common.views.MyToolBar;
import com.zenvetia.meiyu.event.BusProvider;
import com.zenvetia.meiyu.event.UpdateReviewAndExamEvent;
import com.zenvetia.meiyu.interfaces.IUploadPresenter;
import com.zenvetia.meiyu.interfaces.IUploadView;
import com.zenvetia.meiyu.interfaces.OnGridItemClickListener;
import com.zenvetia.meiyu.modules.myHomeWork.widget.MyHomeWorkViewPagerActivity;
import com.zenvetia.meiyu.modules.performance.adapter.PerformanceAnalysisPaintingRecycleAdapter;
import com.zenvetia.meiyu.modules.performance.adapter.PerformanceAnalysisRecycleAdapter;
import com.zenvetia.meiyu.modules.performance.beans.PracticeAnalysisBean;
import com.zenvetia.meiyu.modules.performance.beans.PracticePerformanceBean;
import com.zenvetia.meiyu.modules.performance.beans.ReviewAnanlysisBean;
import com.zenvetia.meiyu.modules.performance.presenter.HomeworkAnalysisPresenterImpl;
import com.zenvetia.meiyu.modules.performance.presenter.IHomeworkAnalysisPresenter;
import com.zenvetia.meiyu.modules.performance.presenter.IPerformanceAnalysisPresenter;
import com.zenvetia.meiyu.modules.performance.presenter.IReviewAnalysisPresenter;
import com.zenvetia.meiyu.modules.performance.presenter.PerformanceAnalysisPresenterImpl;
import com.zenvetia.meiyu.modules.performance.presenter.ReviewAnalysisPresenterImpl;
import com.zenvetia.meiyu.modules.performance.view.IHomeworkAnalyzeView;
import com.zenvetia.meiyu.modules.performance.view.IPerformanceAnalysisView;
import com.zenvetia.meiyu.modules.performance.view.IReviewAnalysisView;
import com.zenvetia.meiyu.modules.performance.vo.request.ErrorLibraryPracticeAnalysisRequest;
import com.zenvetia.meiyu.modules.performance.vo.request.ErrorPracticeAnalysisRequest;
import com.zenvetia.meiyu.modules.performance.vo.request.HomeworkAnalysisRequest;
import com.zenvetia.meiyu.modules.performance.vo.request.HomeworkErrorAnalysisRequest;
import com.zenvetia.meiyu.modules.performance.vo.request.PerformanceAnalysisRequest;
import com.zenvetia.meiyu.modules.performance.vo.request.PracticeErrorQuestionAnalyzeRequest;
import com.zenvetia.meiyu.modules.performance.vo.request.ReviewErrorAnalysisRequest;
import com.zenvetia.meiyu.modules.performance.vo.response.GetReviewResultResponse;
import com.zenvetia.meiyu.modules.performance.vo.response.HomeworkAllAnalysisResponse;
import com.zenvetia.meiyu.modules.performance.vo.response.LoadPracticeRecordResponse;
import com.zenvetia.meiyu.modules.performance.vo.response.PerformanceAnalysisResponse;
import com.zenvetia.meiyu.modules.performance.vo.response.ReviewErrorAnalysisResponse;
import com.zenvetia.meiyu.modules.performance.vo.response.SimulationAllQuestionAnalyzeResponse;
import com.zenvetia.meiyu.modules.performance.vo.response.WeekHomeWorkAnalysisResponse;
import com.zenvetia.meiyu.modules.personal.vo.response.UploadPhotoResponse;
import com.zenvetia.meiyu.modules.practice.beans.PracticeBean;
import com.zenvetia.meiyu.modules.practice.presenter.ErrorPracticePresenterImpl;
import com.zenvetia.meiyu.modules.practice.view.IErrorPracticeAnalysisView;
import com.zenvetia.meiyu.modules.practice.vo.response.LoadPracticesResponse;
import com.zenvetia.meiyu.modules.practice.vo.response.UploadDelErrorResponse;
import com.zenvetia.meiyu.modules.practice.widget.PrimaryPracticeActivity;
import com.zenvetia.meiyu.modules.practice.widget.TestingActivity;
import com.zenvetia.meiyu.modules.simulation.widget.RevisionExamActivity;
import com.zenvetia.meiyu.utils.ImageUtils;
import com.zenvetia.meiyu.utils.ShareUtil;
import com.zenvetia.meiyu.utils.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 成绩解析
 */
public class AnalysisActicity extends StudentBaseActivity implements IPerformanceAnalysisView, IHomeworkAnalyzeView,
        View.OnClickListener, OnGridItemClickListener<PracticeAnalysisBean>, IReviewAnalysisView, IUploadView , IErrorPracticeAnalysisView {

    /**
     * Values for currentAnalysisType. The same numbers are also sent to the server as request.type
     * in analysisHomework and, as strings, in the error-library requests, so changing them changes
     * those requests.
     */
    private static final int SINGLE = 1;
    private static final int ERROR = 2;
    private static final int ALL = 3;
    /**
     * Views assigned by AnalysisActicity$$ViewBinder. They are package-private because the binder
     * writes them directly.
     */
    AppBarLayout al_main;
    MyScrollView msv_analysis;
    LinearLayout ll_footer;
    MyEasyRecycleView recyclerView;
    MyEasyRecycleView recyclerView_painting;
    TextView sdv_analysis_music;
    TextView sdv_analysis_painting;
    View v_divide;
    FrameLayout fl_use_time;
    FrameLayout fl_review_gold;
    TextView tv_review;
    TextView tv_grow;
    ImageView iv_grow;
    /**
     * The question the user last tapped, set in onGridItemClick. generateSingleAnalysis wraps it
     * into a one-item map. errorCallback and getReviewResultCallback overwrite its stype with the
     * stype the server returned.
     */
    private PracticeAnalysisBean clickedPracticeAnalysisBean;
    ImageView iv_review;
    TextView tv_review_limit;

    TextView text_type;
    DonutProgress dp_progress;
    TextView tv_time_used;
    TextView tv_continue;
    TextView tv_score;
    TextView tv_evaluate;
    LinearLayout ll_evaluate;
    TextView tv_error;
    TextView tv_all;
    ImageView image_share;
    LinearLayout linearLayout;
    /**
     * Target value for the ring animation. Exam and homework modes store the test score here;
     * practice, review and error-library modes store an accuracy percentage.
     */
    private int progress;
    private PerformanceAnalysisRecycleAdapter adapter_music;
    private PracticePerformanceBean practicePerformanceBean;
    /**
     * One Timer, created in initData, drives every ring animation tick. It is cancelled when the
     * animation ends and in onDestroy. A cancelled java.util.Timer rejects new tasks, so each
     * schedule call first checks timer_cancel.
     */
    private Timer timer;
    private IPerformanceAnalysisPresenter iPerformanceAnalysisPresenter;
    private PerformanceAnalysisPaintingRecycleAdapter adapter_painting;

    /**
     * Set to true when the timer is cancelled and back to false in onResume. Every schedule call
     * checks it first.
     */
    boolean timer_cancel = false;
    private IHomeworkAnalysisPresenter iHomeworkAnalysisPresenter;
    /**
     * Id from the bundle's "practice_id". Request building uses it whenever
     * practicePerformanceBean is null or the mode does not read the bean.
     */
    private String practiceId;
    /**
     * Whole-number test score text, set only in the exam and homework branch of analysisCallback.
     * The finished animation shows it in the ring centre, and the share titles include it.
     */
    String score;
    /**
     * The last result shown. The analysis callbacks copy its summary fields into the bundle for
     * TestingActivity and read its question map for the ERROR and ALL filters, so they need a
     * result to have loaded first. It is assigned in the same place that enables tv_all and
     * tv_error.
     */
    private PerformanceAnalysisResponse scantro;
    /**
     * Stays -1 until a question or button is clicked. While it is -1, the copied result sent to
     * TestingActivity keeps a null question map.
     */
    private int currentAnalysisType = -1;//当前考试题目解析类型，单个，错题，全部
    /**
     * The launch bundle's "type". The switch statements group its codes: 1000, 1004 and 1006 load
     * practice records; 1003 and 1005 load exam results; 7, 1002 and 1007 use the homework
     * presenter; 1008 shows a review result passed in; 1009 uses the error-practice presenter.
     */
    private int comeInType = -1;
    /**
     * Review result passed in the bundle for code 1008. It is displayed without any request.
     */
    private GetReviewResultResponse data;
    private IReviewAnalysisPresenter iReviewAnalysisPresenter;
    private ErrorPracticePresenterImpl iErrorPracticePresenter;
    /**
     * Server path of the uploaded screenshot. Once it is set, later share clicks open the share
     * dialog without uploading again.
     */
    String shareImagePath;
    private IUploadPresenter iUploadPresenter;

    /**
     * Value placed in the share link. It is set to "4", "3" or "5" by exam, homework and review
     * results, and never set in practice modes.
     */
    String shareType;
    String shareTitle = "我的艺术作业成绩";
    String shareContent = "快来看看我的成绩吧";


    private String mTestType;
    /**
     * Pixel size of the last captured screenshot. showShareDialog puts it into the share link.
     */
    private int BitWidth;
    private int BitHeight;

    /**
     * The launcher icon is written here once, so the share call can be given a file path for its
     * thumbnail.
     */
    private String icLuancherfile = G.STORAGEPATH + "shareIcon.png";


    /**
     * Uses adapter_music and adapter_painting, so it needs initData to have created them. The
     * toolbar back icon goes through onBackPressed, so the update event is posted there as well.
     */
    @Override
    protected void initEvent() {
        tv_continue.setOnClickListener(this);
        tv_error.setOnClickListener(this);
        tv_all.setOnClickListener(this);
        adapter_music.setOnGridItemClickListener(this);
        adapter_painting.setOnGridItemClickListener(this);
        mToolbar.setOnBackNavigationIconClickListener(new MyToolBar.OnBackNavigationIconClickListener() {
            @Override
            public void onBackNavigationIconClick() {
                onBackPressed();
            }
        });
        image_share.setOnClickListener(this);
    }

    /**
     * Clears the flag, so a result that arrives after the activity resumes can schedule its
     * animation.
     */
    @Override
    protected void onResume() {
        super.onResume();
        timer_cancel = false;
    }

    /**
     * 初始化网络请求等数据
     */
    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getIntent().getBundleExtra("bundle");
        comeInType = bundle.getInt("type");
        adapter_music = new PerformanceAnalysisRecycleAdapter(this, null);
        adapter_painting = new PerformanceAnalysisPaintingRecycleAdapter(this, null);
        practicePerformanceBean = bundle.getParcelable("flag");
        practiceId = bundle.getString("practice_id");
        // Only code 1005 carries "testType". initView reads mTestType only for that same code, so
        // the two checks must stay matched.
        if (comeInType == 1005)
            mTestType = bundle.getString("testType");
        if (comeInType == 1008)
            data = (GetReviewResultResponse) bundle.getSerializable("data");

        // Created before setType, because a result callback may schedule ring ticks on it.
        timer = new Timer();
        int uid = StringUtils.parseInt(mLoginInfo.uid);
        PerformanceAnalysisRequest analysisRequest = new PerformanceAnalysisRequest();
        analysisRequest.student_id = uid;
        setType(uid, analysisRequest);
    }

    /**
     * 根据不同的成绩类型调用不同的请求方法
     *
     * @param uid
     * @param analysisRequest
     */
    private void setType(int uid, PerformanceAnalysisRequest analysisRequest) {
        switch (comeInType) {
            case 1000:
            case 1006:
                // The parcelled bean takes priority over the plain id string. If neither is
                // present, the request goes out with no id.
                if (practicePerformanceBean != null) {
                    analysisRequest.practice_id = practicePerformanceBean.id;
                } else if (practiceId != null) {
                    analysisRequest.practice_id = practiceId;
                }
                iPerformanceAnalysisPresenter.loadPracticeRecord(analysisRequest);
                break;
            case 1003:
                if (practicePerformanceBean != null) {
                    analysisRequest.paper_id = practicePerformanceBean.id;
                } else if (practiceId != null) {
                    analysisRequest.paper_id = practiceId;
                }
                iPerformanceAnalysisPresenter.testResultAnalyze(analysisRequest);
                break;
            // Unlike 1000 and 1006, this mode and 1005 read practicePerformanceBean without a null
            // check, so the bundle must contain "flag".
            case 1004:
                analysisRequest.practice_id = practicePerformanceBean.id;
                iPerformanceAnalysisPresenter.loadPracticeRecord(analysisRequest);
                break;
            case 1005:
                analysisRequest.paper_id = practicePerformanceBean.id;
                iPerformanceAnalysisPresenter.testResultAnalyze(analysisRequest);
                break;
            case 7:
            case 1002:
            case 1007:
                // The homework and record ids are read again from the launch bundle.
                // analysisHomework reads the same keys later.
                String homeworkId = getIntent().getBundleExtra("bundle").getString("homeworkId");
                String recordId = getIntent().getBundleExtra("bundle").getString("recordId");
                iHomeworkAnalysisPresenter.homeworkResultAnalyze(new HomeworkAnalysisRequest(homeworkId, recordId));
                break;
            case 1008:
                GetReviewResultResponse response = new GetReviewResultResponse();
                // Shows the review result delivered in the bundle, going straight to the display
                // step used by getReviewResultCallback.
                reviewAnalysisCallback(data);
                break;

            case 1009:
                // An error-library result is looked up only by the bundle's "recordId".
                ErrorLibraryPracticeAnalysisRequest request = new ErrorLibraryPracticeAnalysisRequest(
                        getIntent().getBundleExtra("bundle").getString("recordId")
                );
                iErrorPracticePresenter.getErrorQuestionTestResult(request);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_analysis_acticity);
    }

    @Override
    public void initPresenter() {
        iPerformanceAnalysisPresenter = new PerformanceAnalysisPresenterImpl(this);
        iHomeworkAnalysisPresenter = new HomeworkAnalysisPresenterImpl(this);
        iReviewAnalysisPresenter = new ReviewAnalysisPresenterImpl(this);
        iUploadPresenter = new UploadPresenterImpl(this);
        iErrorPracticePresenter = new ErrorPracticePresenterImpl(this);
    }

    /**
     * Uses adapters, comeInType and mTestType, so it needs initData to have run. For code 1005,
     * mTestType must be non-null, or equals throws.
     */
    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.analysis_color));
        recyclerView.setLayoutManager(new NoScroolLinearManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter_music);
        recyclerView_painting.setLayoutManager(new NoScroolLinearManager(this));
        recyclerView_painting.setItemAnimator(new DefaultItemAnimator());
        recyclerView_painting.setAdapter(adapter_painting);
        if (1008 == comeInType||
                1003 == comeInType)
            fl_review_gold.setVisibility(View.VISIBLE);
        if (comeInType == 1005 && mTestType.equals("2")) {
            fl_review_gold.setVisibility(View.VISIBLE);
        }
        // Code 1009 hides the continue button and the linearLayout row; all other codes show them.
        if (comeInType == 1009) {
            tv_continue.setVisibility(View.GONE);
            linearLayout.setVisibility(View.GONE);
        } else {
            tv_continue.setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.VISIBLE);
        }
        // Sharing stays disabled until the ring animation reaches its target, because the
        // screenshot captures the ring.
        image_share.setEnabled(false);
    }

    @Override
    public void testResultAnalyzeCallback(PerformanceAnalysisResponse scantro) {
        analysisCallback(scantro);
    }

    /**
     * Shared display path for exam, practice and homework results. The response is shown only when
     * its question map has at least one group; otherwise only a toast appears. Group 1 fills
     * adapter_music and group 2 fills adapter_painting. Either group may be absent.
     */
    private void analysisCallback(PerformanceAnalysisResponse scantro) {
        if (scantro != null && scantro.questions != null && scantro.questions.size() > 0) {
            adapter_music.setInstrument(scantro.instrument_type_name);
            showEvaluate(scantro.analytical);
            // A positive growth score shows the reward frame with the growth count, whatever the
            // mode.
            int growth = StringUtils.parseInt(scantro.growth_score);
            if (growth > 0) {
                fl_review_gold.setVisibility(View.VISIBLE);
                tv_review.setText("获得奖励：");
                iv_grow.setVisibility(View.VISIBLE);
                tv_grow.setVisibility(View.VISIBLE);
                tv_grow.setText(growth + "");
            }

            // Exam modes also show the gold earned and update the locally stored gold balance. If
            // is_received is 1, it overrides the limit text and shows the already-received
            // message.
            if (comeInType == 1003 ||
                    comeInType == 1005) {
                tv_review.setText("获得奖励：" + scantro.add_gold_num);
                iv_review.setVisibility(View.VISIBLE);
                //更新本地游戏币
                AppContext.getInstance().updateGameGold(scantro.mine_gold_num);
                if (scantro.is_limit == 1) {
                    tv_review_limit.setVisibility(View.VISIBLE);
                }
                if (scantro.is_received == 1) {
                    tv_review_limit.setVisibility(View.VISIBLE);
                    tv_review_limit.setText("已获得当天奖励");
                }
            }

            if (scantro.questions.size() != 0) {
                if (scantro.questions.get(1) != null) {
                    recyclerView.setVisibility(View.VISIBLE);
                    sdv_analysis_music.setVisibility(View.VISIBLE);
                    adapter_music.addItem(scantro.questions.get(1), 0);
                }
                // The second list continues the numbering of the first. For example, with 5
                // questions in group 1, adapter_painting is given a start index of 5.
                if (scantro.questions.get(2) != null) {
                    recyclerView_painting.setVisibility(View.VISIBLE);
                    sdv_analysis_painting.setVisibility(View.VISIBLE);
                    adapter_painting.setStartIndex(adapter_music.getInnerItemCount());
                    adapter_painting.addItem(scantro.questions.get(2), 0);
                }

                // The divider appears only when both lists are visible.
                if (scantro.questions.get(1) != null && scantro.questions.get(2) != null) {
                    v_divide.setVisibility(View.VISIBLE);
                } else {
                    v_divide.setVisibility(View.GONE);
                }
                // The result is stored and the analysis buttons enabled at the same time, so a
                // click can always find this.scantro.
                this.scantro = scantro;
                tv_all.setEnabled(true);
                tv_error.setEnabled(true);
            }


            // Exam and homework modes animate test_score against a max of paper_score. paper_score
            // is converted to a whole number before Integer.parseInt. Practice modes
            // animate practice_accuracy against the existing max.
            switch (comeInType) {
                case 1003:
                case 1005:
                case 1002:
                case 7:
                case 1007:
                    tv_score.setText("总分: " + StringUtils.getFloatToIntString(scantro.paper_score) + "分");
                    dp_progress.setMax(Integer.parseInt(StringUtils.getFloatToIntString(scantro.paper_score)));
                    progress = Integer.parseInt(StringUtils.getFloatToIntString(scantro.test_score));
                    score = StringUtils.getIntFromFloat(StringUtils.parseFloat(scantro.test_score));
                    text_type.setText("得分");
                    tv_score.setVisibility(View.VISIBLE);
                    break;
                case 1000:
                case 1004:
                case 1006:
                    // Practice modes show the accuracy percentage as an integer and leave the
                    // ring's maximum and the score text unchanged.
                    int accuracy = StringUtils.parseInt(StringUtils.getFloatToIntString(scantro.practice_accuracy));
                    progress = accuracy;
                    break;
            }
            // Set after the switch, so every mode in this method shows the same suffix.
            dp_progress.setSuffixText("分");

            // Only exam and homework codes change the share title and type. Practice codes keep
            // the field defaults and an unset shareType.
            switch (comeInType) {
                case 1003:
                case 1005:
                    shareTitle = "我的艺术模考成绩——" + score + "分";
                    shareType = "4";
                    break;
                case 1002:
                case 7:
                case 1007:
                    shareTitle = "我的艺术作业成绩——" + score + "分";
                    shareType = "3";
                    break;
            }

            tv_time_used.setText("用时: " + StringUtils.new_friendly_time_second(StringUtils.parseLong(scantro.used_time)));

            // Starts one second after the result arrives, then ticks every 5 ms. Each tick runs on
            // the UI thread and moves the ring up by 1 until it reaches progress. For a target of
            // 80, that is 80 increments, about 1.4 s after the result, and one more tick to
            // finish. The last tick shows score, enables sharing and cancels the timer.
            if (!timer_cancel) {
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                int getProgress = dp_progress.getProgress();
                                if (getProgress < progress) {
                                    dp_progress.setProgress(getProgress + 1);
                                } else {
                                    dp_progress.setContentText(score);
                                    image_share.setEnabled(true);
                                    timer.cancel();
                                    timer_cancel = true;
                                }
                            }
                        });
                    }
                }, 1000, 5);

            }
            ll_footer.setVisibility(View.VISIBLE);
        } else {
            showToast("暂时成绩还没有解析完成，请稍后再试");
        }
    }

    /**
     * Adds one inflated row to ll_evaluate for each newline-separated line. A blank line still
     * gets a row with the layout's default text. Rows are appended, so a second call adds more
     * rows instead of replacing the first set. Empty or null text shows the placeholder string in
     * tv_evaluate instead.
     */
    private void showEvaluate(String evaluate) {
        if (!StringUtils.isEmpty(evaluate)) {
            ll_evaluate.setVisibility(View.VISIBLE);
            String[] lines = evaluate.split("\n");
            for (int i = 0; i < lines.length; i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.layout_evaluate_item, null);
                TextView tv_evaluate = (TextView) view.findViewById(R.id.tv_evaluate);
                if (!StringUtils.isEmpty(lines[i]))
                    tv_evaluate.setText(lines[i]);
                ll_evaluate.addView(view);
            }
        } else {
            tv_evaluate.setText(R.string.no_evaluate);
            tv_evaluate.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void getPracticeErrorQuestionAnalyzeCallback(ArrayList<PracticeBean> questions) {
        errorCallback(questions);
    }

    /**
     * Converts a practice record into the shape analysisCallback expects. The record's map is
     * keyed by question type, and the whole map is filed under one group: the stype of the first
     * question of the first type. For example, {3:[q with stype 2, …]} becomes {2:{3:[…]}}. An
     * empty record map is filed under group 1.
     */
    @Override
    public void loadPracticeRecordCallback(LoadPracticeRecordResponse response) {
        PerformanceAnalysisResponse scantro = new PerformanceAnalysisResponse();
        scantro.used_time = response.data.used_time;
        scantro.practice_accuracy = response.data.practice_accuracy;
        scantro.analytical = response.data.analytical;
        Integer[] practices = response.data.questions.keySet().toArray(new Integer[0]);
        if (practices.length == 0) {
            scantro.questions.put(1, response.data.questions);
        } else {
            int key = practices[0];
            // This reads get(0) on the first type's list, so every type in a non-empty record must
            // have at least one question.
            int stype = response.data.questions.get(key).get(0).stype;
            scantro.questions.put(stype, response.data.questions);
        }
        analysisCallback(scantro);
    }


    @Override
    public void getPracticeAllQuestionAnalyzeCallback(ArrayList<PracticeBean> questions) {
        errorCallback(questions);
    }


    /**
     * Code 0 means the request succeeded. Any other code shows the server message instead.
     */
    @Override
    public void getSimulationAllQuestionAnalyzeCallback(SimulationAllQuestionAnalyzeResponse response) {
        if (response.code == 0) {
            //加载成功
            if (response.data != null && response.data.size() > 0) {
                //有数据
                practiceAllCallback(response.data);
            } else {
                //没数据
                showToast("没有题目可以解析");
            }
        } else {
            showToast(response.msg);
        }
    }

    /**
     * Opens TestingActivity with the fetched questions and a copy of the stored result. count adds
     * up the number of question types in groups 1 and 2, not the number of questions. The copy
     * gets the full map, the wrong answers only, or the tapped question, depending on
     * currentAnalysisType.
     */
    private void practiceAllCallback(LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeBean>>> stringLinkedHashMapLinkedHashMap) {
        int count = 0;
        if (stringLinkedHashMapLinkedHashMap.get(1) != null) {
            count += stringLinkedHashMapLinkedHashMap.get(1).size();
        }
        if (stringLinkedHashMapLinkedHashMap.get(2) != null) {
            count += stringLinkedHashMapLinkedHashMap.get(2).size();
        }
        if (count > 0) {
            Bundle bundle = new Bundle();
            LoadPracticesResponse.Data data = new LoadPracticesResponse.Data();
            if (practicePerformanceBean == null) {
                data.practice_id = practiceId;
            } else {
                data.practice_id = practicePerformanceBean.id;
            }
            data.questions = stringLinkedHashMapLinkedHashMap;
            bundle.putInt("type", ComeInType.PERFORMANCE.getValue());
            bundle.putParcelable("questions", data);
            PerformanceAnalysisResponse scantro = new PerformanceAnalysisResponse();
            // Only the summary fields are copied. The question map is then chosen separately, so
            // the stored result's map is never replaced.
            scantro.analytical = this.scantro.analytical;
            scantro.paper_score = this.scantro.paper_score;
            scantro.practice_accuracy = this.scantro.practice_accuracy;
            scantro.used_time = this.scantro.used_time;
            scantro.test_score = this.scantro.test_score;
            scantro.instrument_type_name = this.scantro.instrument_type_name;

            scantro.questions = null;
            switch (currentAnalysisType) {
                case ALL:
                    scantro.questions = this.scantro.questions;
                    break;
                case ERROR:
                    scantro.questions = analysisError(this.scantro.questions);
                    break;
                case SINGLE:
                    scantro.questions = generateSingleAnalysis();
                    break;
            }
            bundle.putParcelable("scantro", scantro);
            toActivity(TestingActivity.class, bundle);
        } else {
            showToast("没有题目可以解析");
        }
    }

    /**
     * Same hand-off as practiceAllCallback, but for a flat list, which grouping turns into group →
     * type → questions first. A null or empty list only shows a toast.
     */
    private void errorCallback(ArrayList<PracticeBean> questions) {
        if (questions == null || questions.size() == 0) {
            showToast("没有题目可以解析");
        } else {
            Bundle bundle = new Bundle();
            LoadPracticesResponse.Data data = new LoadPracticesResponse.Data();
            if (practicePerformanceBean == null) {
                data.practice_id = practiceId;
            } else {
                data.practice_id = practicePerformanceBean.id;
            }
            data.questions = grouping(questions);
            bundle.putInt("type", ComeInType.PERFORMANCE.getValue());
            bundle.putParcelable("questions", data);
            PerformanceAnalysisResponse scantro = new PerformanceAnalysisResponse();
            scantro.analytical = this.scantro.analytical;
            scantro.paper_score = this.scantro.paper_score;
            scantro.practice_accuracy = this.scantro.practice_accuracy;
            scantro.used_time = this.scantro.used_time;
            scantro.test_score = this.scantro.test_score;
            scantro.instrument_type_name = this.scantro.instrument_type_name;
            scantro.questions = null;

            switch (currentAnalysisType) {
                case SINGLE:
                    // The tapped question is refiled under the group the server reported for the
                    // returned question, so generateSingleAnalysis keys it correctly.
                    clickedPracticeAnalysisBean.stype = questions.get(0).stype;
                    scantro.questions = generateSingleAnalysis();
                    break;
                case ERROR:
                    scantro.questions = analysisError(this.scantro.questions);
                    break;
                case ALL:
                    scantro.questions = this.scantro.questions;
                    break;
            }
            bundle.putParcelable("scantro", scantro);
            toActivity(TestingActivity.class, bundle);
        }
    }

    /**
     * Builds {stype: {question_type: [clicked question]}}. For example, stype 1 and question_type
     * "3" give {1:{3:[bean]}}. question_type is parsed with Integer.parseInt, so a non-numeric
     * value throws NumberFormatException.
     */
    private LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeAnalysisBean>>> generateSingleAnalysis() {
        LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeAnalysisBean>>> map
                = new LinkedHashMap<>();

        LinkedHashMap<Integer, ArrayList<PracticeAnalysisBean>> practice = new LinkedHashMap<>();
        ArrayList<PracticeAnalysisBean> beans = new ArrayList<>();
        beans.add(clickedPracticeAnalysisBean);
        practice.put(Integer.parseInt(clickedPracticeAnalysisBean.question_type), beans);
        map.put(clickedPracticeAnalysisBean.stype, practice);

        return map;
    }

    /**
     * Keeps the questions whose answer is "2" or "0", in their original order, under the same
     * group and type keys. A type with no kept questions is left out. A group with none still
     * appears, with an empty inner map. For example, answers "1", "0", "2" under type 4 give
     * {4:[second, third]}.
     */
    private LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeAnalysisBean>>> analysisError(
            LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeAnalysisBean>>> questions
    ) {
        LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeAnalysisBean>>> stypeMap =
                new LinkedHashMap<>();
        Set<Integer> stype = questions.keySet();
        for (Integer integer : stype) {
            LinkedHashMap<Integer, ArrayList<PracticeAnalysisBean>> questionType = new LinkedHashMap<>();
            LinkedHashMap<Integer, ArrayList<PracticeAnalysisBean>> linkedHashMap = questions.get(integer);
            Set<Integer> types = linkedHashMap.keySet();
            for (Integer type : types) {
                ArrayList<PracticeAnalysisBean> beans = linkedHashMap.get(type);
                int size = beans.size();
                for (int i = 0; i < size; i++) {
                    if ("2".equals(beans.get(i).answer) || "0".equals(beans.get(i).answer)) {
                        if (!questionType.containsKey(type)) {
                            ArrayList<PracticeAnalysisBean> list = new ArrayList<>();
                            list.add(beans.get(i));
                            questionType.put(type, list);
                        } else {
                            questionType.get(type).add(beans.get(i));
                        }
                    }
                }
            }
            stypeMap.put(integer, questionType);
        }

        return stypeMap;
    }

    /**
     * Groups questions by stype, then by question_type. LinkedHashMap keeps the order of first
     * appearance. For example, [a(1,3), b(2,1), c(1,3)] becomes {1:{3:[a,c]}, 2:{1:[b]}}.
     */
    private LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeBean>>> grouping(ArrayList<PracticeBean> questions) {
        LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeBean>>> stypeMap = new LinkedHashMap<>();
        int size = questions.size();
        for (int i = 0; i < size; i++) {
            PracticeBean practice = questions.get(i);
            if (!stypeMap.containsKey(practice.stype)) {
                LinkedHashMap<Integer, ArrayList<PracticeBean>> questionType = new LinkedHashMap<>();
                ArrayList<PracticeBean> list = new ArrayList<>();
                list.add(practice);
                questionType.put(practice.question_type, list);
                stypeMap.put(practice.stype, questionType);
            } else {
                if (!stypeMap.get(practice.stype).containsKey(practice.question_type)) {
                    ArrayList<PracticeBean> list = new ArrayList<>();
                    list.add(practice);
                    stypeMap.get(practice.stype).put(practice.question_type, list);
                } else {
                    stypeMap.get(practice.stype).get(practice.question_type).add(practice);
                }
            }
        }


        return stypeMap;
    }

    /**
     * Builds the same stype → question_type grouping as grouping, with identical steps.
     */
    private LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeBean>>> groupingParent(ArrayList<PracticeBean> questions) {
        LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeBean>>> stypeMap = new LinkedHashMap<>();
        int size = questions.size();
        for (int i = 0; i < size; i++) {
            PracticeBean practice = questions.get(i);
            if (!stypeMap.containsKey(practice.stype)) {
                LinkedHashMap<Integer, ArrayList<PracticeBean>> questionType = new LinkedHashMap<>();
                ArrayList<PracticeBean> list = new ArrayList<>();
                list.add(practice);
                questionType.put(practice.question_type, list);
                stypeMap.put(practice.stype, questionType);
            } else {
                if (!stypeMap.get(practice.stype).containsKey(practice.question_type)) {
                    ArrayList<PracticeBean> list = new ArrayList<>();
                    list.add(practice);
                    stypeMap.get(practice.stype).put(practice.question_type, list);
                } else {
                    stypeMap.get(practice.stype).get(practice.question_type).add(practice);
                }
            }
        }


        return stypeMap;
    }


    @Override
    public void onClick(View v) {
        // Each branch sets currentAnalysisType before sending its request, because the response
        // callbacks read it to choose the question filter.
        switch (v.getId()) {
            case R.id.tv_continue:
                switch (comeInType) {
                    case 1005:
                    case 1003:
                        toActivity(
                                RevisionExamActivity.class
                        );
                        break;
                    case 1004:
                    case 1:
                    case 1000:
                        toActivity(
                                PrimaryPracticeActivity.class
                        );
                        break;
                    case 1002:
                    case 7:
                    case 1007:
                        toActivity(
                                MyHomeWorkViewPagerActivity.class
                        );
                        break;
                    // A review result just closes this screen instead of opening another activity.
                    case 1008:
                        finish();
                        break;
                    case 1006:
                        // Code 1006 continues to the same activity as 1000. As the last case, it
                        // needs no break.
                        toActivity(PrimaryPracticeActivity.class);
                }
                break;
            case R.id.tv_error:
                currentAnalysisType = ERROR;
                switch (comeInType) {
                    case 1002:
                    case 7:
                    case 1007:
                        analysisHomework();
                        break;
                    // Code 1001 only reaches analysis through these buttons, and analysis sets no
                    // reqType for it.
                    case 1001:
                    case 1000:
                    case 1006:
                    case 1003:
                    case 1005:
                    case 1004:
                        analysis(PracticeErrorAnalysisRequestType.ERROR);
                        break;
                    case 1008:
                        reviewErrorAnalysis(PracticeErrorAnalysisRequestType.ERROR);
                        break;
                    case 1009:
                        analysisErrorLibrary();
                        break;
                }
                break;
            case R.id.tv_all:
                currentAnalysisType = ALL;
                switch (comeInType) {
                    case 1001:
                    case 1000:
                    case 1006:
                    case 1003:
                    case 1005:
                    case 1004:
                        analysis(PracticeErrorAnalysisRequestType.ALL);
                        break;
                    case 1002:
                    case 7:
                    case 1007:
                        analysisHomework();
                        break;
                    case 1008:
                        reviewErrorAnalysis(PracticeErrorAnalysisRequestType.ALL);
                        break;
                    case 1009:
                        analysisErrorLibrary();
                        break;
                }
                break;
            // Three states. With no screenshot yet, it asks for permission and generates one. With
            // a screenshot file that is not uploaded yet, it uploads that file. With a stored
            // upload path, it shares directly. If the file has been deleted since, it generates a
            // new one.
            case R.id.image_share://分享
                if (StringUtils.isEmpty(fileName)) {
                    startShareForPromisstion();
                } else {
                    if (StringUtils.isEmpty(shareImagePath)) {
                        File fileExists = new File(fileName);
                        if (fileExists.exists()) {
                            showProgress(getResources().getString(R.string.wait_moment));
                            upLoadFile(fileName);
                        } else {
                            startShareForPromisstion();
                        }
                    } else {
                        showShareDialog(shareImagePath);
                    }
                }
                break;

        }
    }

    /**
     * Path of the last generated screenshot. It is set on the main thread before the capture
     * thread starts, so the upload step reads the same path.
     */
    private String fileName;

    /**
     * Passes the results to PermissionsManager so the pending onGranted or onDenied callback from
     * startShareForPromisstion runs.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    /**
     * Screenshot generation starts only once both storage permissions are granted. A denial shows
     * a toast and generates nothing.
     */
    public void startShareForPromisstion() {
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE
                }
                , new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                        creatShareImage();
                    }

                    @Override
                    public void onDenied(String permission) {
                        Toast.makeText(AnalysisActicity.this
                                , "没有读写文件权限,请到设置->应用管理 添加本应用的相关权限", Toast.LENGTH_SHORT).show();
                    }
                }
        );
    }


    /**
     * Shows the progress dialog, starts the capture 100 ms later and picks a new timestamped file
     * name each time. The bitmap work runs on a new thread so it does not block the UI thread.
     */
    private void creatShareImage() {
        showProgress("正在生成图片，请稍后...");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                fileName = G.STORAGEPATH + System.currentTimeMillis() + ".png";
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        generateShareBitmap();
                    }
                }).start();
            }
        }, 100);
    }


    /**
     * Runs on the worker thread started by creatShareImage. It captures the whole scroll view,
     * writes the launcher icon file if missing and records the bitmap size for the share link.
     * saveImageToSD is given handler, whose handleMessage starts the upload. A save failure
     * switches back to the UI thread to show the failure message.
     */
    private void generateShareBitmap() {
        Bitmap bitmap = ImageUtils.getScrollViewBitmap(msv_analysis);
        File icfile = new File(icLuancherfile);
        if (!icfile.exists()) {
            Bitmap bitmap_ic = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            try {
                ImageUtils.saveBackgroundImage(null, icLuancherfile, bitmap_ic, 100);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        BitWidth = bitmap.getWidth();
        BitHeight = bitmap.getHeight();
        try {
            ImageUtils.saveImageToSD(this, fileName, bitmap, 100, handler);
        } catch (IOException e) {
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideProgressFailure("分享失败");
                }
            });
        }
        // The bitmap is recycled only on versions before Lollipop; on later versions it is left to
        // the garbage collector.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            bitmap.recycle();
        }
    }

    /**
     * Builds the practice and exam analysis request. For codes 1004 and 1005, the id comes from
     * the parcelled bean; otherwise it comes from practiceId. SINGLE needs one bean, whose qid is
     * parsed as an int. ALL goes to the simulation all-questions request for exam codes and to the
     * practice all-questions request for the rest. ERROR and SINGLE both use the error-question
     * request.
     */
    private void analysis(PracticeErrorAnalysisRequestType type, PracticeAnalysisBean... bean) {
        int uid = Integer.parseInt(mLoginInfo.uid);
        PracticeErrorQuestionAnalyzeRequest request = new PracticeErrorQuestionAnalyzeRequest();
        request.student_id = uid;
        request.type = type.getValue();
        if (comeInType == 1004 ||
                comeInType == 1005) {
            request.id = practicePerformanceBean.id;
        } else {
            request.id = practiceId;
        }
        if (comeInType == 1004 ||
                comeInType == 1000 ||
                comeInType == 1006) {
            request.reqType = PracticeType.PRACTICE;
        } else if (comeInType == 1005 ||
                comeInType == 1003) {
            //模拟考
            request.reqType = PracticeType.SIMULATION;
        }
        //单个题目
        if (type == PracticeErrorAnalysisRequestType.SINGLE) {
            request.qid = Integer.parseInt(bean[0].qid);
        }
        if (type == PracticeErrorAnalysisRequestType.ALL) {
            if (comeInType == 1003 ||
                    comeInType == 1005) {
                iPerformanceAnalysisPresenter.getSimulationAllQuestionAnalyze(request);
            } else
                iPerformanceAnalysisPresenter.getPracticeAllQuestionAnalyze(request);
        } else {
            iPerformanceAnalysisPresenter.getPracticeErrorQuestionAnalyze(request);
        }


    }

    /**
     * Cancelling stops any pending ring ticks, so none of them touch views after the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
        timer_cancel = true;
    }

    /**
     * 题目的解析按钮，根据不同的成绩类型调用不同的 请求方法
     *
     * @param clickedPracticeAnalysisBean
     * @param position
     */
    @Override
    public void onGridItemClick(final PracticeAnalysisBean clickedPracticeAnalysisBean, final int position) {
        currentAnalysisType = SINGLE;
        this.clickedPracticeAnalysisBean = clickedPracticeAnalysisBean;
        switch (comeInType) {
            case 1000:
            case 1003:
            case 1004:
            case 1005:
            case 1006:
                analysis(PracticeErrorAnalysisRequestType.SINGLE, clickedPracticeAnalysisBean);
                break;
            case 7:
            case 1002:
            case 1007:
                analysisHomework(clickedPracticeAnalysisBean);
                break;
            case 1008:
                reviewErrorAnalysis(PracticeErrorAnalysisRequestType.SINGLE, clickedPracticeAnalysisBean);
                break;
            case 1009:
                analysisSingleErrorLibrary(clickedPracticeAnalysisBean);
                break;
        }
    }

    /**
     * With exactly one question, the request uses that question's practice_id and qid. Otherwise
     * it sends the activity's practiceId, which covers the whole review.
     */
    private void reviewErrorAnalysis(PracticeErrorAnalysisRequestType type, PracticeAnalysisBean... practices) {
        ReviewErrorAnalysisRequest request = null;
        if (practices != null && practices.length == 1) {
            request = new ReviewErrorAnalysisRequest(type.getValue(), practices[0].practice_id, practices[0].qid);
        } else {
            request = new ReviewErrorAnalysisRequest(type.getValue(), practiceId);
        }
        iReviewAnalysisPresenter.reviewErrorQuestionAnalyze(request);
    }

    /**
     * Single-question homework request. request.type becomes 1, the SINGLE value. practiceId is
     * parsed with Integer.parseInt, so it must be a numeric string.
     */
    private void analysisHomework(PracticeAnalysisBean bean) {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        HomeworkErrorAnalysisRequest request = new HomeworkErrorAnalysisRequest();
        request.homework_id = bundle.getString("homeworkId");
        request.homework_record_id = bundle.getString("recordId");
        request.id = Integer.parseInt(practiceId);
        request.type = currentAnalysisType;
        request.qid = Integer.parseInt(bean.qid);
        iHomeworkAnalysisPresenter.getHomeworkErrorQuestionAnalyze(request);
    }

    /**
     * Whole-homework request with type 2 for errors or 3 for all. Only ALL uses the all-questions
     * call; every other type uses the error-question call.
     */
    private void analysisHomework() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        HomeworkErrorAnalysisRequest request = new HomeworkErrorAnalysisRequest();
        request.homework_id = bundle.getString("homeworkId");
        request.homework_record_id = bundle.getString("recordId");
        request.id = StringUtils.parseInt(practiceId);
        request.type = currentAnalysisType;
        if (currentAnalysisType == ALL)
            iHomeworkAnalysisPresenter.getHomeworkAllQuestionAnalyze(request);
        else
            iHomeworkAnalysisPresenter.getHomeworkErrorQuestionAnalyze(request);


    }

    /**
     * Error-library request for one question. The type string is "1" here, from SINGLE.
     */
    private void analysisSingleErrorLibrary(PracticeAnalysisBean practice) {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        ErrorPracticeAnalysisRequest request = new ErrorPracticeAnalysisRequest();
        request.setType(String.valueOf(currentAnalysisType));
        request.setQid(practice.qid);
        request.setRecord_id(bundle.getString("recordId"));
        iErrorPracticePresenter.gErrorQuestionTestAnalyze(request);
    }

    private void analysisErrorLibrary() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        ErrorPracticeAnalysisRequest request = new ErrorPracticeAnalysisRequest();
        request.setType(String.valueOf(currentAnalysisType));
        // A qid of "0" asks for the whole record. The type is "2" or "3", depending on which
        // button was pressed.
        request.setQid("0");
        request.setRecord_id(bundle.getString("recordId"));
        iErrorPracticePresenter.gErrorQuestionTestAnalyze(request);
    }

    /**
     * A failed performance request leaves the screen as it is; nothing is shown.
     */
    @Override
    public void getPerformanceAnalysisError() {

    }

    @Override
    public void homeworkResultAnalyzeCallback(PerformanceAnalysisResponse response) {
        analysisCallback(response);
    }

    @Override
    public void getHomeworkErrorQuestionAnalyzeCallback(ArrayList<PracticeBean> response) {
        errorCallback(response);
    }

    @Override
    public void getHomeworkAnalyzeError() {

    }

    @Override
    public void getHomeworkAllQuestionAnalyzeCallback(LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeBean>>> homeworkResponse) {
        // An empty map shows a toast instead of opening TestingActivity.
        if (homeworkResponse != null && homeworkResponse.size() > 0)
            practiceAllCallback(homeworkResponse);
        else {
            showToast("没有题目可以解析");
        }
    }

    @Override
    public void errorAnalysisCallBack(ArrayList<PracticeBean> questions) {
        errorCallback(questions);
    }


    /**
     * Posts UpdateReviewAndExamEvent on the bus before the activity closes, for both the system
     * back key and the toolbar icon.
     */
    @Override
    public void onBackPressed() {
        BusProvider.getBusInstance().post(new UpdateReviewAndExamEvent());
        super.onBackPressed();
    }

    @Override
    public void getReviewResultCallback(GetReviewResultResponse response) {
        reviewAnalysisCallback(response);
    }


    @Override
    public void getReviewAnalysisError() {

    }


    @Override
    public void weekHomeworkResultAnalyzeCallback(HomeworkAllAnalysisResponse response, WeekHomeWorkAnalysisResponse.Data data) {

    }

    @Override
    public void uploadDelErrorCallback(UploadDelErrorResponse response) {

    }

    @Override
    public void uploadDelError() {

    }

    /**
     * Review counterpart of errorCallback. It turns the review items into PracticeBean objects,
     * groups them and opens TestingActivity with the filtered copy of scantro. The progress
     * indicator is hidden only when items are present.
     */
    @Override
    public void getReviewResultCallback(ArrayList<ReviewErrorAnalysisResponse> response) {
        if (response == null ||
                response.size() == 0) {
            showToast("没有题目可以解析");
        } else {
            hideProgress();
            Bundle bundle = new Bundle();
            LoadPracticesResponse.Data data = new LoadPracticesResponse.Data();
            if (practicePerformanceBean == null) {
                data.practice_id = practiceId;
            } else {
                data.practice_id = practicePerformanceBean.id;
            }
            data.questions = grouping(mapper2PracticeBeanList(response));
            bundle.putInt("type", ComeInType.PERFORMANCE.getValue());
            bundle.putParcelable("questions", data);
            PerformanceAnalysisResponse scantro = new PerformanceAnalysisResponse();
            scantro.analytical = this.scantro.analytical;
            scantro.paper_score = this.scantro.paper_score;
            scantro.practice_accuracy = this.scantro.practice_accuracy;
            scantro.used_time = this.scantro.used_time;
            scantro.test_score = this.scantro.test_score;
            scantro.instrument_type_name = this.scantro.instrument_type_name;
            scantro.questions = null;
            switch (currentAnalysisType) {
                case SINGLE:
                    clickedPracticeAnalysisBean.stype = response.get(0).stype;
                    scantro.questions = generateSingleAnalysis();
                    break;
                case ERROR:
                    scantro.questions = analysisError(this.scantro.questions);
                    break;
                case ALL:
                    scantro.questions = this.scantro.questions;
                    break;
            }
            bundle.putParcelable("scantro", scantro);
            toActivity(TestingActivity.class, bundle);
        }
    }

    /**
     * Copies each review item field by field. question_type and review_id are converted from
     * strings to ints, and review_id becomes practice_id.
     */
    private ArrayList<PracticeBean> mapper2PracticeBeanList(ArrayList<ReviewErrorAnalysisResponse> response) {
        ArrayList<PracticeBean> list = new ArrayList<>();
        for (ReviewErrorAnalysisResponse response1 : response) {
            PracticeBean bean = new PracticeBean();
            bean.accuracy = response1.accuracy;
            bean.answer = response1.answer;
            bean.answer_parse = response1.answer_parse;
            bean.answer_range = response1.answer_range;
            bean.content = response1.content;
            bean.correct = response1.correct;
            bean.knowledge_article = response1.knowledge_article;
            bean.question_type = StringUtils.parseInt(response1.question_type);
            bean.is_favorite = response1.is_favorite;
            bean.practice_id = StringUtils.parseInt(response1.review_id);
            bean.upload_answer = response1.upload_answer;
            bean.qid = response1.qid;
            bean.used_time = response1.used_time;
            bean.id = response1.id;
            bean.question_answer = response1.question_answer;
            bean.stype = response1.stype;
            bean.detail = response1.detail;
            bean.making_explain = response1.making_explain;
            bean.question_score = response1.question_score;
            bean.custom_select = response1.custom_select;
            bean.sub_id = response1.sub_id;
            list.add(bean);
        }
        return list;
    }

    /**
     * Display path for review results. The server map, keyed by question type, is converted into a
     * single group keyed by the first item's stype. That key selects the list: 1 fills
     * adapter_music, 2 fills adapter_painting, and any other key shows no list. The ring shows
     * accuracy as a percentage with no centre text. The time text is filled but then hidden.
     */
    private void reviewAnalysisCallback(GetReviewResultResponse response) {
        if (response != null && response.questions != null && response.questions.size() > 0) {
            showEvaluate(response.analytical);
            int growth = StringUtils.parseInt(response.growth_score);
            if (growth > 0) {
                fl_review_gold.setVisibility(View.VISIBLE);
                tv_review.setText("获得奖励：");
                iv_grow.setVisibility(View.VISIBLE);
                tv_grow.setVisibility(View.VISIBLE);
                tv_grow.setText(growth + "");
            }
            // Only the review code shows gold and updates the local balance. The limit text is
            // shown, but there is no already-received case here.
            if (comeInType == 1008) {
                tv_review.setText("获得奖励：" + response.add_gold_num);
                iv_review.setVisibility(View.VISIBLE);
                //更新本地游戏币
                AppContext.getInstance().updateGameGold(response.mine_gold_num);
                if (response.is_limit == 1) {
                    tv_review_limit.setVisibility(View.VISIBLE);
                }
            }

            if (response.questions.size() != 0) {
                scantro = new PerformanceAnalysisResponse();
                scantro.analytical = response.analytical;
                scantro.practice_accuracy = response.review_accuracy;
                scantro.questions = mapper2Practice(response.questions);
                scantro.used_time = response.used_time;
                // mapper2Practice always returns exactly one group, so the first key is the only
                // key.
                int key = scantro.questions.keySet().toArray(new Integer[0])[0];
                if (key == 1) {
                    adapter_music.addItem(scantro.questions.get(key), 0);
                    sdv_analysis_music.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                } else if (key == 2) {
                    adapter_painting.addItem(scantro.questions.get(key), 0);
                    sdv_analysis_painting.setVisibility(View.VISIBLE);

                    recyclerView_painting.setVisibility(View.VISIBLE);
                }
                tv_all.setEnabled(true);
                tv_error.setEnabled(true);
            }

            dp_progress.setSuffixText("%");
            int accuracy = StringUtils.parseInt(StringUtils.getFloatToIntString(response.review_accuracy));
            progress = accuracy;

            // For example, a review accuracy of 85 gives the title "我的艺术复习成绩——正确率85%".
            shareTitle = "我的艺术复习成绩——正确率" + accuracy + "%";
            shareType = "5";

            // Long.parseLong throws when used_time is null or not a whole number.
            tv_time_used.setText(StringUtils.new_friendly_time_second(Long.parseLong(response.used_time)));
            tv_time_used.setVisibility(View.GONE);

            if (!timer_cancel) {
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                int getProgress = dp_progress.getProgress();
                                if (getProgress < progress) {
                                    dp_progress.setProgress(getProgress + 1);
                                } else {
                                    image_share.setEnabled(true);
                                    timer.cancel();
                                    timer_cancel = true;
                                }
                            }
                        });
                    }
                }, 1000, 5);
            }
            ll_footer.setVisibility(View.VISIBLE);
        } else {
            showToast("暂时成绩还没有解析完成，请稍后再试");
        }

    }

    /**
     * Files every question type under one group, the stype of the first question of the first
     * type. For example, {3:[q with stype 1], 5:[…]} becomes {1:{3:[…], 5:[…]}}. An empty input
     * produces {-1:{}}.
     */
    private LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeAnalysisBean>>> mapper2Practice(LinkedHashMap<Integer, ArrayList<ReviewAnanlysisBean>> questions) {
        LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeAnalysisBean>>> destBean = new LinkedHashMap<>();
        LinkedHashMap<Integer, ArrayList<PracticeAnalysisBean>> beans = new LinkedHashMap<>();
        int stype = -1;
        Set<Integer> types = questions.keySet();
        for (Integer type : types) {
            if (stype == -1) {
                stype = questions.get(type).get(0).stype;
            }
            ArrayList<ReviewAnanlysisBean> analyses = questions.get(type);
            ArrayList<PracticeAnalysisBean> practices = mapperList(analyses);
            beans.put(type, practices);
        }
        destBean.put(stype, beans);
        return destBean;
    }

    private ArrayList<PracticeAnalysisBean> mapperList(ArrayList<ReviewAnanlysisBean> analyses) {
        ArrayList<PracticeAnalysisBean> practices = new ArrayList<>();
        for (ReviewAnanlysisBean analy : analyses) {
            practices.add(mapper(analy));
        }
        return practices;
    }

    /**
     * Copies only the fields the result lists and analysis requests use; all other fields keep
     * their defaults. The id string is parsed with StringUtils.parseInt.
     */
    private PracticeAnalysisBean mapper(ReviewAnanlysisBean bean) {
        PracticeAnalysisBean bean1 = new PracticeAnalysisBean();
        bean1.accuracy = bean.accuracy;
        bean1.answer = bean.answer;
        bean1.id = StringUtils.parseInt(bean.id);
        bean1.practice_id = bean.review_id;
        bean1.qid = bean.qid;
        bean1.question_type = bean.question_type;
        bean1.used_time = bean.used_time;
        return bean1;
    }

    /**
     * Uploads only when the file exists; otherwise nothing happens. A failed upload shows the
     * failure message, and a successful one arrives in uploadCallback.
     */
    public void upLoadFile(String url) {
        File fileExists = new File(url);
        if (fileExists.exists()) {
            iUploadPresenter.upload(fileExists, new ProgressListener() {
                @Override
                public void onProgress(long progress, long maxLength, boolean done, Object tag) {
                }

                @Override
                public void failed() {
                    hideProgressFailure("分享失败");
                }
            });
        }

    }

    /**
     * Created when the activity is constructed, so its messages are handled on that thread's
     * looper. Every message it receives starts an upload of fileName, whatever the message
     * contains.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            upLoadFile(fileName);
        }
    };

    /**
     * A non-empty img_path is stored, so later share clicks skip the upload, and it opens the
     * share dialog. An empty path shows a failure toast.
     */
    @Override
    public void uploadCallback(UploadPhotoResponse response) {
        hideProgress();
        if (!StringUtils.isEmpty(response.img_path)) {
            shareImagePath = response.img_path;
            showShareDialog(response.img_path);
        } else {
            com.zenvetia.meiyu.utils.Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void uploadWithTagCallbackError(Object tag) {

    }

    @Override
    public void uploadWithTagCallback(UploadPhotoResponse response, Object tag) {

    }

    /**
     * The share link's query combines shareType, the uploaded image path and the screenshot width
     * and height. The title and content come from the fields set by the result callbacks.
     */
    private void showShareDialog(String img) {
        String targetUrl = "http://scores.example/share?type=" + shareType + "&img=" + img + "&width="
                + BitWidth + "&height=" + BitHeight + "&source=1";

        ShareUtil.shareAnalysisScore(this
                , shareContent
                , shareTitle
                , icLuancherfile
                , targetUrl);
    }

    /**
     * Display path for error-library results. The ring's maximum is 100 and it counts up to the
     * accuracy as a percentage. Unlike analysisCallback, this method accepts an empty question
     * map, shows no rewards, and schedules the animation before filling the lists.
     */
    @Override
    public void errorPracticeAnalysisCallback(PerformanceAnalysisResponse scantro) {
        if (scantro != null && scantro.questions != null) {
            showEvaluate(scantro.analytical);

            dp_progress.setMax(100);
            progress = Integer.parseInt(StringUtils.getFloatToIntString(scantro.accuracy));
            dp_progress.setSuffixText("%");

            if (!timer_cancel) {
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                int getProgress = dp_progress.getProgress();
                                if (getProgress < progress) {
                                    dp_progress.setProgress(getProgress + 1);
                                } else {
                                    dp_progress.setContentText(score);
                                    image_share.setEnabled(true);
                                    timer.cancel();
                                    timer_cancel = true;
                                }
                            }
                        });
                    }
                }, 1000, 5);
            }

            if (scantro.questions.size() != 0) {
                if (scantro.questions.get(1) != null) {
                    recyclerView.setVisibility(View.VISIBLE);
                    sdv_analysis_music.setVisibility(View.VISIBLE);
                    adapter_music.addItem(scantro.questions.get(1), 0);
                }
                if (scantro.questions.get(2) != null) {
                    recyclerView_painting.setVisibility(View.VISIBLE);
                    sdv_analysis_painting.setVisibility(View.VISIBLE);
                    // The second list continues numbering after the first, as in analysisCallback.
                    adapter_painting.setStartIndex(adapter_music.getInnerItemCount());
                    adapter_painting.addItem(scantro.questions.get(2), 0);
                }

                if (scantro.questions.get(1) != null && scantro.questions.get(2) != null) {
                    v_divide.setVisibility(View.VISIBLE);
                } else {
                    v_divide.setVisibility(View.GONE);
                }
                this.scantro = scantro;
                tv_all.setEnabled(true);
                tv_error.setEnabled(true);
            }
        }

    }
}
