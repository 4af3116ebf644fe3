/*
 * Shows a three-column grid of review items for one subject type, and opens a practice screen when
 * an item is tapped. initData builds the item list and a request from the type argument and the
 * stored login uid. initView creates the adapter over that same list and starts a refresh, and
 * onRefresh sends the request through the presenter. The presenter answers through the list
 * callbacks, which refill the shared list in place, and through getReviewQuestionCallback, which
 * packs the questions into a Bundle for TestingActivity. updateScreenList changes the filters on
 * the reused request and refreshes again.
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

public class ExpandReviewFragment extends BaseFragment implements ExpandReviewView, SwipeRefreshLayout.OnRefreshListener, ExpandReviewAdapter.OnExpandReviewItemClick {

    EasyRecyclerView mRecycleView;

    ImageView imgNoData;
    TextView tvNoData;

    /**
     * onRefresh sets this to true, and the list callbacks stop the refresh indicator only when it
     * is true.
     */
    private boolean isRefresh = false;

    private int reviewType;
    /**
     * initView passes this same list object to the adapter, and the callbacks refill it in place
     * with clear and addAll before notifying.
     */
    private List<ExpandReviewResponse> expandReviewBeans;

    private ExpandReviewAdapter mAdapter;

    private ExpandReviewPresenterImpl mPresenterImpl;

    private ExpandReviewRequest mExpandReviewRequest;

    /**
     * Number of questions requested each time an item is tapped.
     */
    private int questionNum = 20;

    /**
     * The stype value goes into the arguments. For example, newInstance(2) makes initData send
     * stype "2" and makes initView show the art empty text.
     */
    public static ExpandReviewFragment newInstance(int stype) {
        Bundle bundle = new Bundle();
        bundle.putInt("stype", stype);
        ExpandReviewFragment expandReviewFragment = new ExpandReviewFragment();
        expandReviewFragment.setArguments(bundle);
        return expandReviewFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_expand_review;
    }

    @Override
    public void initEvent() {
        mRecycleView.setRefreshListener(this);
        mAdapter.setOnExpandReviewItemClickListener(this);
    }

    @Override
    public void initData() {
        // Falls back to 1 when no stype argument was stored.
        reviewType = getArguments().getInt("stype", 1);
        expandReviewBeans = new ArrayList<>();
        mPresenterImpl = new ExpandReviewPresenterImpl(this);

        // Grade, semester and paper range start as empty strings until updateScreenList sets them.
        mExpandReviewRequest = new ExpandReviewRequest();
        mExpandReviewRequest.setMobile_student_id(AppContext.getInstance().getLoginInfoFromDb().uid);
        mExpandReviewRequest.setStype(String.valueOf(reviewType));
        mExpandReviewRequest.setGrade("");
        mExpandReviewRequest.setSemester("");
        mExpandReviewRequest.setPaper_range("");
    }

    /**
     * Reuses the one request object, so these filters stay in place for later pull-to-refresh
     * calls until they are replaced.
     */
    public void updateScreenList(String grade, String semester, String paper_range) {
        mExpandReviewRequest.setGrade(grade);
        mExpandReviewRequest.setSemester(semester);
        mExpandReviewRequest.setPaper_range(paper_range);
        mRecycleView.startRefresh();
    }

    @Override
    public void initView() {
        imgNoData.setImageResource(R.mipmap.icon_active_nomal);
        // Type 1 shows the music empty text, and any other value shows the art text.
        if (reviewType == 1) {
            tvNoData.setText("暂无音乐复习");
        } else {
            tvNoData.setText("暂无美术复习");
        }
        mRecycleView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // The adapter needs expandReviewBeans, which initData creates, and initEvent in turn needs
        // the mAdapter created here.
        mAdapter = new ExpandReviewAdapter(getActivity(), expandReviewBeans, R.layout.item_expand_review);
        mRecycleView.setAdapterWithProgress(mAdapter);
        mRecycleView.startRefresh();
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        // The result arrives later through getReviewListCallback or getReviewListErrorCallback.
        mPresenterImpl.getReviewLibraryList(mExpandReviewRequest);
    }

    @Override
    public void expandReviewClick(int stype, int grade, int semester, int paper_range, int review_id) {
        // Without a bound account, only an error toast appears and no question request is sent.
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
        // A null list leaves the current items and view untouched. An empty list clears the items
        // and shows the empty view instead of notifying the adapter.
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
        // The items are cleared before the empty view is shown.
        this.expandReviewBeans.clear();
        mRecycleView.showEmpty();
    }

    @Override
    public void getReviewQuestionCallback(ReviewQuestionResponse reviewQuestionBean) {
        if (reviewQuestionBean != null) {
            //初始化题目集合
            LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeBean>>> questions = new LinkedHashMap<>();
            // The questions are filed under reviewType as the only key of the outer map, for
            // example {1: questions} for music. They are passed as a Parcelable, together with the
            // review id as practice_id, the REVIEW entry type and showStart set to true.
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
                // Shown when the response holds zero questions; a null response does nothing at
                // all.
                showErrorToast("暂无此类题目");
            }
        }
    }

    @Override
    public void getReviewQuestionErrorCallback() {

    }
}
