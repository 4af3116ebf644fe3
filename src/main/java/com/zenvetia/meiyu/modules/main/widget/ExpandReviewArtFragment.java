/*
 * Shows the art review library as a three-column grid and starts a practice session from a tapped
 * entry. initData builds the presenter and a request for the logged-in student with stype 2 and
 * empty filters, and initView then fires the first load, so initData must have run before it. The
 * presenter replies through the ExpandReviewView callbacks: list results refill the grid's backing
 * list, and a question result is wrapped as practice data and opened in TestingActivity.
 * Pull-to-refresh reloads with the current request, whose filters updateScreenActList can change.
 */
package com.zenvetia.meiyu.modules.main.widget;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.easyrecyclerview.EasyRecyclerView;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseFragment;
import com.zenvetia.meiyu.common.constants.ComeInTypeConstants;
import com.zenvetia.meiyu.modules.main.adapter.ExpandReviewAdapter;
import com.zenvetia.meiyu.modules.main.presenter.ExpandReviewPresenterImpl;
import com.zenvetia.meiyu.modules.main.view.ExpandReviewView;
import com.zenvetia.meiyu.modules.main.vo.request.ExpandReviewRequest;
import com.zenvetia.meiyu.modules.main.vo.request.GetReviewQuestionRequest;
import com.zenvetia.meiyu.modules.main.vo.response.ExpandReviewResponse;
import com.zenvetia.meiyu.modules.main.vo.response.ReviewQuestionResponse;
import com.zenvetia.meiyu.modules.practice.beans.PracticeBean;
import com.zenvetia.meiyu.modules.practice.vo.response.LoadPracticesResponse;
import com.zenvetia.meiyu.modules.practice.widget.TestingActivity;
import com.zenvetia.meiyu.utils.Toast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ExpandReviewArtFragment extends BaseFragment implements ExpandReviewView, SwipeRefreshLayout.OnRefreshListener, ExpandReviewAdapter.OnExpandReviewItemClick {

    private ExpandReviewRequest mExpandReviewRequest;
    private ExpandReviewAdapter mAdapter;
    /**
     * Created in initData and handed to the adapter. The callbacks clear and refill it in place
     * rather than reassigning it.
     */
    private List<ExpandReviewResponse> expandReviewBeans;
    /**
     * Key under which fetched questions are grouped in the practice data. initData sets it to 2.
     */
    private int reviewType;
    // 是否刷新
    private boolean isRefresh = false;
    // 复习题数量
    private int questionNum = 20;
    private ExpandReviewPresenterImpl mPresenterImpl;
    EasyRecyclerView mRecycleView;
    ImageView imgNoData;
    TextView tvNoData;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_expand_eview;
    }

    @Override
    public void initView() {
        imgNoData.setImageResource(R.mipmap.icon_active_nomal);
        tvNoData.setText("暂无美术复习");
        // 列表相关配置
        mRecycleView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // Relies on initData having already created expandReviewBeans and mPresenterImpl.
        mAdapter = new ExpandReviewAdapter(getActivity(), expandReviewBeans, R.layout.item_expand_review);
        mRecycleView.setAdapterWithProgress(mAdapter);
        // Initial load. isRefresh is still false, so the callback does not try to stop a refresh
        // spinner.
        mPresenterImpl.getReviewLibraryList(mExpandReviewRequest);
    }

    @Override
    public void initEvent() {
        mRecycleView.setRefreshListener(this);
        mAdapter.setOnExpandReviewItemClickListener(this);
    }

    @Override
    public void initData() {
        expandReviewBeans = new ArrayList<>();
        mPresenterImpl = new ExpandReviewPresenterImpl(this);
        mExpandReviewRequest = new ExpandReviewRequest();
        // The student id comes from the stored login info. Grade, semester and range start empty
        // until updateScreenActList supplies values.
        mExpandReviewRequest.setMobile_student_id(AppContext.getInstance().getLoginInfoFromDb().uid);
        mExpandReviewRequest.setStype("2");
        mExpandReviewRequest.setGrade("");
        mExpandReviewRequest.setSemester("");
        mExpandReviewRequest.setPaper_range("");
        reviewType = 2;
    }

    /**
     * Stores the new filters on the request that every later load reuses, then puts the list into
     * its refreshing state.
     */
    public void updateScreenActList(String grade, String semester, String paper_range) {
        mExpandReviewRequest.setGrade(grade);
        mExpandReviewRequest.setSemester(semester);
        mExpandReviewRequest.setPaper_range(paper_range);
        mRecycleView.startRefresh();
    }

    @Override
    public void onRefresh() {
        // Marks the load as a refresh so the callbacks stop the spinner. The flag stays true
        // afterwards.
        isRefresh = true;
        mPresenterImpl.getReviewLibraryList(mExpandReviewRequest);
    }

    /**
     * Attaches an empty arguments Bundle, from which this class reads nothing.
     */
    public static ExpandReviewArtFragment newInstance() {
        Bundle arguments = new Bundle();
        ExpandReviewArtFragment fragment = new ExpandReviewArtFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void expandReviewClick(int grade, int semester, int version_id, int styleType, int paper_range) {
        // Loading questions needs a bound account; otherwise only an error toast appears. The
        // tapped item's grade is not sent: the request carries semester, edition, the fixed count
        // of 20, range and style.
        if (AppContext.isBounded()) {
            mPresenterImpl.getReviewQuestion(new GetReviewQuestionRequest(
                    semester,
                    version_id,
                    questionNum,
                    paper_range,
                    styleType
            ));
        } else {
            Toast.makeTextError(mActivity, "开通功能需先绑定账号", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 获取拓展复习详情列表
     */
    @Override
    public void getReviewListCallback(List<ExpandReviewResponse> reviewListResponseList) {
        if (isRefresh) {
            mRecycleView.setRefreshing(false);
        }
        // A null list leaves the current entries and view unchanged. An empty list shows the empty
        // state with the image and text set in initView.
        if (reviewListResponseList != null) {
            expandReviewBeans.clear();
            expandReviewBeans.addAll(reviewListResponseList);
            if (expandReviewBeans.size() > 0) {
                mAdapter.notifyDataSetChanged();
            } else {
                mRecycleView.showEmpty();
            }
        }
    }

    @Override
    public void getReviewListErrorCallback() {
        if (isRefresh) {
            mRecycleView.setRefreshing(false);
        }
        // On failure the backing list is emptied and the empty view shown, even if entries were on
        // screen before.
        expandReviewBeans.clear();
        mRecycleView.showEmpty();
    }

    @Override
    public void getReviewQuestionCallback(ReviewQuestionResponse obj) {
        if (obj != null) {
            // Wraps the questions in a map keyed by reviewType, for example {2: obj.questions}, to
            // fit the nested map type of LoadPracticesResponse.Data.questions. With no questions,
            // a toast is shown instead of opening the test.
            LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeBean>>> questions = new LinkedHashMap<>();
            if (obj.questions.size() > 0) {
                Bundle mBundle = new Bundle();
                LoadPracticesResponse.Data data = new LoadPracticesResponse.Data();
                questions.put(reviewType, obj.questions);
                data.questions = questions;
                // Sends the review id as a string practice_id, marks the entry type as REVIEW and
                // sets showStart.
                mBundle.putString("practice_id", String.valueOf(obj.review_id));
                mBundle.putInt("type", ComeInTypeConstants.REVIEW);
                mBundle.putParcelable("questions", data);
                mBundle.putBoolean("showStart", true);
                toActivity(TestingActivity.class, mBundle);
            } else {
                showErrorToast("暂无此类题目");
            }
        }
    }

    /**
     * A failed question fetch leaves the screen unchanged.
     */
    @Override
    public void getReviewQuestionErrorCallback() {
    }
}
