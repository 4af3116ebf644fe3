/*
 * Lists activities for the logged-in student with pull-to-refresh. initData creates the presenter
 * and a request holding the student's uid, and initView sets up the list and calls startRefresh.
 * onRefresh asks the presenter for the list, and the callbacks replace the adapter's data or show
 * the empty view. A type filter set through updateScreenActivePage and an Otto event of type 1
 * both start a new refresh. Tapping an item opens the application screen for that activity.
 */
package com.zenvetia.meiyu.modules.archive.widget;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.easyrecyclerview.EasyRecyclerView;
import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseFragment;
import com.zenvetia.meiyu.common.bean.MessageEvent;
import com.zenvetia.meiyu.modules.archive.adapter.ActiveAdapter;
import com.zenvetia.meiyu.modules.archive.baseview.ActiveCenterView;
import com.zenvetia.meiyu.modules.archive.presenter.ActiveCenterPresenterImpl;
import com.zenvetia.meiyu.modules.archive.vo.request.ActiveCenterRequest;
import com.zenvetia.meiyu.modules.archive.vo.response.ActiveCenterResponse;
import com.fenbevel.utils.MyLogUtil;

import java.util.List;

/**
 * 活动中心
 */

public class ActiveFragment extends StudentBaseFragment implements SwipeRefreshLayout.OnRefreshListener, ActiveAdapter.OnActiveItemListener, ActiveCenterView {

    EasyRecyclerView mRecycleView;
    ImageView imgNoData;
    TextView tvNoData;

    ActiveAdapter activeAdapter;
    /**
     * isRefresh is set on the first refresh and never reset, so after that every callback clears
     * the refresh indicator.
     */
    boolean isRefresh = false;
    private ActiveCenterRequest activeCenterRequest;
    private ActiveCenterPresenterImpl mActiveCenterPresenterImpl;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_active;
    }

    @Override
    public void initEvent() {
        // activeAdapter is created in initView, so initView must run before this.
        mRecycleView.setRefreshListener(this);
        activeAdapter.setOnActiveItemListener(this);
    }

    @Override
    public void initData() {
        // onRefresh uses both the presenter and the request, so no refresh may happen before this
        // runs.
        mActiveCenterPresenterImpl = new ActiveCenterPresenterImpl(this);
        //活动中心列表
        activeCenterRequest = new ActiveCenterRequest();
        activeCenterRequest.setMobile_student_id(AppContext.getInstance().getLoginInfoFromDb().uid);
    }

    @Override
    public void initView() {
        imgNoData.setImageResource(R.mipmap.icon_active_nomal);
        tvNoData.setText(getResources().getString(R.string.active_no_data));
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        activeAdapter = new ActiveAdapter(getActivity());
        mRecycleView.setAdapterWithProgress(activeAdapter);
        // Asks for the first load as soon as the list and its adapter are in place.
        mRecycleView.startRefresh();
    }

    /**
     * The arguments bundle is empty, and nothing in this fragment reads it.
     */
    public static ActiveFragment newInstance() {
        Bundle args = new Bundle();
        ActiveFragment fragment = new ActiveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Subscribe
    public void onReturnPageRefresh(MessageEvent messageEvent) {
        // Only events with eventType 1 reload the list; all other events are ignored.
        if (messageEvent.eventType == 1) {
            mRecycleView.startRefresh();
        }
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        mActiveCenterPresenterImpl.getActivityProfileList(activeCenterRequest);
    }

    public void updateScreenActivePage(String type) {
        MyLogUtil.d("updateScreenPage", type);
        // type must be a decimal integer string, or Integer.parseInt throws NumberFormatException;
        // for example, "2" sets type 2. The value stays in the shared request for every later
        // refresh.
        activeCenterRequest.setType(Integer.parseInt(type));
        mRecycleView.startRefresh();
    }

    @Override
    public void OnItemClick(String aId, String type) {
        // aId and type are passed as strings under the keys "aId" and "type".
        Bundle bundle = new Bundle();
        bundle.putString("aId", aId);
        bundle.putString("type", type);
        toActivity(ActiveApplyActivity.class, bundle);
    }

    @Override
    public void getActivityProfileListCallback(List<ActiveCenterResponse> activeCenterResponse) {
        if (isRefresh) {
            mRecycleView.setRefreshing(false);
        }
        // A null list keeps the old items, while a non-null list replaces them in place. An empty
        // result therefore leaves no items and the empty view shows; otherwise the adapter is
        // notified.
        if (activeCenterResponse != null) {
            activeAdapter.getAllData().clear();
            activeAdapter.getAllData().addAll(activeCenterResponse);
        }
        if (activeAdapter.getCount() == 0) {
            mRecycleView.showEmpty();
        } else {
            activeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getActivityProfileListErrorCallback() {
        if (isRefresh) {
            mRecycleView.setRefreshing(false);
        }
        // On error the old items are dropped and the empty view is shown.
        activeAdapter.getAllData().clear();
        mRecycleView.showEmpty();
    }

}
