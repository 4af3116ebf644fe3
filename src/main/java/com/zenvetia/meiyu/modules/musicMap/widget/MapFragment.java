/*
 * Shows a paged list of shops for the chosen city. The list header holds category shortcuts and a
 * filter bar with three pop-ups (around, sort and filter) that narrow the query. The query lives
 * in the public fields country, geo, key, sort, range, attr, id and category. Event-bus
 * subscribers and UI handlers change these fields, set isRefreshing and call getData, which copies
 * them into a GetMusicShopRequest for the presenter. The presenter answers through getShopCallBack
 * or getShopCallBackError; these fill musicShopBeanList, decide whether another page may follow
 * and stop the progress and refresh indicators.
 */
package com.zenvetia.meiyu.modules.musicMap.widget;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseFragment;
import com.zenvetia.meiyu.common.views.CompatibleSwipeRefreshLayout;
import com.zenvetia.meiyu.common.views.LongClickImageView;
import com.zenvetia.meiyu.common.views.MyGridView;
import com.zenvetia.meiyu.event.AroundEvent;
import com.zenvetia.meiyu.event.BackEvent;
import com.zenvetia.meiyu.event.FilterEvent;
import com.zenvetia.meiyu.event.PopDismissEvent;
import com.zenvetia.meiyu.event.SeleteCityEvent;
import com.zenvetia.meiyu.event.SeleteCityInPopEvent;
import com.zenvetia.meiyu.event.SortEvent;
import com.zenvetia.meiyu.event.functionEvent.KMEvent;
import com.zenvetia.meiyu.modules.musicMap.adapter.MusicShopAdapter;
import com.zenvetia.meiyu.modules.musicMap.adapter.MusicTypeAdapter;
import com.zenvetia.meiyu.modules.musicMap.bean.CityBean;
import com.zenvetia.meiyu.modules.musicMap.bean.MusicShopFromServer;
import com.zenvetia.meiyu.modules.musicMap.bean.MusicTypeBean;
import com.zenvetia.meiyu.modules.musicMap.bean.Region;
import com.zenvetia.meiyu.modules.musicMap.popwindow.AroundPopWindow;
import com.zenvetia.meiyu.modules.musicMap.popwindow.FilterPopWindow;
import com.zenvetia.meiyu.modules.musicMap.popwindow.SortPopWindow;
import com.zenvetia.meiyu.modules.musicMap.presenter.GetShopPresentImp;
import com.zenvetia.meiyu.modules.musicMap.view.GetShopView;
import com.zenvetia.meiyu.modules.musicMap.vo.GetMusicResponse;
import com.zenvetia.meiyu.modules.musicMap.vo.GetMusicShopRequest;
import com.zenvetia.meiyu.utils.DisplayUtil;
import com.zenvetia.meiyu.utils.ParseCityUtil;
import com.zenvetia.meiyu.utils.SharedPreferencesUtils;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MapFragment extends StudentBaseFragment implements GetShopView {

    /**
     * Bound by the ButterKnife binder from R.id.swipe_layout, which is the same id initView looks
     * up for refreshLayout.
     */
    CompatibleSwipeRefreshLayout swipe_layout;
    /**
     * A long press on this image hides it and makes swipe_layout visible again.
     */
    LongClickImageView iv_no_data;
    /**
     * Dereferences views found in initView as soon as it runs, so it must be called after
     * initView.
     */
    @Override
    public void initEvent() {
        swipe_layout.setViewGroup(list_music_shop);
        ll_around.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBlack();
                ll_search.setVisibility(View.GONE);
                setOrange(text_around, image_around);
                ll_filter_up.setVisibility(View.VISIBLE);
                // point receives the header filter bar's on-screen position. Subtracting
                // toolbar_hight gives the scroll distance that leaves the bar just under the
                // toolbar: a bar at y=900 with toolbar_hight=200 scrolls the list by 700 px.
                ll_filter.getLocationOnScreen(point);

                // With more than six shops the scroll is animated over 500 ms; with six or fewer
                // the content jumps straight there through scrollTo.
                if(musicShopAdapter.getCount()>6){
                    list_music_shop.smoothScrollBy(point[1]-toolbar_hight, 500);
                }else{
                    list_music_shop.scrollTo(0,point[1]-toolbar_hight);
                }

                // The pop-up is anchored to ll_filter_up, the pinned copy of the bar made visible
                // above.
                showAroudPop();
            }
        });
        // Follows the same sequence as ll_around, but highlights the filter label and opens the
        // filter pop-up.
        ll_filter_child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_search.setVisibility(View.GONE);
                setBlack();
                setOrange(text_filter, image_filter);
                ll_filter_up.setVisibility(View.VISIBLE);
                ll_filter.getLocationOnScreen(point);

                if(musicShopAdapter.getCount()>6){
                    list_music_shop.smoothScrollBy(point[1]-toolbar_hight, 500);
                }else{
                    list_music_shop.scrollTo(0,point[1]-toolbar_hight);
                }

                showFilterPop();

            }
        });
        // Follows the same sequence again, with the sort label and the sort pop-up.
        ll_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_search.setVisibility(View.GONE);
                setBlack();
                setOrange(text_sort, image_sort);
                ll_filter_up.setVisibility(View.VISIBLE);
                ll_filter.getLocationOnScreen(point);

                if(musicShopAdapter.getCount()>6){
                    list_music_shop.smoothScrollBy(point[1]-toolbar_hight, 500);
                }else{
                    list_music_shop.scrollTo(0,point[1]-toolbar_hight);
                }

                showSortPop();

            }
        });

        list_music_shop.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loads the next page only when all of these hold: scrolling has stopped, the last
                // position is visible, no page request is running and the last response allowed
                // more pages. getCount includes the header and the footer, so the last position is
                // the footer row.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && view.getLastVisiblePosition() == view.getCount() - 1 && !isLoadMore && isCanLoad) {
                    // Setting isLoadMore blocks further triggers until getShopCallBack or
                    // getShopCallBackError clears it.
                    isLoadMore = true;
                    if(musicShopBeanList.size()>0){
                        // The id of the last loaded shop becomes the cursor for the next request.
                        // i only counts loads for the log line.
                        id=musicShopBeanList.get(musicShopBeanList.size()-1).getObj().get_id().get$id();
                        i++;
                        Log.d("加载",i+"次  id = "+id);
                        getData();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                lastItem = firstVisibleItem + visibleItemCount - 1;
            }
        });

        iv_no_data.setLongClickListener(new LongClickImageView.LongClickListener() {
            @Override
            public void longClick() {
                iv_no_data.setVisibility(View.GONE);
                swipe_layout.setVisibility(View.VISIBLE);
            }
        });

        // The listener removes itself on its first call, so the filter bar's position is captured
        // into point2 once, after the header has been laid out.
        ll_filter.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // 移除布局变化监听
                ll_filter.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // 获取筛选栏在屏幕上的位置并保存在point2中
                ll_filter.getLocationOnScreen(point2);
            }
        });
        // Any touch on the list brings back the search bar and city label and hides the pinned
        // filter bar. Returning false lets the list still handle the scroll or tap.
        list_music_shop.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ll_search.setVisibility(View.VISIBLE);
                text_city.setVisibility(View.VISIBLE);
                ll_filter_up.setVisibility(View.GONE);

                return false;
            }
        });
        // Restores the same bars when the empty-state view is touched.
        rl_empty.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ll_search.setVisibility(View.VISIBLE);
                text_city.setVisibility(View.VISIBLE);
                ll_filter_up.setVisibility(View.GONE);
                return false;
            }
        });



        list_music_shop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 0 是列表头
                if(musicShopBeanList.size()>0 && position>0 && position<=musicShopBeanList.size()){
                    // Positions are shifted by one for the header, and the footer position
                    // (size+1) fails the bound check. For example, with 3 shops, taps at positions
                    // 1 to 3 open shops 0 to 2 and a tap at 4 does nothing.
                    Bundle bundle = new Bundle();
                    bundle.putString("shop_id",musicShopBeanList.get(position-1).getObj().get_id().get$id());
                    toActivity(ShopDetailActivity.class,bundle);
                }
            }
        });

        gridview_music_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // "000" is the code initData gives the last grid entry; it opens the category
                // overview screen rather than the shops of one category.
                if("000".equals(musicTypeBeanList.get(position).music_type)){

                    Bundle bundle = new Bundle();
                    bundle.putInt("country",country);
                    bundle.putString("geo",geo);
                    bundle.putSerializable("cityBean",current_cityBean);
                    toActivity(MoreCategoryActivity.class,bundle);

                }else{
                    Bundle bundle = new Bundle();
                    bundle.putInt("country",country);
                    bundle.putString("geo",geo);
                    bundle.putString("categoryText",musicTypeBeanList.get(position).music_name);
                    bundle.putString("category",musicTypeBeanList.get(position).music_type);
                    bundle.putSerializable("cityBean",current_cityBean);
                    toActivity(CategoryShopActivity.class,bundle);
                }
            }
        });

        // Opens the search screen with the current geo and country.
        clear_editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("geo",geo);
                bundle.putInt("country",country);
                toActivity(SearchShopActivity.class,bundle);
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // isRefreshing makes the next response replace the list instead of appending to
                // it. Setting isCanLoad to false stops scroll paging from sending a second request
                // while this one is pending.
                isRefreshing = true;
                id = "";//重新加载
                isCanLoad = false;
                getData();
            }
        });

    }
    /**
     * Takes a snapshot of the query fields at call time, and the results arrive later through a
     * callback. It does not set id or isRefreshing itself. Callers choose a fresh list (id empty,
     * isRefreshing true) or the next page (id set to the last shop's id).
     */
    public void getData(){
        GetMusicShopRequest getMusicShopRequest = new GetMusicShopRequest();
        getMusicShopRequest.key = key;
        getMusicShopRequest.sort = sort;
        getMusicShopRequest.country = country;
        getMusicShopRequest.geo = geo;
        getMusicShopRequest.range = range;
        getMusicShopRequest.attr = attr;
        getMusicShopRequest.id = id;
        getMusicShopRequest.category = category;

        getShopPresentImp.getShopList(getMusicShopRequest);

    }
    @Override
    public void initData() {
        // The presenter gets this fragment as its GetShopView, so its answers come back to
        // getShopCallBack or getShopCallBackError.
        getShopPresentImp = new GetShopPresentImp(this);
        cityBeenList = ParseCityUtil.parse(mActivity);
        // Either shop callback closes this progress dialog through hideProgress.
        showProgress("正在定位");
        startLocation();
        // Pixel height of a 45dp toolbar plus the status bar. The header-bar handlers subtract it
        // so the filter bar stops just below the toolbar.
        toolbar_hight = DisplayUtil.dp2px(mActivity, 45.0F)+ DisplayUtil.getStatusHeight(mActivity);

        // Eight fixed grid entries, each with a display name, a category code and a selector
        // drawable. A tapped entry's code goes to the category screen as "category", and "000"
        // marks the last entry, handled separately in the grid's click handler.
        MusicTypeBean musicTypeBean_piano = new MusicTypeBean("钢琴","101",R.drawable.selector_gridview_item_piano);
        musicTypeBeanList.add(musicTypeBean_piano);

        MusicTypeBean musicTypeBean_jita = new MusicTypeBean("吉他","102",R.drawable.selector_gridview_item_jita);
        musicTypeBeanList.add(musicTypeBean_jita);

        MusicTypeBean musicTypeBean_zheng = new MusicTypeBean("古筝","103",R.drawable.selector_gridview_item_zheng);
        musicTypeBeanList.add(musicTypeBean_zheng);

        MusicTypeBean musicTypeBean_violin = new MusicTypeBean("小提琴","104",R.drawable.selector_gridview_item_violin);
        musicTypeBeanList.add(musicTypeBean_violin);

        MusicTypeBean dance = new MusicTypeBean("舞蹈","303",R.drawable.selector_gridview_item_dance);
        musicTypeBeanList.add(dance);

        MusicTypeBean song_theory = new MusicTypeBean("声乐","200",R.drawable.selector_gridview_item_song_theory);
        musicTypeBeanList.add(song_theory);

        MusicTypeBean theory = new MusicTypeBean("理论","300",R.drawable.selector_gridview_item_theory);
        musicTypeBeanList.add(theory);

        MusicTypeBean musicTypeBean_more = new MusicTypeBean("更多","000",R.drawable.selector_gridview_item_more);
        musicTypeBeanList.add(musicTypeBean_more);

        // initView hands these adapters to the list and the grid, so they must exist before
        // initView runs.
        musicShopAdapter = new MusicShopAdapter(musicShopBeanList, mActivity);
        musicTypeAdapter = new MusicTypeAdapter(musicTypeBeanList, mActivity);

        // Each pop-up gets fromType 0, the value that every subscriber here requires on incoming
        // events.
        aroundPopWindow = new AroundPopWindow(mActivity);
        aroundPopWindow.setFromType(0);
        sortPopWindow = new SortPopWindow(mActivity);
        sortPopWindow.fromType = 0;
        filterPopWindow = new FilterPopWindow(mActivity);
        filterPopWindow.fromType = 0;


    }
    /**
     * Resolves cityName to its CityBean and city number. A previously chosen region is kept only
     * when the stored city equals cityName: country then becomes the region's number and the label
     * shows the region; otherwise the label shows the city. At the end the code is saved and the
     * around pop-up is rebuilt for current_cityBean.
     */
    private void initRegion(String cityName){
        for (CityBean cityBean : cityBeenList) {
            if(cityBean.getCity_name().equals(cityName)){
                current_cityBean = cityBean;
                // When no CityBean name matches, current_cityBean and country keep their old
                // values.
                country = Integer.valueOf(cityBean.getCity_number());
                break;
            }
        }

        String city = (String) SharedPreferencesUtils.getParam(mActivity,SharedPreferencesUtils.SELETE_CITY,"");//原城市
        SharedPreferencesUtils.setParam(mActivity,SharedPreferencesUtils.SELETE_CITY,cityName);

        // The stored region is cleared first and written back below only when the region still
        // applies.
        SharedPreferencesUtils.setParam(mActivity,SharedPreferencesUtils.SELETE_REGION,"");

        if(StringUtils.isEmpty(selete_Region)){
            text_city.setText(cityName);

        }else{
            if(city.equals(cityName)){
                List<Region> citys = current_cityBean.getCitys();
                for (Region region : citys) {
                        // There is no break here, so when several regions share the name the last
                        // match sets country.
                        if(region.region.equals(selete_Region)){
                            country = Integer.valueOf(region.number);
                        }
                    }

                text_city.setText(selete_Region);
                SharedPreferencesUtils.setParam(mActivity, SharedPreferencesUtils.SELETE_REGION,selete_Region);
            }else{
                text_city.setText(cityName);
            }



        }
        SharedPreferencesUtils.setParam(mActivity, SharedPreferencesUtils.SELETE_CITY_CODE,country);
        aroundPopWindow.setCityBean(current_cityBean);
        aroundPopWindow.initPopwindow();
    }
    @Subscribe
    public void seleteCityEvent2(SeleteCityInPopEvent event){
        // Handles a city picked inside a pop-up. It reloads the first page with current_cityBean's
        // number and leaves geo and the pop-ups unchanged.
        if(event.fromType == 0){
            changeCity2(event.city_name);
        }
    }
    private void changeCity2(String city_name) {
        text_city.setText(city_name);
        isRefreshing = true;
        key = "";//字符键值
        sort = "";//排序字段
        range = "0";//范围
        attr = "";//筛选
        id = "";
        category = "";
        isCanLoad = false;
            // The code comes from current_cityBean rather than city_name, so current_cityBean must
            // already be the chosen city.
            country = Integer.valueOf(current_cityBean.getCity_number())                ;
        getData();
    }

    @Subscribe
    public void seleteCityEvent(SeleteCityEvent event){
        // Reloads after a pick on the location screen in three cases: no city was stored yet, a
        // different city was picked, or the same city was picked while a region was selected (this
        // returns to the whole city). Picking the same city with no region reloads nothing. The
        // name is stored in every case.
        if(event.fromType == 0){
            ll_filter_up.setVisibility(View.GONE);
            ll_search.setVisibility(View.VISIBLE);
            String city_name = event.city_name;
            String city = (String) SharedPreferencesUtils.getParam(mActivity,SharedPreferencesUtils.SELETE_CITY,"");//原城市
            SharedPreferencesUtils.setParam(mActivity, SharedPreferencesUtils.SELETE_REGION,"");
            if(StringUtils.isEmpty(city)){
                selete_Region = "";
                changeCity(city_name);
                SharedPreferencesUtils.setParam(mActivity,SharedPreferencesUtils.SELETE_CITY,city_name);
            }else{
                if(!city.equals(city_name)){
                    changeCity(city_name);
                }else{
                    if(!StringUtils.isEmpty(selete_Region)){//切换过地区
                        selete_Region = "";
                        changeCity(city_name);
                    }
                }

                SharedPreferencesUtils.setParam(mActivity,SharedPreferencesUtils.SELETE_CITY,city_name);
            }
        }
    }

    private void changeCity(String city_name){
        // Moves every query input to the named city and fetches its first page. Before getData it
        // resets the city code, the pop-ups, geo and all filters.
        showProgress("正在切换城市");
        text_city.setText(city_name);
        for (CityBean cityBean : cityBeenList) {
            if(cityBean.getCity_name().equals(city_name)){
                current_cityBean = cityBean;
                country = Integer.valueOf(cityBean.getCity_number())                ;
                break;
            }
        }
        SharedPreferencesUtils.setParam(mActivity, SharedPreferencesUtils.SELETE_CITY_CODE,country);
        aroundPopWindow.initPopwindow();
        aroundPopWindow.updateCity(current_cityBean,1);
        filterPopWindow.upDatePop();
        sortPopWindow.upDatePop();

        // geo is "longitude,latitude" only when the new city is the located one (current_city);
        // for any other city it is empty.
        if(city_name.equals(current_city)){
            geo = current_longitude + "," + current_latitude;
        }else{
            geo = "";
        }

        isRefreshing = true;
        key = "";//字符键值
        sort = "";//排序字段
        range = "0";//范围
        attr = "";//筛选
        id = "";
        category = "";
        isCanLoad = false;
        getData();
    }
    //地区改变逻辑
    @Subscribe
    public void seleteAroundKM(AroundEvent event){
        // An around choice names a region with its own code and range. The region name is shown
        // and saved, and requests from now on send the region code in country instead of the city
        // code.
        if(event.fromType == 0){
            ll_filter_up.setVisibility(View.GONE);
            ll_search.setVisibility(View.VISIBLE);
            String number = event.number;
            String range = event.range;
            String name = event.name;

            selete_Region = name;

            text_city.setText(name);
            text_city.setVisibility(View.VISIBLE);
            SharedPreferencesUtils.setParam(mActivity, SharedPreferencesUtils.SELETE_REGION,name);
            SharedPreferencesUtils.setParam(mActivity, SharedPreferencesUtils.SELETE_CITY_CODE,country);
            country = Integer.valueOf(number);
            this.range = range;

            showProgress("正在筛选");
            isRefreshing = true;
            id = "";
            isCanLoad = false;
            getData();
        }
    }
    @Subscribe
    public void seleteSort(SortEvent event){
        if(event.fromType == 0){
            ll_filter_up.setVisibility(View.GONE);
            ll_search.setVisibility(View.VISIBLE);
            // text_sort sits in the pinned bar and textView4 in the list header, so setting both
            // shows the choice on both copies of the bar.
            String sort = event.sort;
            String sortname = event.sortname;
            text_sort.setText(sortname);
            textView4.setText(sortname);
            this.sort = sort;
            showProgress("正在筛选");
            isRefreshing = true;
            id = "";
            isCanLoad = false;
            getData();
        }
    }
    @Subscribe
    public void seleteKM(KMEvent event){
        // Changes only range and keeps whatever code country holds, including a selected region's
        // code.
        if(event.fromType == 0){
            ll_filter_up.setVisibility(View.GONE);
            ll_search.setVisibility(View.VISIBLE);
            String range = event.range;
            this.range = range;
            showProgress("正在筛选");
            isRefreshing = true;
            id = "";
            isCanLoad = false;
            getData();
        }
    }
    @Subscribe
    public void seleteFilter(FilterEvent event){
        // Replaces attr with the pop-up's filter string and keeps the other query fields.
        if(event.fromType == 0){
            ll_filter_up.setVisibility(View.GONE);
            ll_search.setVisibility(View.VISIBLE);
            String attr = event.attr;
            this.attr = attr;
            showProgress("正在筛选");
            isRefreshing = true;
            id = "";
            isCanLoad = false;
            getData();
        }
    }



    /**
     * Called by the ButterKnife binder's click listeners. Each of the three bar buttons toggles: a
     * tap while its pop-up is open closes it and returns; otherwise all pop-ups close, the
     * highlights reset and the tapped pop-up opens.
     */
    public void click(View v) {// 点击
        switch (v.getId()) {
            case R.id.ll_sort_up://排序
                if (sortPopWindow.popupWindow != null && sortPopWindow.popupWindow.isShowing()) {
                    sortPopWindow.popupWindow.dismiss();// 关闭
                    return;
                } else {
                    hidePop();
                    setBlack();
                    setOrange(text_sort, image_sort);
                    showSortPop();
                }
                break;
            case R.id.ll_filter_child_up://筛选
                if (filterPopWindow.popupWindow != null && filterPopWindow.popupWindow.isShowing()) {
                    filterPopWindow.popupWindow.dismiss();// 关闭
                    return;
                } else {
                    hidePop();
                    setBlack();
                    setOrange(text_filter, image_filter);
                    showFilterPop();
                }
                break;
            case R.id.ll_around_up:
                if (aroundPopWindow.popupWindow != null && aroundPopWindow.popupWindow.isShowing()) {
                    aroundPopWindow.popupWindow.dismiss();// 关闭
                    return;
                } else {
                    hidePop();
                    setBlack();
                    setOrange(text_around, image_around);
                    showAroudPop();
                }
                break;

            case R.id.ll_city:
                Bundle bundle = new Bundle();
                // The bundle travels inside the intent under "bundle", and the CityBean is a
                // separate extra. fromType 0 is the same tag the subscribers here accept.
                Intent intent = new Intent(mActivity,LocationActivity.class);
                bundle.putString("location",current_city);
                bundle.putInt("fromType",0);
                intent.putExtra("bundle",bundle);
                intent.putExtra("locationBean",current_cityBean);
                mActivity.startActivity(intent);
                break;
        }

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // Forwards the results to PermissionsManager, which then calls onGranted or onDenied on
        // the action passed in startLocation.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    private void startLocation(){
        //申请权限
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(mActivity, new String[]{"android.permission.ACCESS_COARSE_LOCATION"}, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                if(isPause){ return; }
            }
            @Override
            public void onDenied(String s) {
                if(isPause) {  return; }
                Toast.makeText(mActivity, "没有读取位置权限,请到设置->应用管理 添加本应用的相关权限", Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * 改变选中项的颜色 "#FF8128"
     */

    public void setOrange(TextView textView, ImageView imageView) {
        textView.setTextColor(Color.parseColor("#FF8128"));
        imageView.setBackgroundResource(R.mipmap.image_up_orange);
    }

    /**
     * 主线程监听事件，关闭pop带事件过来
     */
    @Subscribe
    public void setBlack(PopDismissEvent event) {
        // Does the same reset as setBlack(), run when a closing pop-up posts its dismiss event.
        text_around.setTextColor(Color.parseColor("#4a4a4a"));
        text_filter.setTextColor(Color.parseColor("#4a4a4a"));
        text_sort.setTextColor(Color.parseColor("#4a4a4a"));

        image_around.setBackgroundResource(R.mipmap.image_down_gray);
        image_sort.setBackgroundResource(R.mipmap.image_down_gray);
        image_filter.setBackgroundResource(R.mipmap.image_down_gray);

        hasPopShow = false;
    }

    /**
     * 改变选中项的颜色 灰色
     */
    public void setBlack() {
        text_around.setTextColor(Color.parseColor("#4a4a4a"));
        text_filter.setTextColor(Color.parseColor("#4a4a4a"));
        text_sort.setTextColor(Color.parseColor("#4a4a4a"));

        image_around.setBackgroundResource(R.mipmap.image_down_gray);
        image_sort.setBackgroundResource(R.mipmap.image_down_gray);
        image_filter.setBackgroundResource(R.mipmap.image_down_gray);

        // hasPopShow is static, so every MapFragment instance shares it.
        hasPopShow = false;
    }

    /** 显示pop */
    public void showAroudPop() {
        aroundPopWindow.initPopwindow();
        // Each show anchors to ll_filter_up and sets hasPopShow; setBlack and hidePop clear it
        // again.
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

    /** 隐藏pop */
    public void hidePop() {
        // A pop-up that was never shown may still have a null popupWindow, hence the check before
        // each dismiss.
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



    @Subscribe
    public void backEvent(BackEvent event){
        // Back clears the highlight and closes any open pop-up.
        setBlack();
        hidePop();
    }

    @Override
    public void getShopCallBack(GetMusicResponse response) {
        final List<MusicShopFromServer.ListBean.ResultsBean> shopBeanList = response.data.getList().getResults();
        if(shopBeanList!=null){
            // On a refresh the old rows are dropped before this page is appended; on a load-more
            // the page is simply appended.
            if(isRefreshing){
                musicShopBeanList.clear();
                isRefreshing = false;
            }
            musicShopBeanList.addAll(shopBeanList);

            int size = shopBeanList.size();
            // A page counts as full at 20 rows. A positive multiple of 20 allows another load, and
            // any other size ends paging: 20 rows sets isCanLoad, while 13 rows clears it and
            // shows the end text.
            if(size>0 && size%20 == 0){
                isCanLoad = true;
                text_load.setText("正在加载...");
            }else{
                isCanLoad = false;
                text_load.setText("没有更多");
            }
        }else{
            if(isRefreshing){
                musicShopBeanList.clear();
                isRefreshing = false;
            }
            isCanLoad = false;
            text_load.setText("没有更多");

        }
        musicShopAdapter.notifyDataSetChanged();
        // An empty list overrides the footer with the no-shops text.
        if(musicShopBeanList.size()<=0){
            text_load.setText("没有相关店铺");
        }

        if(refreshLayout.isRefreshing()){
            refreshLayout.setRefreshing(false);
        }

        if(isLoadMore){
            // Re-arms scroll paging.
            isLoadMore = false;
        }
        hideProgress();

    }

    @Override
    public void getShopCallBackError() {
        // Clears the loading flags and ends paging. isRefreshing stays set, so the next successful
        // response still replaces the list. The footer is blank when no shop has ever been loaded.
        showToast("加载异常");
        musicShopAdapter.notifyDataSetChanged();

        if(isLoadMore){
            isLoadMore = false;
        }
        isCanLoad = false;
        text_load.setText("没有更多");
        if(musicShopBeanList.size()<=0){
            text_load.setText("");
        }
        if(refreshLayout.isRefreshing()){
            refreshLayout.setRefreshing(false);
        }
        hideProgress();
    }
    private void setListView3Height(MusicShopAdapter adapter, ListView listView) {
        if (adapter == null) {
            return;
        }
        if(adapter.getCount() > 0 && ( itemH <= 0|| footH<=0)){
            itemH = getViewHeight(adapter.getView(0, null, listView));
            footH = getViewHeight(view_foot);
        }

        int totalHeight = itemH * adapter.getCount()+listView.getDividerHeight() * (adapter.getCount())+footH;

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight;
        listView.setLayoutParams(params);
    }

    public static int getViewHeight(View view){
        // Measures with UNSPECIFIED specs so the view reports its natural height, whatever its
        // parent's size.
        view.measure(View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED),View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return  view.getMeasuredHeight();
    }

    /**筛选下拉框*/
    private LinearLayout ll_filter_up;

    private MusicShopAdapter musicShopAdapter;
    private MusicTypeAdapter musicTypeAdapter;
    private ListView list_music_shop;

    private int lastItem;

    private FilterPopWindow filterPopWindow;
    private SortPopWindow sortPopWindow;
    private AroundPopWindow aroundPopWindow;

    private TextView text_filter;
    private TextView text_sort;
    private TextView text_around;
    private TextView text_city;
    private ImageView image_around;
    private ImageView image_filter;
    private ImageView image_sort;

    private LinearLayout ll_filter_child;
    private LinearLayout ll_sort;
    private LinearLayout ll_filter;
    private LinearLayout ll_around;

    private TextView textView4;

    private MyGridView gridview_music_type;

    private LinearLayout listview_headview;
    private View view_foot;

    private List<MusicTypeBean> musicTypeBeanList = new ArrayList<>();
    private List<MusicShopFromServer.ListBean.ResultsBean> musicShopBeanList = new ArrayList<>();
    private List<CityBean> cityBeenList = new ArrayList<>();

    private int toolbar_hight;

    LinearLayout ll_search;
    private TextView clear_editText,text_load;
    private SwipeRefreshLayout refreshLayout;
    private RelativeLayout rl_empty;

    private String current_city,
            current_longitude,current_latitude,//当前位置经纬度
            selete_Region;
    private CityBean current_cityBean;

    private int startIndex = 0;
    private int requestSize = 10;

    /**
     * point is refreshed on every header-bar tap; point2 is filled once after the first layout.
     */
    private int [] point = new int[2];
    private int [] point2 = new int[2];

    /**
     * Static, so every instance of this fragment shares it.
     */
    public static boolean hasPopShow = false;
    private boolean startSmooth = false;
    private boolean showAround = false;
    private boolean showSort = false;
    private boolean showFilter = false;

    public int country;//城市区号
    public String geo;//经纬度
    public String key="";//字符键值
    public String sort="";//排序字段
    public String range="0";//范围
    public  String attr="";//筛选
    /**
     * Paging cursor: empty for the first page, otherwise the id of the last loaded shop.
     */
    public  String id="";
    public String category="";
    /**
     * isLoadMore is true while a page request started by scrolling is in flight. isCanLoad is true
     * when the last response allows another page.
     */
    private boolean isLoadMore = false;
    private boolean isCanLoad = false;
    int time = 0;
    private boolean loadStatus = true;
    /**
     * True from the start of a fresh query until a successful response, which tells
     * getShopCallBack to clear the list first.
     */
    private boolean isRefreshing;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    private Handler timeH = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
           loadStatus = true;

        }
    };
    int i = 0;
    private int itemH = 0;
    private int footH = 0;
    private GetShopPresentImp getShopPresentImp;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_map;
    }

    @Override
    public void initView() {
        rl_empty = (RelativeLayout) rootView.findViewById(R.id.rl_empty);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_layout);
        refreshLayout.setColorSchemeResources(R.color.progress_blue);

        list_music_shop = (ListView) rootView.findViewById(R.id.list_music_shop);
        ll_filter_up = (LinearLayout) rootView.findViewById(R.id.ll_filter_up);
        text_around = (TextView) rootView.findViewById(R.id.text_around);
        text_filter = (TextView) rootView.findViewById(R.id.text_filter);
        text_sort = (TextView) rootView.findViewById(R.id.text_sort);
        text_city = (TextView) rootView.findViewById(R.id.text_city);
        image_around = (ImageView) rootView.findViewById(R.id.image_around);
        image_filter = (ImageView) rootView.findViewById(R.id.image_filter);
        image_sort = (ImageView) rootView.findViewById(R.id.image_sort);
        clear_editText = (TextView) rootView.findViewById(R.id.clear_editText);

        LayoutInflater from = LayoutInflater.from(mActivity);
        // Inflated without a parent. This header holds the in-list filter bar (ll_around,
        // ll_filter, ll_sort) and the category grid, while ll_filter_up in rootView is the pinned
        // copy shown while a pop-up is open.
        listview_headview = (LinearLayout) from.inflate(R.layout.listview_head_map_music, null);
        ll_around = (LinearLayout) listview_headview.findViewById(R.id.ll_around);
        ll_filter = (LinearLayout) listview_headview.findViewById(R.id.ll_filter);
        ll_sort = (LinearLayout) listview_headview.findViewById(R.id.ll_sort);

        textView4 = (TextView) listview_headview.findViewById(R.id.textView4);

        ll_filter_child = (LinearLayout) listview_headview.findViewById(R.id.ll_filter_child);
        gridview_music_type = (MyGridView) listview_headview.findViewById(R.id.gridview_music_type);

        gridview_music_type.setAdapter(musicTypeAdapter);

        view_foot = from.inflate(R.layout.listview_foot_view, null);
        // text_load in the footer shows the paging status set by the shop callbacks.
        text_load = (TextView) view_foot.findViewById(R.id.text_load);
        list_music_shop.addHeaderView(listview_headview);
        list_music_shop.addFooterView(view_foot);
        list_music_shop.setAdapter(musicShopAdapter);
    }
}
