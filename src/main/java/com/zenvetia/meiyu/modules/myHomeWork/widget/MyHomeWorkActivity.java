/*
 * Shows one week's homework tasks for the homework and record ids passed in the launching intent's
 * "bundle" extra. The week-task presenter loads them on pull-to-refresh and whenever a
 * RerWeekHomeWorkEvent arrives. Tapping a task does one of three things: it refuses a task whose
 * start time has not come, it asks the analysis presenter for the result of a task in state "1" or
 * "2", or it restores answers saved in the local HomeWorkData table and opens TestingActivity to
 * continue. practice_id carries the tapped task's id from the click to practiceAllCallback, which
 * opens TestingActivity in performance mode when there is something to show.
 */
package com.zenvetia.meiyu.modules.myHomeWork.widget;

import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.easyrecyclerview.EasyRecyclerView;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.constants.ComeInTypeConstants;
import com.zenvetia.meiyu.common.enums.ComeInType;
import com.zenvetia.meiyu.common.greendao.GreenDBUtil;
import com.zenvetia.meiyu.common.greendao.HomeWorkDataDao;
import com.zenvetia.meiyu.common.views.MyToolBar;
import com.zenvetia.meiyu.event.RerWeekHomeWorkEvent;
import com.zenvetia.meiyu.modules.myHomeWork.adapter.MyHomeWorkAdapter;
import com.zenvetia.meiyu.modules.myHomeWork.bean.HomeWorkRecordBean;
import com.zenvetia.meiyu.modules.myHomeWork.mapper.PracticeBeanMapper;
import com.zenvetia.meiyu.modules.myHomeWork.presenter.MyWeekHomeWorkPresenterImpl;
import com.zenvetia.meiyu.modules.myHomeWork.view.IMyWeekHomeWorkView;
import com.zenvetia.meiyu.modules.myHomeWork.vo.request.GetMyWeekTaskRequest;
import com.zenvetia.meiyu.modules.myHomeWork.vo.response.GetMyTaskResponse;
import com.zenvetia.meiyu.modules.performance.presenter.HomeworkAnalysisPresenterImpl;
import com.zenvetia.meiyu.modules.performance.presenter.IHomeworkAnalysisPresenter;
import com.zenvetia.meiyu.modules.performance.view.IHomeworkAnalyzeView;
import com.zenvetia.meiyu.modules.performance.vo.request.WeekHomeworkAnalysisRequest;
import com.zenvetia.meiyu.modules.performance.vo.response.HomeworkAllAnalysisResponse;
import com.zenvetia.meiyu.modules.performance.vo.response.PerformanceAnalysisResponse;
import com.zenvetia.meiyu.modules.performance.vo.response.WeekHomeWorkAnalysisResponse;
import com.zenvetia.meiyu.modules.personal.widget.PersonalActivity;
import com.zenvetia.meiyu.modules.practice.beans.HomeWorkData;
import com.zenvetia.meiyu.modules.practice.beans.PracticeBean;
import com.zenvetia.meiyu.modules.practice.vo.response.LoadPracticesResponse;
import com.zenvetia.meiyu.modules.practice.widget.TestingActivity;
import com.zenvetia.meiyu.utils.StringUtils;
import com.fenbevel.utils.MyLogUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 周作业页面
 */
public class MyHomeWorkActivity extends StudentBaseActivity implements IMyWeekHomeWorkView, SwipeRefreshLayout.OnRefreshListener,IHomeworkAnalyzeView{
    /**
     * Scope codes for WeekHomeworkAnalysisRequest; only ALL is sent from this screen.
     */
    private static final int ALL = 3;
    private static final int ERROR = 2;
    private static final int SINGLE = 1;
    AppBarLayout al_main;
    private MyWeekHomeWorkPresenterImpl iMyHomeWorkPresenter;
    private GetMyWeekTaskRequest getMyTaskRequest;
    private MyHomeWorkAdapter adapter;
    EasyRecyclerView recyclerView;
    /**
     * Stays false for the first load, so that result is appended to the empty adapter. Every later
     * refresh sets it, so the callback clears the old list first.
     */
    private boolean isRefresh = false;
    private IHomeworkAnalysisPresenter iHomeworkAnalysisPresenter;
    private PerformanceAnalysisResponse scantro;
    /**
     * Both ids are read from the launching bundle in initData and copied into the task request on
     * the first refresh.
     */
    private int homework_id;
    private int homework_record_id;

    TextView tv_bound;
    MyToolBar toolbar;
    /**
     * Set when a task in state "1" or "2" is tapped, and read back in practiceAllCallback, because
     * the analysis response does not carry it.
     */
    private String practice_id;

    @Override
    protected void initEvent() {
        recyclerView.setRefreshListener(this);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // start_time is compared in seconds, so the current time is divided by 1000. For
                // example, a start of 1000 against a clock of 999500 ms gives 999 < 1000, and the
                // task is blocked with a toast.
                long time = StringUtils.parseLong(adapter.getItem(position).start_time);
                if (System.currentTimeMillis() / 1000 < time) {
                    showToast("该作业未到开始时间");
                } else if ("1".equals(adapter.getItem(position).state) || "2".equals(adapter.getItem(position).state)) {
                    //直接查看批改情况
                    practice_id = adapter.getItem(position).id;
                    // All ids are parsed from strings. The result arrives later in
                    // weekHomeworkResultAnalyzeCallback.
                    iHomeworkAnalysisPresenter.weekHomeworkResultAnalyze(new WeekHomeworkAnalysisRequest(StringUtils.parseInt(adapter.getItem(position).homeworks_id), StringUtils.parseInt(adapter.getItem(position).homeworks_record_id), StringUtils.parseInt(adapter.getItem(position).id), ALL));
                } else {
                    // Any other state opens the task for answering, but a task with no questions
                    // stops here with a toast.
                    if (adapter.getItem(position).questions.size() == 0) {
                        showToast("该作业没有题目");
                        return;
                    }
                    LoadPracticesResponse.Data data = new LoadPracticesResponse.Data();
                    data.questions = PracticeBeanMapper.mapperLinkedHashMapPracticeBean(adapter.getItem(position).questions);
                    data.practice_id = adapter.getItem(position).id;
                    // Loads the answers saved for this task by the logged-in user, sorted by Sort,
                    // so the row order can line up with question order.
                    QueryBuilder<HomeWorkData> qb = GreenDBUtil.daoSession.getHomeWorkDataDao().queryBuilder();
                    List<HomeWorkData> homeWorkDataList = qb.where(qb.and(HomeWorkDataDao.Properties.Practice_id.eq(adapter.getItem(position).id),
                            HomeWorkDataDao.Properties.Uid.eq(AppContext.getInstance().getLoginInfoFromDb().uid))).orderAsc(HomeWorkDataDao.Properties.Sort).list();
                    if (homeWorkDataList != null && homeWorkDataList.size() > 0) {
                        MyLogUtil.e(homeWorkDataList.toString());
                        // 按顺序恢复已保存的作答
                        int index = 0;
                        // Saved answers are matched by position, not by question id. The nested
                        // maps are walked in their iteration order, and a running index picks the
                        // saved row. With 3 saved rows and 5 questions, the first 3 questions take
                        // a saved select and the last 2 keep their own.
                        for (int i : data.questions.keySet()) {
                            for (int j : data.questions.get(i).keySet()) {
                                List<PracticeBean> questions = data.questions.get(i).get(j);
                                for (int c = 0; c < questions.size(); c++) {
                                    MyLogUtil.e("数组下标:" + index + "," + questions.get(c).id);
                                    // This keeps the index inside the saved list; questions beyond
                                    // the saved rows are left as they are.
                                    if (index <= homeWorkDataList.size() - 1) {
                                        questions.get(c).select = homeWorkDataList.get(index).getSelect();
                                    }
                                    index++;

                                }
                            }
                        }
                    }
                    MyLogUtil.e(data.questions.toString());
                    // TestingActivity receives the rebuilt questions and the task, homework and
                    // record ids as strings; type HOMEWORKING marks answering mode.
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("questions", data);
                    bundle.putString("practice_id", adapter.getItem(position).id);
                    bundle.putInt("type", ComeInTypeConstants.HOMEWORKING);
                    bundle.putString("homeworkId", adapter.getItem(position).homeworks_id);
                    bundle.putString("recordId", adapter.getItem(position).homeworks_record_id);
                    bundle.putInt("homeWorkType", 1);
                    toActivity(TestingActivity.class, bundle);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The launching intent must carry a "bundle" extra. Any id key missing from it reads as 0.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        homework_id = bundle.getInt("homework_id");
        homework_record_id = bundle.getInt("homework_record_id");
        adapter = new MyHomeWorkAdapter(this, 2);
        recyclerView.startRefresh();
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_my_home_work);
    }

    @Override
    public void initPresenter() {
        iHomeworkAnalysisPresenter = new HomeworkAnalysisPresenterImpl(this);
        iMyHomeWorkPresenter = new MyWeekHomeWorkPresenterImpl(this);
    }

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());//添加动画
        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorPrimaryLight, R.color.colorAccent);
        SpannableStringBuilder spanText = new SpannableStringBuilder(tv_bound.getText().toString());
        // Colours characters 9 to 12 (the end index is exclusive) green. The layout's text must be
        // at least 13 characters long, or setSpan throws.
        spanText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.green)), 9, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//颜色
        tv_bound.setText(spanText);
        mToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.v6_color));

    }

    @Override
    public void onRefresh() {
        // The first call builds the request from the launch ids and leaves isRefresh false. Later
        // calls reuse that request and mark a refresh, so the callback replaces the list instead
        // of appending to it.
        if (getMyTaskRequest == null) {
            getMyTaskRequest = new GetMyWeekTaskRequest();
            getMyTaskRequest.homework_id = homework_id;
            getMyTaskRequest.homework_record_id = homework_record_id;
        } else {
            isRefresh = true;
        }
        iMyHomeWorkPresenter.getMyWeekTask(getMyTaskRequest);
    }

    /**
     * Target of both listeners bound for this screen; it dispatches on the tapped view's id.
     */
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tv_bound:
                //去绑定页面
                toActivity(PersonalActivity.class);
                break;
            case R.id.tv_homework_record:
                toActivity(HomeWorkRecordActivity.class);
                break;
            default:
                break;
        }

    }

    /**
     * 周作业列表
     *
     * @param response
     */
    @Override
    public void getMyWeekTaskCallback(GetMyTaskResponse response) {
        // Expects response.list to be non-null. A non-empty list hides the tv_bound prompt, but an
        // empty one does not show it again.
        if (isRefresh) adapter.clear();
        adapter.addAll(response.list);
        if (response.list.size() > 0) {
            tv_bound.setVisibility(View.GONE);
        }
        // The empty view appears only when the adapter still holds nothing after the merge.
        if (adapter.getCount() == 0)
            recyclerView.showEmpty();
    }

    /**
     * 周作业错误
     */
    @Override
    public void getMyWeekTaskErrorCallback() {
        // On failure the spinner stops and tv_bound is shown. If the list is still empty, the
        // empty view appears 500 ms later instead of at once.
        recyclerView.setRefreshing(false);
        tv_bound.setVisibility(View.VISIBLE);
        if (adapter.getCount() == 0)
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    recyclerView.showEmpty();
                }
            }, 500);
    }

    @Override
    public void homeworkResultAnalyzeCallback(PerformanceAnalysisResponse response) {

    }

    @Override
    public void weekHomeworkResultAnalyzeCallback(HomeworkAllAnalysisResponse response, WeekHomeWorkAnalysisResponse.Data data) {
        // Only the question maps in response.data and the separate score data are passed on.
        practiceAllCallback(response.data, data);//所有
    }

    @Override
    public void getHomeworkAnalyzeError() {

    }

    @Override
    public void getHomeworkAllQuestionAnalyzeCallback(LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeBean>>> response) {

    }

    @Override
    public void getHomeworkErrorQuestionAnalyzeCallback(ArrayList<PracticeBean> response) {

    }

    /**
     * 查看所有分析
     *
     * @param questions
     */
    private void practiceAllCallback(LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeBean>>> questions, WeekHomeWorkAnalysisResponse.Data data) {
        // Counts only the groups under outer keys 1 and 2; any other key is ignored. For example,
        // 2 groups under key 1 and 3 under key 2 give a size of 5, and the screen opens. With
        // neither key present the size is 0, and a "still calculating" toast is shown.
        int size = 0;
        if (questions.get(1) != null) {
            size += questions.get(1).size();
        }if (questions.get(2) != null) {
            size += questions.get(2).size();
        }

        // 进行数据封装以达到跳转随意题模板
        if (size > 0) {
            Bundle bundle = new Bundle();
            LoadPracticesResponse.Data data1 = new LoadPracticesResponse.Data();
            data1.practice_id = practice_id;
            data1.questions = questions;
            bundle.putInt("type", ComeInType.PERFORMANCE.getValue());
            bundle.putParcelable("questions", data1);
            PerformanceAnalysisResponse response = new PerformanceAnalysisResponse();
            // The score data is wrapped in a new PerformanceAnalysisResponse under "scantro". This
            // activity's own scantro field is not involved.
            response.questions = data.data;
            bundle.putParcelable("scantro", response);
            toActivity(TestingActivity.class, bundle);
        } else {
            showToast("作业成绩计算中");
        }
    }

    /**
     * Otto subscriber: each RerWeekHomeWorkEvent posted to the bus reloads the list through the
     * refresh path.
     */
    @Subscribe
    public void dateChangeEvent(RerWeekHomeWorkEvent event) {
        recyclerView.startRefresh();
    }

}
