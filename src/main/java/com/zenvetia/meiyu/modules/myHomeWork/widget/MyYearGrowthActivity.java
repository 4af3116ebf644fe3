/*
 * Shows a student's yearly growth detail as a pull-to-refresh list. The refresh listener asks the
 * presenter for data, and the presenter answers through getGrowDetailCallBack or
 * getGrowDetailError. The yearly growth total goes into two copies of the same header layout: one
 * added as a list header, one placed in the fixed fl_head container. Both callbacks end the
 * refresh state, and the empty view appears when the request fails or returns no items.
 */
package com.zenvetia.meiyu.modules.myHomeWork.widget;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.easyrecyclerview.EasyRecyclerView;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.modules.myHomeWork.adapter.GrowUpMonthDetailAdapter;
import com.zenvetia.meiyu.modules.myHomeWork.presenter.GetGrowYearDetailPresenterImpl;
import com.zenvetia.meiyu.modules.myHomeWork.view.IGetGrowYearDetailView;
import com.zenvetia.meiyu.modules.myHomeWork.vo.response.GetGrowthYearDetailResponse;

public class MyYearGrowthActivity extends StudentBaseActivity implements IGetGrowYearDetailView, SwipeRefreshLayout.OnRefreshListener {

    EasyRecyclerView recyclerView;
    FrameLayout fl_head;
    GrowUpMonthDetailAdapter adapter;
    /**
     * tv_grow_up and view_line belong to the list header and stay null until the adapter first
     * inflates it; the fields ending in 1 belong to the fixed header in fl_head.
     */
    TextView tv_grow_up;
    TextView tv_grow_up1;
    View view_line;
    View view_line1;
    GetGrowYearDetailPresenterImpl presenter;

    @Override
    protected void initEvent() {
        recyclerView.setRefreshListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        adapter = new GrowUpMonthDetailAdapter(this);
        recyclerView.startRefresh();
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_my_year_growth);
    }

    @Override
    public void initPresenter() {
        presenter = new GetGrowYearDetailPresenterImpl(this);
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Uses adapter, so initData must already have created it.
        recyclerView.setAdapterWithProgress(adapter);

        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                // Keeps the inflated header's views in activity fields so the callback can fill
                // them later.
                View headerView = LayoutInflater.from(MyYearGrowthActivity.this).inflate(R.layout.layout_head_grow_year_detail, parent, false);
                tv_grow_up = (TextView) headerView.findViewById(R.id.tv_grow_up);
                view_line = headerView.findViewById(R.id.view_line);
                return headerView;
            }

            @Override
            public void onBindView(View headerView) {
            }
        });
        adapter.clear();
        //header
        View view = LayoutInflater.from(this).inflate(R.layout.layout_head_grow_year_detail, fl_head, false);
        tv_grow_up1 = (TextView) view.findViewById(R.id.tv_grow_up);
        view_line1 = view.findViewById(R.id.view_line);
        fl_head.addView(view);
    }


    @Override
    public void onRefresh() {
        presenter.getGrowthYearDetail();
    }

    @Override
    public void getGrowDetailCallBack(GetGrowthYearDetailResponse response) {
        recyclerView.setRefreshing(false);
        if (response.code == 0) {
            // The list header is inflated lazily, so these fields may still be null here and are
            // then skipped.
            if (tv_grow_up != null) {
                tv_grow_up.setVisibility(View.VISIBLE);
                view_line.setVisibility(View.VISIBLE);
                tv_grow_up.setText("本年度累计成长值：" + response.getData().getGrowth_total());
            }
            if (tv_grow_up1 != null) {
                tv_grow_up1.setVisibility(View.VISIBLE);
                view_line1.setVisibility(View.VISIBLE);
                tv_grow_up1.setText("本年度累计成长值：" + response.getData().getGrowth_total());
            }
            // Replaces the items rather than appending, so each refresh shows only the latest
            // data.
            adapter.clear();
            adapter.addAll(response.getData().getData());
            // A successful response with an empty list still shows the empty view, and a nonzero
            // code shows it without touching the list.
            if (adapter.getCount() == 0) {
                recyclerView.showEmpty();
            }
        } else {
            recyclerView.showEmpty();
        }

    }

    @Override
    public void getGrowDetailError() {
        recyclerView.setRefreshing(false);
        // The empty view is shown only when nothing is loaded, so a failed refresh keeps earlier
        // items visible. It appears 500 ms later through a Handler tied to the calling thread's
        // looper.
        if (adapter.getCount() == 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    recyclerView.showEmpty();
                }
            }, 500);
        }
    }
}
