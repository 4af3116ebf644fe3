/*
 * One subject's page of review records: a paged, pull-to-refresh list with a summary header, where
 * tapping a row fetches and opens that record's analysis. newInstance packs type and testType into
 * arguments, initData reads them and creates the presenters and adapter, initView sets up the list
 * and header, and onActivityCreated starts the first load. Refresh and load-more share one
 * GetReviewListRequest: refresh resets its page, load-more advances it, and its time carries the
 * chosen month. Month changes arrive as ChangeDateMonthEvent through an Otto subscriber that
 * reloads only the matching subject.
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

import com.easyrecyclerview.EasyRecyclerView;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseFragment;
import com.zenvetia.meiyu.event.ChangeDateMonthEvent;
import com.zenvetia.meiyu.modules.performance.adapter.ReviewRecordAdapter;
import com.zenvetia.meiyu.modules.performance.presenter.GetReviewListPresenterImpl;
import com.zenvetia.meiyu.modules.performance.presenter.IReviewAnalysisPresenter;
import com.zenvetia.meiyu.modules.performance.presenter.ReviewAnalysisPresenterImpl;
import com.zenvetia.meiyu.modules.performance.view.IReviewAnalysisView;
import com.zenvetia.meiyu.modules.performance.view.IReviewListView;
import com.zenvetia.meiyu.modules.performance.vo.request.GetReviewListRequest;
import com.zenvetia.meiyu.modules.performance.vo.request.GetReviewResultRequest;
import com.zenvetia.meiyu.modules.performance.vo.response.GetReviewResultResponse;
import com.zenvetia.meiyu.modules.performance.vo.response.ReviewErrorAnalysisResponse;
import com.zenvetia.meiyu.modules.performance.vo.response.ReviewListResponse;
import com.zenvetia.meiyu.modules.practice.vo.response.UploadDelErrorResponse;
import com.zenvetia.meiyu.utils.ClickUtil;
import com.zenvetia.meiyu.utils.NetUtils;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.ArrayList;

public class ReviewRecordFragment extends StudentBaseFragment
        implements IReviewListView, RecyclerArrayAdapter.OnLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener, IReviewAnalysisView {

    EasyRecyclerView recyclerView;
    private ReviewRecordAdapter practicePerformanceAdapter;
    private GetReviewListPresenterImpl iPerformancePresenter;
    private int type;
    /**
     * Shared list request, created by the first onRefresh and reused afterwards; onLoadMore
     * dereferences it, so a refresh must run first.
     */
    private GetReviewListRequest loadTestResultRequest;
    /**
     * Month filter sent with each list request; it stays 3 until a date event replaces it.
     */
    private int time = 3;
    /**
     * Subject code "1" or "2" as a string, read only for type 1008 and parsed to int for the
     * request and for matching date events.
     */
    private String testType;
    /**
     * Id of the last tapped row, kept until the analysis reply arrives so it can be passed on.
     */
    private String practice_id;


    /**
     * Header stat views, assigned only when the adapter creates the header, so they may still be
     * null when the first page arrives.
     */
    private TextView mReviewNum;
    private TextView mTotalNum;
    private TextView mRightNum;
    private IReviewAnalysisPresenter iReviewAnalysisPresenter;

    public static ReviewRecordFragment newInstance(int type, String testType) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        if (!StringUtils.isEmpty(testType)) {
            args.putString("testType", testType);
        }
        ReviewRecordFragment fragment = new ReviewRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_review_record;
    }

    @Override
    public void initEvent() {
        recyclerView.setRefreshListener(this);
        practicePerformanceAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // Rapid repeated taps are dropped; when offline, only an error toast is shown and
                // no request is made.
                if (ClickUtil.isNotFastClick()) {
                    if (NetUtils.isNetworkConnected(mActivity)) {
                        showProgress("请稍等");
                        practice_id = practicePerformanceAdapter.getItem(position).getId();
                        iReviewAnalysisPresenter.getReviewResult(new GetReviewResultRequest(StringUtils.parseInt(practice_id)));
                    } else {
                        showErrorToast(getResources().getString(R.string.net_error));
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        iReviewAnalysisPresenter = new ReviewAnalysisPresenterImpl(this);
        iPerformancePresenter = new GetReviewListPresenterImpl(this);
        type = getArguments().getInt("type");
        if (type == 1008) {
            testType = getArguments().getString("testType");
        }
        practicePerformanceAdapter = new ReviewRecordAdapter(mActivity, type);
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapterWithProgress(practicePerformanceAdapter);
        // The adapter calls onLoadMore when the end of the list is reached, and shows the no-more
        // layout once stopMore is called.
        practicePerformanceAdapter.setMore(R.layout.view_more, ReviewRecordFragment.this);
        practicePerformanceAdapter.setNoMore(R.layout.view_nomore);
        practicePerformanceAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                // The header reuses a stats layout and retitles its first two counters as review
                // count and total questions; the third counter shows accuracy.
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.top_my_fragment, parent, false);
                mReviewNum = (TextView) view.findViewById(R.id.tv_work_num);
                mTotalNum = (TextView) view.findViewById(R.id.tv_work_compele);
                mRightNum = (TextView) view.findViewById(R.id.tv_work_right);
                ((TextView) view.findViewById(R.id.tv_work_num_title)).setText("复习次数");
                ((TextView) view.findViewById(R.id.tv_work_compele_title)).setText("总题量");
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
        // When offline, the empty view is shown without a request; otherwise startRefresh begins a
        // load through the refresh listener set in initEvent.
        if (!NetUtils.isNetworkConnected(getContext())) {
            recyclerView.showEmpty();
        } else {
            recyclerView.startRefresh();
        }
    }

    @Override
    public void loadReviewListCallback(ReviewListResponse response) {
        final ReviewListResponse.ReviewRecordData data = response.getData();
        // Only code 0 changes the list. Page 1 clears old rows first, so a refresh replaces the
        // list instead of appending to it. An empty page ends paging via stopMore, and on page 1
        // it also empties the list.
        if (response.code == 0) {
            if (data.list == null || data.list.size() <= 0) {
                if (loadTestResultRequest.page == 1) {
                    practicePerformanceAdapter.clear();
                }
                practicePerformanceAdapter.stopMore();
            } else {
                if (loadTestResultRequest.page == 1) {
                    practicePerformanceAdapter.clear();
                }
                practicePerformanceAdapter.addAll(response.getData().list);
                if (loadTestResultRequest.page == 1) {
                    // Header stats are written 500 ms later, each only when its view exists and
                    // its value is non-empty; accuracy gets a percent sign, so "85" shows as
                    // "85%".
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!StringUtils.isEmpty(data.review_num) && mReviewNum != null) {
                                mReviewNum.setText(data.review_num);
                            }
                            if (!StringUtils.isEmpty(data.review_question_num) && mTotalNum != null) {
                                mTotalNum.setText(data.review_question_num);
                            }
                            if (!StringUtils.isEmpty(data.accuracy) && mRightNum != null) {
                                mRightNum.setText(data.accuracy + "%");
                            }
                        }
                    }, 500);
                }
            }
        }
        // Any outcome that leaves no rows, including a non-zero code, shows the empty view.
        if (practicePerformanceAdapter.getCount() == 0) {
            recyclerView.showEmpty();
        }
    }

    @Override
    public void loadReviewListErrorCallback() {
        recyclerView.setRefreshing(false);
        // Undoes the page step made by onLoadMore so the next load-more asks for the same page
        // again. A failure on page 3 resets the page to 2, and the retry requests 3. Page 1 is
        // never lowered.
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
        // Advances the shared request in place, so the page stays raised unless the error callback
        // lowers it.
        loadTestResultRequest.page++;
        iPerformancePresenter.getReviewList(loadTestResultRequest);
    }

    @Override
    public void onRefresh() {
        // The first refresh builds the request on page 1; later ones only reset the page. time is
        // copied in both cases, so a month set by dateChangeEvent takes effect.
        if (loadTestResultRequest == null) {
            loadTestResultRequest = new GetReviewListRequest(StringUtils.parseInt(testType), 1, time);
        } else {
            loadTestResultRequest.page = 1;
        }
        loadTestResultRequest.time = time;
        iPerformancePresenter.getReviewList(loadTestResultRequest);
    }

    //日期变化
    @Subscribe
    public void dateChangeEvent(ChangeDateMonthEvent changeDateMonthEvent) {
        // Casts the host to ReviewRecordActivity, so this subscriber works only inside that
        // activity. The picker index is stored for the event's tab whatever this fragment's own
        // subject is.
        ReviewRecordActivity activity = ((ReviewRecordActivity) getActivity());
        if (changeDateMonthEvent.type == 1) {
            activity.selectIndex1 = changeDateMonthEvent.dateIndex;
        } else {
            activity.selectIndex2 = changeDateMonthEvent.dateIndex;
        }
        // Only the fragment whose subject equals the event type reloads. With type 2, only the
        // testType "2" page converts the index to time and refreshes.
        if (changeDateMonthEvent.type == StringUtils.parseInt(testType)) {
            time = StringUtils.dealSelectedDateMonth(changeDateMonthEvent.dateIndex);
            recyclerView.startRefresh();
        }
    }

    @Override
    public void getReviewResultCallback(GetReviewResultResponse response) {
        // Opens AnalysisActicity with the whole response as a Serializable, the tapped
        // practice_id, type 1008, and empty homework and record ids.
        Bundle bundle = new Bundle();
        bundle.putString("practice_id", practice_id);
        bundle.putString("homeworkId", "");
        bundle.putString("recordId", "");
        bundle.putInt("type", 1008);
        bundle.putSerializable("data", response);
        toActivity(AnalysisActicity.class, bundle);
    }

    @Override
    public void getReviewResultCallback(ArrayList<ReviewErrorAnalysisResponse> reviewErrorAnalysisResponse) {

    }

    @Override
    public void uploadDelError() {

    }

    @Override
    public void uploadDelErrorCallback(UploadDelErrorResponse uploadDelErrorResponse) {

    }

    @Override
    public void getReviewAnalysisError() {

    }
}
