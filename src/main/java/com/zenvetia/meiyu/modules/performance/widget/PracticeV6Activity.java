/*
 * Shows a paged, pull-to-refresh list of practice items filtered by four tabs, and opens a detail
 * screen for a chosen item. One request object carries the page and the filter. Tab clicks set its
 * stype and call onRefresh, onRefresh resets the page to "1" and flags a refresh, onLoadMore
 * advances the page, and each path sends the request through practicePresenterImpl.
 * getPracticeCallback drops the old rows when a refresh is flagged, appends the returned list and
 * shows either the rows or the empty view, while getPracticeErrorCallback steps the page back.
 * getItem requests details, and the result is bundled for TestingActivity.
 */
package com.zenvetia.meiyu.modules.performance.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.easyrecyclerview.EasyRecyclerView;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.views.MyToolBar;
import com.zenvetia.meiyu.modules.main.presenter.MyPracticePresenterImpl;
import com.zenvetia.meiyu.modules.performance.adapter.PracticeAdapter;
import com.zenvetia.meiyu.modules.performance.vo.response.GetPracticeResponse;
import com.zenvetia.meiyu.modules.personal.widget.PersonalActivity;
import com.zenvetia.meiyu.modules.pk.presenter.PresenterImpl;
import com.zenvetia.meiyu.modules.pk.view.GetPracticeView;
import com.zenvetia.meiyu.modules.pk.view.IAppreciationDetailsView;
import com.zenvetia.meiyu.modules.pk.vo.request.AppreciationDetailsRequest;
import com.zenvetia.meiyu.modules.pk.vo.request.KolResponse;
import com.zenvetia.meiyu.modules.pk.vo.response.GetPracticeResquest;
import com.zenvetia.meiyu.modules.practice.widget.TestingActivity;
import com.zenvetia.meiyu.utils.NetUtils;
import com.fenbevel.utils.MyLogUtil;

import java.util.ArrayList;

public class PracticeV6Activity extends StudentBaseActivity implements GetPracticeView, RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, IAppreciationDetailsView {


    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.toolbar)
    MyToolBar mToolbar;
    @Bind(R.id.al1)
    TextView al1;
    @Bind(R.id.al2)
    TextView al2;
    @Bind(R.id.al3)
    TextView al3;
    @Bind(R.id.al4)
    TextView al4;
    @Bind(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    private PracticeAdapter adapter;
    /**
     * Mode read from the launching intent in initView; "1" and "2" each choose a toolbar title,
     * and any other value leaves the title unchanged.
     */
    private String in = "";
    /**
     * Shared by tab clicks, refresh and load-more, so a load-more after a tab switch keeps that
     * tab's stype and continues from the current page.
     */
    GetPracticeResquest getpracticeRequest = new GetPracticeResquest();
    private MyPracticePresenterImpl practicePresenterImpl;
    /**
     * Set by onRefresh and consumed by the next getPracticeCallback, which then drops the old rows
     * before adding the new ones.
     */
    private boolean isrefreshing = false;
    public PresenterImpl presenter;

    @Override
    protected void initEvent() {
        recyclerView.setRefreshListener(this);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.practice_layout);
    }

    @Override
    protected void initView() {
        super.initView();
        mToolbar.setBackgroundColor(ContextCompat.getColor(this,R.color.v6_color));
        in = getIntent().getBundleExtra("bundle").getString("in");
        if ("1".equals(in))
            toolbar_title.setText("课内练习");
        else if ("2".equals(in))
            toolbar_title.setText("课外鉴赏");
        practicePresenterImpl = new MyPracticePresenterImpl(this);
        // Starting filter: page "1" and every other field "0", which is the same stype the first
        // tab (al1) selects.
        getpracticeRequest.item_id = "0";
        getpracticeRequest.page = "1";
        getpracticeRequest.state = "0";
        getpracticeRequest.stype = "0";
        getpracticeRequest.time_type = "0";
        // With no connection, no request is sent and the empty view is shown instead.
        if (NetUtils.isNetworkConnected(this)) {
            onRefresh();
        }else {
            recyclerView.showEmpty();
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorPrimaryLight, R.color.colorAccent);
        // Reaching the more footer calls onLoadMore; adapter is created in initData and must
        // already exist at this point.
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        // presenter is assigned only here, so getItem works only after initView has run.
        presenter = new PresenterImpl();
    }

    /**
     * Sends the detail request; the answer arrives in getAppreciationDetailsCallback.
     */
    public void getItem(AppreciationDetailsRequest request) {
        presenter.GetAppreciationDetails(this, request);
    }


    /**
     * The tabs act as a single choice: the clicked one gets the pressed background and the other
     * three the unpressed one. Each tab sets its own stype (al1 "0", al2 "3", al3 "2", al4 "1")
     * and reloads from page 1 through onRefresh.
     */
    @OnClick({R.id.al1, R.id.al2, R.id.al3, R.id.al4,R.id.tv_bound})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.al1:
                al1.setBackground(getResources().getDrawable(R.drawable.v6_pratice_press));
                al2.setBackground(getResources().getDrawable(R.drawable.v6_pratice_unpress));
                al3.setBackground(getResources().getDrawable(R.drawable.v6_pratice_unpress));
                al4.setBackground(getResources().getDrawable(R.drawable.v6_pratice_unpress));
                getpracticeRequest.stype = "0";
                onRefresh();
                break;
            case R.id.al2:
                al1.setBackground(getResources().getDrawable(R.drawable.v6_pratice_unpress));
                al2.setBackground(getResources().getDrawable(R.drawable.v6_pratice_press));
                al3.setBackground(getResources().getDrawable(R.drawable.v6_pratice_unpress));
                al4.setBackground(getResources().getDrawable(R.drawable.v6_pratice_unpress));
                getpracticeRequest.stype = "3";
                onRefresh();
                break;
            case R.id.al3:
                al1.setBackground(getResources().getDrawable(R.drawable.v6_pratice_unpress));
                al2.setBackground(getResources().getDrawable(R.drawable.v6_pratice_unpress));
                al3.setBackground(getResources().getDrawable(R.drawable.v6_pratice_press));
                al4.setBackground(getResources().getDrawable(R.drawable.v6_pratice_unpress));
                getpracticeRequest.stype = "2";
                onRefresh();
                break;
            case R.id.al4:
                al1.setBackground(getResources().getDrawable(R.drawable.v6_pratice_unpress));
                al2.setBackground(getResources().getDrawable(R.drawable.v6_pratice_unpress));
                al3.setBackground(getResources().getDrawable(R.drawable.v6_pratice_unpress));
                al4.setBackground(getResources().getDrawable(R.drawable.v6_pratice_press));
                getpracticeRequest.stype = "1";
                onRefresh();
                break;
            // tv_bound does not touch the list; it only opens PersonalActivity.
            case R.id.tv_bound:
                this.toActivity(PersonalActivity.class);
                break;
        }
    }


    @Override
    protected void initData() {
        super.initData();
        adapter = new PracticeAdapter(this);

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void getPracticeCallback(GetPracticeResponse response) {
        // A refresh replaces the rows and a load-more appends to them; the flag is cleared here so
        // that only one response per refresh empties the list.
        if (isrefreshing) {
            isrefreshing = false;
            adapter.getAllData().clear();
        }
        // A non-zero code, null data or an empty list adds nothing, so after a refresh the list
        // ends up empty and the empty view appears.
        if (response.code == 0 && response.data != null) {
            if (response.data.list == null || response.data.list.size() == 0)
                ;
            else
                adapter.getAllData().addAll(response.data.list);
        }
        if ((adapter.getCount() == 0))
            recyclerView.showEmpty();
        else
            adapter.notifyDataSetChanged();
    }

    @Override
    public void getPracticeErrorCallback() {
        // Undoes the page step of a failed load-more, e.g. "3" becomes "2"; page "1" stays as it
        // is. isrefreshing is left set, so the first response after a failed refresh still clears
        // the list.
        int page = Integer.parseInt(getpracticeRequest.page);
        if (page > 1) getpracticeRequest.page = (page - 1) + "";
        recyclerView.showError();
    }


    @Override
    public void onRefresh() {
        MyLogUtil.e("refresh");
        // Resetting the page first means the next onLoadMore requests page 2.
        getpracticeRequest.page = "1";
        isrefreshing = true;
        practicePresenterImpl.getList(getpracticeRequest);
    }

    @Override
    public void onLoadMore() {
        MyLogUtil.e("loadmore");
        // page is kept as a string, so it is parsed and incremented, e.g. "2" becomes "3". It
        // advances before the request and is rolled back in getPracticeErrorCallback on failure.
        getpracticeRequest.page = (Integer.parseInt(getpracticeRequest.page) + 1) + "";
        practicePresenterImpl.getList(getpracticeRequest);
    }


    /**
     * The single detail item is wrapped as a one-element "questions" list, its textbook as "book_id". On a failed
     * response, TestingActivity still opens with an empty list. "eBookUnit" is always an empty list.
     */
    @Override
    public void getAppreciationDetailsCallback(KolResponse response) {
        ArrayList list = new ArrayList<>();
        ArrayList data = new ArrayList<>();
        if (response.code == 0 && response.data != null && response.data.data != null) {
            data.add(response.data.data);
        }
        Bundle bundle = new Bundle();
        bundle.putInt("type", 10);
        bundle.putParcelableArrayList("questions", data);
        bundle.putBoolean("is_appreciate", true);
        bundle.putSerializable("eBookUnit", list);
        // book_id is set only when the detail item was added, which guards the response.data.data
        // dereference.
        if (!data.isEmpty()) bundle.putString("book_id", response.data.data.textbook_id);
        toActivity(TestingActivity.class, bundle);
    }

    @Override
    public void getAppreciationDetailsEororCallback() {

    }
}
