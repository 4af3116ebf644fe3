package com.zenvetia.meiyu.modules.myHomeWork.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.easyrecyclerview.EasyRecyclerView;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseFragment;
import com.zenvetia.meiyu.modules.myHomeWork.adapter.GrowUpBillDetailAdapter;
import com.zenvetia.meiyu.modules.myHomeWork.presenter.GetGrowDetailPresenterImpl;
import com.zenvetia.meiyu.modules.myHomeWork.view.IGetGrowDetailView;
import com.zenvetia.meiyu.modules.myHomeWork.vo.request.GetGrowthDetailRequest;
import com.zenvetia.meiyu.modules.myHomeWork.vo.response.GetGrowthDetailResponse;

import java.util.List;

/**
 * 成长值排行的“概况统计”页：自己每一笔成长值的来历（描述、成长值、时间），下拉刷新，上拉分页。
 */
public class GrowUpBillDetailFragment extends BaseFragment implements IGetGrowDetailView,
        SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

    EasyRecyclerView recyclerView;
    GrowUpBillDetailAdapter adapter;
    GetGrowDetailPresenterImpl presenter;
    GetGrowthDetailRequest request;

    public static GrowUpBillDetailFragment newInstance() {
        return new GrowUpBillDetailFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_grow_up_bill_detail;
    }

    @Override
    public void initData() {
        presenter = new GetGrowDetailPresenterImpl(this);
        request = new GetGrowthDetailRequest();
        adapter = new GrowUpBillDetailAdapter(getContext());
    }

    @Override
    public void initView() {
        recyclerView = (EasyRecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapterWithProgress(adapter);
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
    }

    @Override
    public void initEvent() {
        recyclerView.setRefreshListener(this);
        recyclerView.startRefresh();
    }

    @Override
    public void onRefresh() {
        request.page = 1;
        presenter.getGrowthRanking(request);
    }

    @Override
    public void onLoadMore() {
        request.page++;
        presenter.getGrowthRanking(request);
    }

    /**
     * 第一页替换列表，之后的页追加；空页说明没有更多了。
     */
    @Override
    public void getGrowDetailCallBack(GetGrowthDetailResponse response) {
        recyclerView.setRefreshing(false);
        if (response == null || response.code != 0 || response.getData() == null) {
            getGrowDetailError();
            return;
        }
        List<GetGrowthDetailResponse.DataBeanX.ListBean> list = response.getData().getList();
        if (request.page == 1) {
            adapter.clear();
        }
        if (list == null || list.isEmpty()) {
            adapter.stopMore();
        } else {
            adapter.addAll(list);
        }
        if (adapter.getCount() == 0) {
            recyclerView.showEmpty();
        }
    }

    @Override
    public void getGrowDetailError() {
        recyclerView.setRefreshing(false);
        if (request.page > 1) {
            request.page--;
            adapter.resumeMore();
        } else if (adapter.getCount() == 0) {
            recyclerView.showError();
        }
    }
}
