/*
 * Lists the music shops of one category in a paged, pull-to-refresh list, and lets the user narrow
 * it by area and distance, sort order and attribute filters chosen in three pop-up windows. The
 * public fields key, sort, country, geo, range, attr, id and category hold the current query.
 * getData copies them into a request for the presenter, whose callbacks fill musicShopBeanList and
 * the adapter. Selections arrive as Otto events that are tagged with fromType; each handler that
 * changes the query clears the rows, resets the paging id and fetches again. hasPopShow records
 * whether a pop-up is open, so the back key closes it first.
 */
package com.zenvetia.meiyu.modules.musicMap.widget;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.easyrecyclerview.EasyRecyclerView;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.event.AroundEvent;
import com.zenvetia.meiyu.event.FilterEvent;
import com.zenvetia.meiyu.event.PopDismissEvent;
import com.zenvetia.meiyu.event.SeleteCityInPopEvent;
import com.zenvetia.meiyu.event.SortEvent;
import com.zenvetia.meiyu.event.functionEvent.KMEvent;
import com.zenvetia.meiyu.modules.musicMap.adapter.CategoryAdapter;
import com.zenvetia.meiyu.modules.musicMap.bean.CityBean;
import com.zenvetia.meiyu.modules.musicMap.bean.MusicShopFromServer;
import com.zenvetia.meiyu.modules.musicMap.popwindow.AroundPopWindow;
import com.zenvetia.meiyu.modules.musicMap.popwindow.FilterPopWindow;
import com.zenvetia.meiyu.modules.musicMap.popwindow.SortPopWindow;
import com.zenvetia.meiyu.modules.musicMap.presenter.GetShopPresentImp;
import com.zenvetia.meiyu.modules.musicMap.view.GetShopView;
import com.zenvetia.meiyu.modules.musicMap.vo.GetMusicResponse;
import com.zenvetia.meiyu.modules.musicMap.vo.GetMusicShopRequest;
import com.zenvetia.meiyu.utils.SharedPreferencesUtils;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CategoryShopActivity extends StudentBaseActivity implements GetShopView, RecyclerArrayAdapter.OnLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    EasyRecyclerView recyclerView_shop;
    //列表数据
    private List<MusicShopFromServer.ListBean.ResultsBean> musicShopBeanList = new ArrayList<>();
    public String key = "";
    public int country;
    public String sort = "";
    public String geo;
    /**
     * The distance range sent with the request. "0" is the starting value, and it is restored on a
     * city change.
     */
    public String range = "0";
    public String attr = "";
    /**
     * Paging cursor. onLoadMore sets it to the id of the last loaded shop, and every reset path
     * puts it back to empty before refetching.
     */
    public String id = "";
    public String category = "";
    public String locationCity;
    CategoryAdapter adapter;
    TextView text_city;
    public String seleteCity;
    private GetShopPresentImp getShopPresentImp;
    public String categoryText;
    TextView toolbar_title;

    //筛选TAB
    LinearLayout ll_around_up;
    LinearLayout ll_sort_up;
    LinearLayout ll_filter_child_up;
    LinearLayout ll_filter_up;
    //附近的TAB
    TextView text_around;
    ImageView image_around;
    //智能排序的TAB
    TextView text_sort;
    ImageView image_sort;
    //筛选的TAB
    TextView text_filter;
    TextView clear_editText;
    ImageView image_filter;
    //筛选弹窗
    private AroundPopWindow aroundPopWindow;
    private SortPopWindow sortPopWindow;
    private FilterPopWindow filterPopWindow;
    /**
     * True while one of the three pop-ups is counted as open. onBackPressed uses it to dismiss the
     * pop-up instead of leaving the screen.
     */
    boolean hasPopShow = false;
    public CityBean cityBean;

    public CategoryShopActivity() {
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_category_shop);
    }

    @Override
    public void initPresenter() {
    }

    /**
     * Sends the query fields as they stand, so callers must change the fields first and call this
     * last. Results come back through getShopCallBack or getShopCallBackError.
     */
    public void getData() {
        GetMusicShopRequest requestShop = new GetMusicShopRequest();
        requestShop.key = key;
        requestShop.sort = sort;
        requestShop.country = country;
        requestShop.geo = geo;
        requestShop.range = range;
        requestShop.attr = attr;
        requestShop.id = id;
        requestShop.category = category;
        getShopPresentImp.getShopList(requestShop);
    }

    @Override
    protected void initView() {
        super.initView();
        // The adapter is created only in initData, and both this method and initEvent call into
        // it, so initData has to have run before them.
        recyclerView_shop.setLayoutManager(new LinearLayoutManager(this));
        recyclerView_shop.setItemAnimator(new DefaultItemAnimator());
        recyclerView_shop.setAdapterWithProgress(adapter);
        recyclerView_shop.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorPrimaryLight, R.color.colorAccent);
        recyclerView_shop.setRefreshListener(this);
        // Reaching the load-more footer calls onLoadMore on this activity. The no-more layout is
        // the one the adapter uses after stopMore.
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        text_city.setText(seleteCity);
        toolbar_title.setText(categoryText);
    }

    @Override
    protected void initEvent() {
        clear_editText.setOnClickListener(this);
        ll_around_up.setOnClickListener(this);
        ll_sort_up.setOnClickListener(this);
        ll_filter_child_up.setOnClickListener(this);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // position indexes musicShopBeanList directly. This works because the adapter is
                // refilled from that list in the same order.
                bundle.putString("shop_id", (musicShopBeanList.get(position)).getObj().get_id().get$id());
                toActivity(ShopDetailActivity.class, bundle);
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        // The chosen region wins. The saved city is the fallback when no region is stored or the
        // stored one is empty.
        seleteCity = (String) SharedPreferencesUtils.getParam(this, SharedPreferencesUtils.SELETE_REGION, "");
        if (StringUtils.isEmpty(seleteCity)) {
            seleteCity = (String) SharedPreferencesUtils.getParam(this, SharedPreferencesUtils.SELETE_CITY, "");
        }
        adapter = new CategoryAdapter(this);
        getShopPresentImp = new GetShopPresentImp(this);
        // The launching intent must carry a Bundle under "bundle"; without it, the next line
        // throws NullPointerException.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        country = bundle.getInt("country");
        geo = bundle.getString("geo");
        cityBean = (CityBean) bundle.getSerializable("cityBean");
        category = bundle.getString("category");
        categoryText = bundle.getString("categoryText");
        locationCity = bundle.getString("locationCity");
        aroundPopWindow = new AroundPopWindow(this);
        sortPopWindow = new SortPopWindow(this);
        // The pop-ups are given fromType 1, which is the same value the event handlers below
        // require before they act.
        sortPopWindow.fromType = 1;
        filterPopWindow = new FilterPopWindow(this);
        filterPopWindow.fromType = 1;
        aroundPopWindow.setFromType(1);
        aroundPopWindow.setCityBean(cityBean);
        aroundPopWindow.setLocationCity(locationCity);
        aroundPopWindow.initPopwindow();
        // The first page is requested straight away, with id empty and range at "0".
        getData();
    }

    @Override
    public void getShopCallBack(GetMusicResponse response) {
        // Results are appended to the running list, then the adapter is cleared and refilled from
        // the whole list. For example, loading 10 more shops onto 20 leaves the adapter holding
        // all 30 in order. A null result list stops load-more. An empty but non-null list refills
        // the adapter unchanged, and the empty view shows only when nothing is loaded at all.
        List<MusicShopFromServer.ListBean.ResultsBean> data = response.data.getList().getResults();
        if (data != null) {
            musicShopBeanList.addAll(data);
            adapter.clear();
            adapter.addAll(musicShopBeanList);
            if (adapter.getCount() == 0) {
                recyclerView_shop.showEmpty();
            }
        } else {
            adapter.stopMore();
        }
        hideProgress();
    }

    @Override
    public void getShopCallBackError() {
        // A failed request keeps the rows already shown; the empty view appears only when there
        // are none.
        hideProgress();
        if (adapter.getCount() == 0) {
            recyclerView_shop.showEmpty();
        }
    }

    @Override
    public void onRefresh() {
        // Refresh keeps every filter and drops only the loaded rows and the paging id, then asks
        // for the first page again.
        adapter.clear();
        musicShopBeanList.clear();
        id = "";
        getData();
    }

    @Override
    public void onLoadMore() {
        // The cursor is the id of the last shop loaded, read through the same nested path that the
        // item click uses.
        id = musicShopBeanList.get(musicShopBeanList.size() - 1).getObj().get_id().get$id();
        getData();
    }

    @Subscribe
    public void seleteCityEvent(SeleteCityInPopEvent event) {
        if (event.fromType == 1) {
            changeCity(event.city_name);
        }
    }

    /**
     * The search key and range go back to their defaults, while sort and attr stay as they were.
     * country comes from the cityBean passed in at launch, not from the city name shown.
     * Integer.valueOf throws NumberFormatException if that number is not a plain integer.
     */
    private void changeCity(String city) {
        text_city.setText(city);
        key = "";
        range = "0";
        adapter.clear();
        musicShopBeanList.clear();
        id = "";
        country = Integer.valueOf(cityBean.getCity_number());
        getData();
    }

    @Subscribe
    public void seleteKM(KMEvent event) {
        if (event.fromType == 1) {
            // Only the range changes here; city, sort and filters are kept, and the loaded rows
            // are discarded before page one is fetched again.
            range = event.range;
            showProgress("正在筛选");
            adapter.clear();
            musicShopBeanList.clear();
            id = "";
            getData();
        }
    }

    @Subscribe
    public void seleteAroundKM(AroundEvent event) {
        if (event.fromType == 1) {
            // These locals shadow the fields country and range, so the assignments below go
            // through this to update the query.
            String country = event.number;
            String range = event.range;
            seleteCity = event.name;
            text_city.setText(seleteCity);
            // event.number must parse as an integer, or Integer.valueOf throws
            // NumberFormatException.
            this.country = Integer.valueOf(country);
            this.range = range;
            showProgress("正在筛选");
            adapter.clear();
            musicShopBeanList.clear();
            id = "";
            getData();
        }
    }

    @Subscribe
    public void seleteSort(SortEvent event) {
        if (event.fromType == 1) {
            // sort is the value sent with the request, while sortname is only the label shown on
            // the sort tab.
            sort = event.sort;
            text_sort.setText(event.sortname);
            showProgress("正在筛选");
            adapter.clear();
            musicShopBeanList.clear();
            id = "";
            getData();
        }
    }

    @Subscribe
    public void seleteFilter(FilterEvent event) {
        if (event.fromType == 1) {
            // attr replaces the previous filter as a whole; the city, range and sort are kept.
            attr = event.attr;
            showProgress("正在筛选");
            adapter.clear();
            musicShopBeanList.clear();
            id = "";
            getData();
        }
    }

    @Override
    public void onClick(View v) {
        // The search entry passes the current geo and country on to SearchShopActivity. Each tab
        // first closes any open pop-up, then resets every tab to the plain colour, highlights the
        // chosen one and opens its pop-up. This order leaves only the chosen tab highlighted.
        switch (v.getId()) {
            case R.id.clear_editText:
                Bundle bundle = new Bundle();
                bundle.putString("geo", geo);
                bundle.putInt("country", country);
                toActivity(SearchShopActivity.class, bundle);
                break;
            case R.id.ll_around_up:
                hidePop();
                setBlack();
                setOrange(text_around, image_around);
                showAroudPop();
                break;
            case R.id.ll_sort_up:
                hidePop();
                setBlack();
                setOrange(text_sort, image_sort);
                showSortPop();
                break;
            case R.id.ll_filter_child_up:
                hidePop();
                setBlack();
                setOrange(text_filter, image_filter);
                showFilterPop();
                break;
        }
    }

    /**
     * Dismisses whichever of the three pop-ups is showing, skipping any whose popupWindow is null.
     * Afterwards no pop-up is counted as open.
     */
    public void hidePop() {
        if (aroundPopWindow.popupWindow != null && aroundPopWindow.popupWindow.isShowing()) {
            aroundPopWindow.popupWindow.dismiss();
        }
        if (filterPopWindow.popupWindow != null && filterPopWindow.popupWindow.isShowing()) {
            filterPopWindow.popupWindow.dismiss();
        }
        if (sortPopWindow.popupWindow != null && sortPopWindow.popupWindow.isShowing()) {
            sortPopWindow.popupWindow.dismiss();
        }
        hasPopShow = false;
    }

    public void showAroudPop() {
        // initPopwindow runs again before every show, and the window is anchored to the
        // ll_filter_up tab row.
        aroundPopWindow.initPopwindow();
        aroundPopWindow.show(ll_filter_up);
        hasPopShow = true;
    }

    public void showSortPop() {
        sortPopWindow.initPopWindow();
        sortPopWindow.show(ll_filter_up);
        hasPopShow = true;
    }

    public void showFilterPop() {
        filterPopWindow.initPopWindow();
        filterPopWindow.show(ll_filter_up);
        hasPopShow = true;
    }

    public void setOrange(TextView textview, ImageView imageview) {
        // #FF8128 marks the active tab, and its arrow is swapped for the orange_down image.
        textview.setTextColor(Color.parseColor("#FF8128"));
        imageview.setBackgroundResource(R.mipmap.orange_down);
    }

    @Subscribe
    public void setBlack(PopDismissEvent event) {
        text_around.setTextColor(Color.parseColor("#4a4a4a"));
        text_filter.setTextColor(Color.parseColor("#4a4a4a"));
        text_sort.setTextColor(Color.parseColor("#4a4a4a"));
        image_around.setBackgroundResource(R.mipmap.black_down);
        image_sort.setBackgroundResource(R.mipmap.black_down);
        image_filter.setBackgroundResource(R.mipmap.black_down);
        hasPopShow = false;
    }

    public void setBlack() {
        text_around.setTextColor(Color.parseColor("#4a4a4a"));
        text_filter.setTextColor(Color.parseColor("#4a4a4a"));
        text_sort.setTextColor(Color.parseColor("#4a4a4a"));
        image_around.setBackgroundResource(R.mipmap.black_down);
        image_sort.setBackgroundResource(R.mipmap.black_down);
        image_filter.setBackgroundResource(R.mipmap.black_down);
        hasPopShow = false;
    }

    @Override
    public void onBackPressed() {
        // With a pop-up open, back only closes it. The tab highlight stays, because hidePop does
        // not touch the colours.
        if (hasPopShow) {
            hidePop();
        } else {
            super.onBackPressed();
        }
    }
}
