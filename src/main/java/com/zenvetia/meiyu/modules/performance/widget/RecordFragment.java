/*
 * Lists a user's test records page by page, under a header that holds a bar chart and three
 * summary numbers for the selected time range. newInstance stores the list type and an optional
 * test type as arguments, and initData reads them back. onRefresh builds or resets one
 * LoadTestResultRequest, which onLoadMore then pages forward. loadTestResultCallback replaces or
 * extends the rows and, for page 1, fills the header 500 ms later, while
 * loadTestResultErrorCallback undoes the page step. A ChangeDateMonthEvent records the chosen date
 * index on the host TestRecordActivity and, when it targets this fragment's test type, changes the
 * time range and refreshes.
 */
package com.zenvetia.meiyu.modules.performance.widget;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;

import com.easyrecyclerview.EasyRecyclerView;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseFragment;
import com.zenvetia.meiyu.common.views.EBookChartView;
import com.zenvetia.meiyu.event.ChangeDateMonthEvent;
import com.zenvetia.meiyu.modules.performance.adapter.PracticePerformanceAdapter;
import com.zenvetia.meiyu.modules.performance.beans.PracticePerformanceBean;
import com.zenvetia.meiyu.modules.performance.presenter.IPerformancePresenter;
import com.zenvetia.meiyu.modules.performance.presenter.PerformancePresenterImpl;
import com.zenvetia.meiyu.modules.performance.view.IPerformanceView;
import com.zenvetia.meiyu.modules.performance.vo.request.LoadTestResultRequest;
import com.zenvetia.meiyu.modules.performance.vo.response.LoadTestResultResponse;
import com.zenvetia.meiyu.utils.ClickUtil;
import com.zenvetia.meiyu.utils.NetUtils;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecordFragment extends StudentBaseFragment implements IPerformanceView,
        RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    private PracticePerformanceAdapter practicePerformanceAdapter;
    private IPerformancePresenter iPerformancePresenter;
    private LoadTestResultRequest loadTestResultRequest;
    private EBookChartView mExamChart;
    private TextView mExamNum;
    private TextView mTotalNum;
    private TextView mRightNum;
    /**
     * Time range sent with each refresh; it starts at 3 and is replaced from the selected date
     * index in dateChangeEvent.
     */
    private int time = 3;
    private int type;
    /**
     * Stays null unless type is 1005 and a non-empty test type was passed to newInstance.
     */
    private String testType;

    public static RecordFragment newInstance(int type, String testType) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        // An empty test type is left out of the arguments, so getString later returns null for it.
        if (!StringUtils.isEmpty(testType)) {
            bundle.putString("testType", testType);
        }
        RecordFragment fragment = new RecordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_record;
    }

    @Override
    public void initEvent() {
        recyclerView.setRefreshListener(this);
        practicePerformanceAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Taps are ignored while ClickUtil reports a fast repeat, and without a connection
                // only an error toast is shown.
                if (ClickUtil.isNotFastClick()) {
                    if (NetUtils.isNetworkConnected(mActivity)) {
                        PracticePerformanceBean item = practicePerformanceAdapter.getItem(position);
                        Bundle bundle = new Bundle();
                        // The tapped record, plus this fragment's type and test type, are passed
                        // to AnalysisActicity.
                        bundle.putParcelable("flag", item);
                        bundle.putInt("type", type);
                        bundle.putString("testType", testType);
                        toActivity(AnalysisActicity.class, bundle);
                    } else {
                        showErrorToast(getResources().getString(R.string.net_error));
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        iPerformancePresenter = new PerformancePresenterImpl(this);
        type = getArguments().getInt("type");
        // Only type 1005 reads the test type; the same type also selects request kind 2 in
        // onRefresh.
        if (type == 1005) {
            testType = getArguments().getString("testType");
        }
        practicePerformanceAdapter = new PracticePerformanceAdapter(mActivity, type);
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapterWithProgress(practicePerformanceAdapter);
        recyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark,
                R.color.colorPrimaryLight, R.color.colorAccent);
        practicePerformanceAdapter.setMore(R.layout.view_more, this);
        practicePerformanceAdapter.setNoMore(R.layout.view_nomore);
        // The adapter inflates the header, not this method. Its views are cached in fields so the
        // delayed update in loadTestResultCallback can reach them, and those fields stay null
        // until the header is first created.
        practicePerformanceAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.top_my_fragment_with_table, parent, false);
                mExamChart = (EBookChartView) view.findViewById(R.id.exam_chart_view);
                mExamNum = (TextView) view.findViewById(R.id.tv_work_num);
                mTotalNum = (TextView) view.findViewById(R.id.tv_work_compele);
                mRightNum = (TextView) view.findViewById(R.id.tv_work_right);
                ((TextView) view.findViewById(R.id.tv_work_num_title)).setText("模考次数");
                ((TextView) view.findViewById(R.id.tv_work_compele_title)).setText("总题量");
                ((TextView) view.findViewById(R.id.tv_work_right_title)).setText("及格率");
                return view;
            }

            @Override
            public void onBindView(View headerView) {
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts with the refresh indicator when online; offline, it goes straight to the empty
        // view.
        if (NetUtils.isNetworkConnected(getContext())) {
            recyclerView.startRefresh();
        } else {
            recyclerView.showEmpty();
        }
    }

    @Override
    public void loadTestResultCallback(LoadTestResultResponse response) {
        if (response.code == 0) {
            final LoadTestResultResponse.ExamRecordData data = response.data;
            // Rows are cleared whenever page 1 returns. A refresh returning nothing leaves the list
            // empty and stops load-more.
            if (data.list != null && data.list.size() > 0) {
                if (loadTestResultRequest.page == 1) {
                    practicePerformanceAdapter.clear();
                }
                practicePerformanceAdapter.addAll(data.list);
                // Chart and header numbers are applied only for page 1, 500 ms later; each view is
                // null-checked because the header may not exist yet.
                if (loadTestResultRequest.page == 1) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (data.chart_data_arr != null && data.chart_data_arr.size() > 0 && mExamChart != null) {
                                List<String> levels;
                                // The chart ceiling is picked from the largest value: below 100
                                // gives 100, over 100 up to 150 gives 150, up to 200 gives 200,
                                // and anything higher gives 250; exactly 100 keeps 100. For a
                                // maximum of 180 the ceiling is 200.
                                float sum = Collections.max(data.chart_data_arr);
                                int temp = 100;
                                if (sum < 100) {
                                    temp = 100;
                                } else if (sum >= 250) {
                                    temp = 250;
                                } else if (sum <= 250 && sum > 200) {
                                    temp = 250;
                                } else if (sum <= 200 && sum > 150) {
                                    temp = 200;
                                } else if (sum <= 150 && sum > 100) {
                                    temp = 150;
                                }
                                List<Float> list = new ArrayList<>();
                                // Each value is scaled to a bar height against the ceiling and
                                // capped at 1, e.g. with ceiling 200 a value of 90 gives 0.45, and
                                // with ceiling 250 a value of 300 gives 1.
                                for (int i = 0; i < data.chart_data_arr.size(); i++) {
                                    Float value = data.chart_data_arr.get(i);
                                    if (value >= temp) {
                                        list.add(1f);
                                    } else {
                                        list.add(value / temp);
                                    }
                                }
                                levels = getLevels(temp);
                                mExamChart.setNeedBottomText(false);
                                mExamChart.setData(levels, data.chart_date_arr, list);
                            }
                            if (!StringUtils.isEmpty(data.exam_num)) {
                                if (mExamNum != null) {
                                    mExamNum.setText(data.exam_num);
                                }
                            }
                            if (!StringUtils.isEmpty(data.exam_question_num) && mTotalNum != null) {
                                mTotalNum.setText(data.exam_question_num);
                            }
                            if (!StringUtils.isEmpty(data.exam_pass_rate) && mRightNum != null) {
                                mRightNum.setText(data.exam_pass_rate + "%");
                            }
                        }
                    }, 500);
                }
            } else {
                if (loadTestResultRequest.page == 1) {
                    practicePerformanceAdapter.clear();
                }
                practicePerformanceAdapter.stopMore();
            }
        }
        // Checked after every response, including one with a non-zero code that leaves the rows
        // untouched.
        if (practicePerformanceAdapter.getCount() == 0) {
            recyclerView.showEmpty();
        }
    }

    /**
     * Returns six axis labels from max down to 0 in steps of max / 5 (integer division): 250 gives
     * 250, 200, 150, 100, 50, 0, and 150 gives 150, 120, 90, 60, 30, 0.
     */
    private List<String> getLevels(int max) {
        List<String> levels = new ArrayList<>();
        int level = max / 5;
        for (int i = 0; i < 6; i++) {
            levels.add(String.valueOf(max - i * level));
        }
        return levels;
    }

    @Override
    public void loadTestResultErrorCallback() {
        // Stops the spinner, then steps a load-more page back, e.g. 3 to 2; page 1 is never
        // decremented, and the empty view follows 500 ms later if no rows remain.
        recyclerView.setRefreshing(false);
        if (loadTestResultRequest != null && loadTestResultRequest.page > 1) {
            loadTestResultRequest.page--;
        }
        if (practicePerformanceAdapter.getCount() == 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    recyclerView.showEmpty();
                }
            }, 500);
        }
    }

    @Override
    public void onLoadMore() {
        // The page advances before the request and is rolled back on failure.
        loadTestResultRequest.page += 1;
        // Relies on onRefresh having built loadTestResultRequest.
        iPerformancePresenter.loadTestResult(loadTestResultRequest);
    }

    @Override
    public void onRefresh() {
        // The logged-in uid is stored as a string and must parse as an int, or Integer.parseInt
        // throws.
        int uid = Integer.parseInt(AppContext.getInstance().getLoginInfoFromDb().uid);
        // The request is created once, with page 1; later refreshes reuse it and only reset the
        // page, keeping uid, kind and test type. Kind is 2 for type 1005 and 1 otherwise.
        if (loadTestResultRequest == null) {
            int kind = type == 1005 ? 2 : 1;
            loadTestResultRequest = new LoadTestResultRequest(uid, kind, 1, testType);
        } else {
            loadTestResultRequest.page = 1;
        }
        // time is copied on every refresh, so a date change made in dateChangeEvent takes effect
        // through the next refresh.
        loadTestResultRequest.time = time;
        iPerformancePresenter.loadTestResult(loadTestResultRequest);
    }

    @Subscribe
    public void dateChangeEvent(ChangeDateMonthEvent event) {
        // Requires the host to be a TestRecordActivity. The date index is stored in selectIndex1
        // for event type 1 and in selectIndex2 for any other type, in whichever fragment receives
        // the event.
        TestRecordActivity activity = (TestRecordActivity) getActivity();
        if (event.type == 1) {
            activity.selectIndex1 = event.dateIndex;
        } else {
            activity.selectIndex2 = event.dateIndex;
        }
        // Only the fragment whose parsed test type equals the event type changes its time range
        // and reloads.
        if (event.type == StringUtils.parseInt(testType)) {
            time = StringUtils.dealSelectedDateMonth(event.dateIndex);
            recyclerView.startRefresh();
        }
    }
}
