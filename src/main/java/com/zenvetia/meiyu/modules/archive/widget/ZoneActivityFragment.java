/*
 * Shows a paged list of activities in an EasyRecyclerView, built from a GetActivityRequest whose
 * filter fields come from the fragment arguments. Pull-to-refresh asks the presenter for page 1
 * and replaces the list, and reaching the footer asks for the next page and appends it. The
 * isRefresh flag records which kind of request was sent last. getActivityCallBack and
 * getActivityError use it to choose between replacing and appending, and between stopping the
 * spinner and rolling the page back. Tapping an item opens ActionDetailActivity with that item's
 * id and otype.
 */
package com.zenvetia.meiyu.modules.archive.widget;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.easyrecyclerview.EasyRecyclerView;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseFragment;
import com.zenvetia.meiyu.modules.archive.adapter.ZoneActivityAdapter;
import com.zenvetia.meiyu.modules.archive.presenter.GetActivityPresenterImpl;
import com.zenvetia.meiyu.modules.archive.vo.GetActivityRequest;
import com.zenvetia.meiyu.modules.main.view.GetActivityView;
import com.zenvetia.meiyu.modules.main.vo.GetActivityResponse;
import com.zenvetia.meiyu.utils.StringUtils;

/**
 * 空间活动
 */
public class ZoneActivityFragment extends BaseFragment implements RecyclerArrayAdapter
        .OnLoadMoreListener, GetActivityView, SwipeRefreshLayout.OnRefreshListener {
    EasyRecyclerView recyclerView;
    ZoneActivityAdapter activityAdapter;
    GetActivityPresenterImpl presenter;
    GetActivityRequest request;
    boolean isRefresh = false;

    public ZoneActivityFragment() {
        // Required empty public constructor
    }

    /**
     * Arguments are read only in initData; when isFliter is false the other four values are
     * ignored and the request keeps its defaults.
     */
    public static ZoneActivityFragment newInstance(boolean isFliter, int stype, int stage,
                                                   String level, String keyWord) {
        Bundle args = new Bundle();
        args.putBoolean("isFliter", isFliter);
        args.putInt("stype", stype);
        args.putInt("stage", stage);
        args.putString("level", level);
        args.putString("keyWord", keyWord);
        ZoneActivityFragment fragment = new ZoneActivityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_zone_activity;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView.startRefresh();

    }

    @Override
    public void initEvent() {
        recyclerView.setRefreshListener(this);
        activityAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //查看活动详情
                Bundle bundle = new Bundle();
                // The item id goes through StringUtils.parseInt before it is passed as action_id;
                // position indexes the adapter's current data.
                bundle.putInt("action_id", StringUtils.parseInt(activityAdapter.getItem(position).id));
                bundle.putString("action_type", activityAdapter.getItem(position).otype);
                toActivity(ActionDetailActivity.class, bundle);
            }
        });
    }

    @Override
    public void initData() {
        presenter = new GetActivityPresenterImpl(this);
        request = new GetActivityRequest();
        boolean isFliter = getArguments().getBoolean("isFliter");
        if (isFliter) {
            int stype = getArguments().getInt("stype", 0);
            int stage = getArguments().getInt("stage", 0);
            String level = getArguments().getString("level", "");
            String keyWord = getArguments().getString("keyWord", "");
            request.keyword = keyWord;
            request.stype = stype;
            request.stage = stage;
            request.level = level;
        }

        // Keyword and level are forced to empty strings so that the request never carries null,
        // whether or not filters were given.
        if (request.keyword == null) {
            request.keyword = "";
        }
        if (request.level == null) {
            request.level = "";
        }
        // Paging starts at 1; onRefresh resets it and onLoadMore increments it.
        request.page = 1;
        activityAdapter = new ZoneActivityAdapter(getContext());
    }

    @Override
    public void initView() {
        //创建布局管理
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapterWithProgress(activityAdapter);
        // Registers this fragment as the load-more listener behind the view_more footer;
        // view_nomore is the footer shown at the end of the list.
        activityAdapter.setMore(R.layout.view_more, this);
        activityAdapter.setNoMore(R.layout.view_nomore);
    }

    @Override
    public void onRefresh() {
        // Marks the call as a refresh and resets to page 1, so the callback replaces the list
        // instead of appending to it.
        isRefresh = true;
        request.page = 1;
        presenter.getStudentArchivesScore(request);
    }

    @Override
    public void getActivityCallBack(GetActivityResponse response) {
        // The spinner stops for every answer to a refresh, whether it succeeded or not.
        if (isRefresh) {
            recyclerView.setRefreshing(false);
        }
        if (response.code == 0) {
            if (isRefresh) {
                activityAdapter.clear();
                // An empty or missing list on refresh shows the empty view; on load-more the
                // returned page is appended as it is.
                if (response.getData().getList() != null && response.getData().getList().size() > 0) {
                    activityAdapter.addAll(response.getData().getList());
                } else {
                    recyclerView.showEmpty();
                }
            } else {
                activityAdapter.addAll(response.getData().getList());
            }
        } else {
            // A failed load-more rolls the page back, for example from 4 to 3, so the next scroll
            // asks for page 4 again; a refresh stays on page 1.
            if (!isRefresh) {
                request.page--;
            }
            showToast(response.msg);
        }
    }

    @Override
    public void getActivityError() {
        // On error the refresh spinner is reset, and a failed load-more rolls its page back.
        if (isRefresh) {
            recyclerView.setRefreshing(false);
        } else {
            request.page--;
        }
    }

    @Override
    public void onLoadMore() {
        // Clears isRefresh before incrementing, so whichever callback answers knows to append or
        // roll back.
        isRefresh = false;
        request.page++;
        presenter.getStudentArchivesScore(request);
    }
}
