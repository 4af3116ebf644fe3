/*
 * Shows a paged list of the logged-in student's collected questions for one stype, and opens a
 * tapped question in the testing screen. initData creates the adapter and presenter and reads
 * stype from the arguments. initView and initEvent both use that adapter, so they depend on
 * initData having run first. Every load goes through one shared request object: onRefresh resets
 * it to page 1, onLoadMore advances its page, and the presenter answers through the two callbacks.
 * Those callbacks either replace or append the list, or show the empty view.
 */
package com.zenvetia.meiyu.modules.myLibrary.widget;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.easyrecyclerview.EasyRecyclerView;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseFragment;
import com.zenvetia.meiyu.common.enums.ComeInType;
import com.zenvetia.meiyu.event.CollectionEvent;
import com.zenvetia.meiyu.modules.myLibrary.adapter.CollectionAdapter;
import com.zenvetia.meiyu.modules.myLibrary.presenter.CollectionPresenterImpl;
import com.zenvetia.meiyu.modules.myLibrary.presenter.ICollectionPresenter;
import com.zenvetia.meiyu.modules.myLibrary.view.ICollectionView;
import com.zenvetia.meiyu.modules.myLibrary.vo.GetQuestionCollectionRequest;
import com.zenvetia.meiyu.modules.myLibrary.vo.GetQuestionCollectionResponse;
import com.zenvetia.meiyu.modules.practice.beans.PracticeBean;
import com.zenvetia.meiyu.modules.practice.vo.response.LoadPracticesResponse;
import com.zenvetia.meiyu.modules.practice.widget.TestingActivity;
import com.zenvetia.meiyu.utils.ClickUtil;
import com.zenvetia.meiyu.utils.NetUtils;
import com.fenbevel.utils.MyLogUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class SelectionFragment extends StudentBaseFragment implements ICollectionView, RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    // bound by SelectionFragment$$ViewBinder
    EasyRecyclerView recyclerView;

    private CollectionAdapter adapter;
    private ICollectionPresenter iCollectionPresenter;

    /**
     * Shared by refresh, load-more and the success callback, which reads its page to decide
     * between clearing and appending; it is only created inside onRefresh.
     */
    private GetQuestionCollectionRequest getQuestionCollectionRequest;
    /**
     * Read from the arguments in initData and copied into the request on every refresh.
     */
    private int stype;

    /**
     * Keeps stype in the fragment arguments rather than a field, so initData can read it back
     * whenever the fragment is set up.
     */
    public static SelectionFragment newInstance(int stype) {
        Bundle arguments = new Bundle();
        arguments.putInt("stype", stype);
        SelectionFragment fragment = new SelectionFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_selection;
    }

    @Override
    public void initEvent() {
        recyclerView.setRefreshListener(this);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Ignores taps that ClickUtil treats as too fast, so one question is not opened
                // twice.
                if (ClickUtil.isNotFastClick()) {
                    Bundle bundle = new Bundle();
                    // Wraps the single tapped question in the nested shape the testing screen
                    // reads, stype to question_type to list; a bean with stype 2 and question_type
                    // 1 becomes {2: {1: [bean]}}.
                    LoadPracticesResponse.Data data = new LoadPracticesResponse.Data();
                    LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeBean>>> studyTypeMap = new LinkedHashMap<>();
                    LinkedHashMap<Integer, ArrayList<PracticeBean>> practiceBeanMap = new LinkedHashMap<>();
                    ArrayList<PracticeBean> practiceBeans = new ArrayList<>();
                    PracticeBean practiceBean = adapter.getItem(position);
                    // Sets these fields on the bean taken from the adapter before it is sent,
                    // marking it as a favourite and copying its stored answer into
                    // question_answer.
                    practiceBean.is_favorite = 1;
                    practiceBean.practice_type = 1;
                    practiceBean.question_answer = practiceBean.answer;
                    practiceBeans.add(practiceBean);
                    practiceBeanMap.put(practiceBean.question_type, practiceBeans);
                    studyTypeMap.put(practiceBean.stype, practiceBeanMap);
                    data.questions = studyTypeMap;
                    bundle.putInt("type", ComeInType.PERFORMANCE.getValue());
                    bundle.putInt("collection", 1);
                    bundle.putParcelable("questions", data);
                    MyLogUtil.d(TAG, "收藏试题：\n" + data);
                    toActivity(TestingActivity .class, bundle);
                }
            }
        });
    }

    @Override
    public void initData() {
        adapter = new CollectionAdapter(mActivity);
        iCollectionPresenter = new CollectionPresenterImpl(this);
        stype = getArguments().getInt("stype");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When offline no request is made and the empty view is shown straight away.
        if (NetUtils.isNetworkConnected(getContext())) {
            recyclerView.startRefresh();
        } else {
            recyclerView.showEmpty();
        }
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorPrimaryLight, R.color.colorAccent);
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
    }

    @Override
    public void getQuestionCollectionCallBack(GetQuestionCollectionResponse response) {
        if (response.code == 0) {
            // Page 1 replaces the list and later pages append: a refresh then one load-more gives
            // page 1 cleared and filled, then page 2 added.
            if (getQuestionCollectionRequest.page == 1) adapter.clear();
            adapter.addAll(response.data);
        }
        // This check also runs when code is not 0, so a failed first load with nothing listed ends
        // on the empty view.
        if (adapter.getCount() == 0) {
            recyclerView.showEmpty();
        }
    }

    @Override
    public void getQuestionCollectionCallBackError() {
        // The presenter may answer after the fragment has left its activity, and the views are
        // then not touched.
        if (isAdded()) {
            recyclerView.setRefreshing(false);
            if (adapter.getCount() == 0) {
                // Stops the refresh spinner first and shows the empty view 500 ms later, and only
                // if the list is still empty.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.showEmpty();
                    }
                }, 500);
            }
        }
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request, so the success callback sees a page above 1 and
        // appends.
        getQuestionCollectionRequest.page++;
        iCollectionPresenter.getQuestionCollection(getQuestionCollectionRequest);
    }

    @Override
    public void onRefresh() {
        // The first refresh builds the request and takes student_id from the stored login uid;
        // parseInt throws NumberFormatException if that uid is not numeric.
        if (getQuestionCollectionRequest == null) {
            getQuestionCollectionRequest = new GetQuestionCollectionRequest();
            getQuestionCollectionRequest.page = 1;
            getQuestionCollectionRequest.student_id = Integer.parseInt(AppContext.getInstance().getLoginInfoFromDb().uid);
        } else {
            getQuestionCollectionRequest.page = 1;
        }
        getQuestionCollectionRequest.stype = stype;
        iCollectionPresenter.getQuestionCollection(getQuestionCollectionRequest);
    }


    /**
     * Any CollectionEvent delivered by the Otto bus reloads the list from page 1.
     */
    @Subscribe
    public void subscribeCollectionEvent(CollectionEvent event) {
        onRefresh();
    }
}
