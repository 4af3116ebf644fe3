/*
 * Shows a paged, pull-to-refresh list of practice records with a count and a total-time header.
 * initView sets up the refresh layout, fills request defaults and starts the first load through
 * MyPracticePresenterImpl. Results come back through getPracticeCallback or
 * getPracticeErrorCallback. The current page lives as a string in getpracticeRequest.page. getItem
 * asks PresenterImpl for appreciation details, and its callback opens TestingActivity with the
 * result.
 */
package com.zenvetia.meiyu.modules.pk.widget;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.easyrecyclerview.swipe.NewBGARefreshViewHolder;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.views.MyToolBar;
import com.zenvetia.meiyu.modules.main.presenter.MyPracticePresenterImpl;
import com.zenvetia.meiyu.modules.performance.vo.response.GetPracticeResponse;
import com.zenvetia.meiyu.modules.pk.adapter.AppreciationRecordAdapter;
import com.zenvetia.meiyu.modules.pk.presenter.PresenterImpl;
import com.zenvetia.meiyu.modules.pk.view.GetPracticeView;
import com.zenvetia.meiyu.modules.pk.view.IAppreciationDetailsView;
import com.zenvetia.meiyu.modules.pk.vo.request.AppreciationDetailsRequest;
import com.zenvetia.meiyu.modules.pk.vo.request.KolResponse;
import com.zenvetia.meiyu.modules.pk.vo.response.GetPracticeResquest;
import com.zenvetia.meiyu.modules.practice.widget.TestingActivity;

import java.util.ArrayList;

/**
 * description:授课记录
 */

public class AppreciationRecordActivity extends StudentBaseActivity implements GetPracticeView, BGARefreshLayout.BGARefreshLayoutDelegate,IAppreciationDetailsView {

    /**
     * Created at the end of initView; getItem needs it before any call.
     */
    public PresenterImpl presenter;

    /**
     * The view fields are package-private so the binder class in this package can assign them.
     */
    BGARefreshLayout swipe_layout;
    RecyclerView rv_main;
    MyToolBar mToolbar;
    TextView num;
    TextView total_num;

    private AppreciationRecordAdapter adapter;
    private MyPracticePresenterImpl practicePresenterImpl;

    @Override
    protected void initContentView() {
        setContentView(R.layout.appreciation_record_layout);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        super.initView();
        mToolbar.setBackgroundColor(getResources().getColor(R.color.v6_color));
        // Registers this activity as the delegate, so the layout calls
        // onBGARefreshLayoutBeginRefreshing and onBGARefreshLayoutBeginLoadingMore.
        swipe_layout.setDelegate(this);
        NewBGARefreshViewHolder refreshViewHolder = new NewBGARefreshViewHolder(this, true);
        swipe_layout.setRefreshViewHolder(refreshViewHolder);
        showProgress("加载中");
        // The request fields are strings, so the numbers are turned into text by concatenating
        // with "".
        getpracticeRequest.item_id = 0+"";
        getpracticeRequest.page =1+"";
        getpracticeRequest.state = 1+"";
        getpracticeRequest.stype = 0+"";
        getpracticeRequest.time_type = 0+"";
        practicePresenterImpl = new MyPracticePresenterImpl(this);
        adapter = new AppreciationRecordAdapter(this);
        // Starts the first load directly. It uses adapter and practicePresenterImpl, which are
        // created just above.
        onBGARefreshLayoutBeginRefreshing(swipe_layout);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_main.setLayoutManager(manager);
        rv_main.setAdapter(adapter);
        presenter = new PresenterImpl();
    }

    @Override
    protected void initEvent() {

    }

    public void getItem(AppreciationDetailsRequest request){
        presenter.GetAppreciationDetails(AppreciationRecordActivity.this,request);
    }

    /**
     * Initialized with the field, so it already exists when initView writes its defaults.
     */
    GetPracticeResquest getpracticeRequest = new GetPracticeResquest();

    @Override
    public void getPracticeCallback(GetPracticeResponse response) {
        hideProgress();
        // Both loading states end whatever the response code, so neither indicator stays on.
        swipe_layout.endLoadingMore();
        swipe_layout.endRefreshing();

        if (response.code == 0) {
            if (response.data != null) {
                num.setText(response.data.cnt);
                total_num.setText(response.data.total_time);
            }
            // Rows are appended, not replaced. Paging relies on this, and a refresh clears the
            // list first to avoid duplicates. An empty list adds nothing, but the adapter is still
            // notified.
            if (response.data != null && response.data.list.size() != 0) {
                adapter.getDatas().addAll(response.data.list);
            }
            adapter.notifyDataSetChanged();
        } else {
            showErrorToast(response.msg);
        }
    }

    @Override
    public void getPracticeErrorCallback() {
        // Rolls back the increment made by loading more, so the same page is requested next time.
        // Going from page 3 back to 2 is one example; page 1 stays at 1.
        int page = Integer.parseInt(getpracticeRequest.page);
        if (page > 1) {
            getpracticeRequest.page = (page - 1) + "";
        }
        swipe_layout.endLoadingMore();
        swipe_layout.endRefreshing();
        hideProgress();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Resets to page 1 and empties the list before requesting, so the new rows are not added
        // after the old ones.
        getpracticeRequest.page = 1 + "";
        adapter.getDatas().clear();
        adapter.notifyDataSetChanged();
        practicePresenterImpl.getList(getpracticeRequest);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Increments the page held as text, for example "2" to "3". Returning true starts the
        // loading-more state that the callbacks end.
        getpracticeRequest.page = (Integer.parseInt(getpracticeRequest.page) + 1) + "";
        practicePresenterImpl.getList(getpracticeRequest);
        return true;
    }

    @Override
    public void getAppreciationDetailsCallback(KolResponse response) {
        ArrayList eBookUnits = new ArrayList<>();
        ArrayList list = new ArrayList<>();
        // The questions list holds the one detail item only on code 0 with data present. Otherwise
        // TestingActivity still opens, with an empty list.
        if (response.code==0&&response.data!=null&&response.data.data!=null){
            list.add(response.data.data);
        }
        Bundle bundle  = new Bundle();
        // TestingActivity receives type 10, the questions list and an empty eBookUnit list.
        bundle.putInt("type", 10);
        bundle.putParcelableArrayList("questions", list);
        bundle.putSerializable("eBookUnit", eBookUnits);
        toActivity(TestingActivity.class, bundle);
    }

    @Override
    public void getAppreciationDetailsEororCallback() {

    }

}
