/*
 * Music-only variant of the review grid: the subject type is fixed to 1 in both the request and
 * the questions map, so newInstance takes no argument. initData prepares the item list, presenter
 * and request. initView creates the three-column adapter over that list and starts a refresh, and
 * onRefresh sends the request. Presenter callbacks refill the shared list in place or show the
 * empty view, and a question response with items opens TestingActivity. updateScreenMusicList
 * changes the filter fields of the kept request and refreshes again.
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

public class ExpandReviewMusicFragment extends BaseFragment implements ExpandReviewView, SwipeRefreshLayout.OnRefreshListener, ExpandReviewAdapter.OnExpandReviewItemClick {

    EasyRecyclerView mRecycleView;

    ImageView imgNoData;
    TextView tvNoData;

    /**
     * Becomes true in onRefresh, and the callbacks stop the refresh indicator only once it is set.
     */
    private boolean isRefresh = false;

    private int reviewType;
    /**
     * Created in initData and passed to the adapter in initView. The callbacks clear and refill
     * this same object.
     */
    private List<ExpandReviewResponse> expandReviewBeans;

    private ExpandReviewAdapter mAdapter;

    private ExpandReviewPresenterImpl mPresenterImpl;

    private ExpandReviewRequest mExpandReviewRequest;

    /**
     * Question count sent with every question request.
     */
    private int questionNum = 20;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_expand_eview;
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
        mExpandReviewRequest.setMobile_student_id(AppContext.getInstance().getLoginInfoFromDb().uid);
        // Stype "1" here matches reviewType 1 below, which keys the question map passed on to
        // TestingActivity.
        mExpandReviewRequest.setStype("1");
        mExpandReviewRequest.setGrade("");
        mExpandReviewRequest.setSemester("");
        mExpandReviewRequest.setPaper_range("");
        reviewType = 1;
    }

    /**
     * The filters stay on the shared request, so later pull-to-refresh calls keep using them.
     */
    public void updateScreenMusicList(String grade, String semester, String paper_range) {
        mExpandReviewRequest.setGrade(grade);
        mExpandReviewRequest.setSemester(semester);
        mExpandReviewRequest.setPaper_range(paper_range);
        mRecycleView.startRefresh();
    }

    @Override
    public void initView() {
        imgNoData.setImageResource(R.mipmap.icon_active_nomal);
        tvNoData.setText("暂无音乐复习");
        mRecycleView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // Depends on initData having created expandReviewBeans, and initEvent then depends on the
        // mAdapter set here.
        mAdapter = new ExpandReviewAdapter(getActivity(), expandReviewBeans, R.layout.item_expand_review);
        mRecycleView.setAdapterWithProgress(mAdapter);
        mRecycleView.startRefresh();
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        mPresenterImpl.getReviewLibraryList(mExpandReviewRequest);
    }

    /**
     * The arguments bundle is left empty because initData fixes the type.
     */
    public static ExpandReviewMusicFragment newInstance() {
        Bundle bundle = new Bundle();
        ExpandReviewMusicFragment expandMusicReviewFragment = new ExpandReviewMusicFragment();
        expandMusicReviewFragment.setArguments(bundle);
        return expandMusicReviewFragment;
    }

    @Override
    public void expandReviewClick(int stype, int grade, int semester, int paper_range, int review_id) {
        // An unbound account gets an error toast, and the method returns before any request is
        // made.
        if (!AppContext.isBounded()) {
            Toast.makeTextError(mActivity, "开通功能需先绑定账号", Toast.LENGTH_SHORT).show();
            return;
        }
        // The request carries grade, semester, paper range, the review id and questionNum, which
        // is 20.
        mPresenterImpl.getReviewQuestion(new GetReviewQuestionRequest(grade, semester, questionNum, review_id, paper_range));
    }

    @Override
    public void getReviewListCallback(List<ExpandReviewResponse> expandReviewBeans) {
        if (isRefresh) {
            mRecycleView.setRefreshing(false);
        }
        // Null input changes nothing. A non-null list replaces the items, and zero items shows the
        // empty view rather than notifying the adapter.
        if (expandReviewBeans != null) {
            this.expandReviewBeans.clear();
            this.expandReviewBeans.addAll(expandReviewBeans);
            if (this.expandReviewBeans.size() > 0) {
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
        // The items are emptied first, so the list matches the empty view that follows.
        this.expandReviewBeans.clear();
        mRecycleView.showEmpty();
    }

    @Override
    public void getReviewQuestionCallback(ReviewQuestionResponse reviewQuestionBean) {
        if (reviewQuestionBean != null) {
            //初始化题目集合
            LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeBean>>> questions = new LinkedHashMap<>();
            // When questions are present, they go under key 1 of the outer map, for example {1:
            // questions}, inside LoadPracticesResponse.Data. The bundle also carries practice_id
            // from review_id, the REVIEW type and showStart set to true.
            if (reviewQuestionBean.questions.size() > 0) {
                Bundle bundle = new Bundle();
                LoadPracticesResponse.Data data = new LoadPracticesResponse.Data();
                questions.put(reviewType, reviewQuestionBean.questions);
                data.questions = questions;
                bundle.putString("practice_id", String.valueOf(reviewQuestionBean.review_id));
                bundle.putInt("type", ComeInTypeConstants.REVIEW);
                bundle.putParcelable("questions", data);
                bundle.putBoolean("showStart", true);
                toActivity(TestingActivity.class, bundle);
            } else {
                // Reached when the response has zero questions.
                showErrorToast("暂无此类题目");
            }
        }
    }

    @Override
    public void getReviewQuestionErrorCallback() {

    }
}
