/*
 * Builds a drop-down with two lists. The first holds the current city's areas: an optional nearby
 * row, a whole-city row, then one row per region. The second holds a fixed set of four distance
 * choices. The caller sets cityBean, locationCity and fromType, calls initPopwindow once, then
 * show. Later, updateCity rebuilds the area list in place, because both adapters keep the same
 * list objects. Picking a distance, the whole city or a region makes that row the only selected
 * one, posts an event carrying fromType on the shared bus and dismisses. Picking the nearby row
 * only reveals the distance list.
 */
package com.zenvetia.meiyu.modules.musicMap.popwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.event.AroundEvent;
import com.zenvetia.meiyu.event.BusProvider;
import com.zenvetia.meiyu.event.PopDismissEvent;
import com.zenvetia.meiyu.event.SeleteCityInPopEvent;
import com.zenvetia.meiyu.event.functionEvent.KMEvent;
import com.zenvetia.meiyu.modules.musicMap.adapter.AroundAdapter;
import com.zenvetia.meiyu.modules.musicMap.adapter.AroundKMAdapter;
import com.zenvetia.meiyu.modules.musicMap.bean.AroundBean;
import com.zenvetia.meiyu.modules.musicMap.bean.AroundKMBean;
import com.zenvetia.meiyu.modules.musicMap.bean.CityBean;
import com.zenvetia.meiyu.modules.musicMap.bean.Region;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类文件描述
 * 课程地图中的附近popwindow
 */
public class AroundPopWindow {
    /**
     * Stays null until initPopwindow runs, so show does nothing before that.
     */
    public PopupWindow popupWindow;
    private View view;
    private LinearLayout ll_parent;
    private Context context;

    /**
     * The adapters are built on this list object, so it is only ever cleared and refilled, never
     * replaced, or the adapter would keep showing stale rows.
     */
    private List<AroundBean> aroundBeanList = new ArrayList<>();
    /**
     * Filled once by initData with four entries, and only their selection flags change afterwards.
     */
    private List<AroundKMBean> aroundKMBeanList = new ArrayList<>();
    private AroundAdapter aroundAdapter;
    private AroundKMAdapter aroundKMAdapter;
    private ListView listview_city;
    private ListView listview_aroud_km;
    private CityBean cityBean;
    /**
     * Remembers the last region row picked; only the region branch of the area click handler
     * writes it.
     */
    private AroundBean seleteBean;
    /**
     * Copied into each selection event (KMEvent, SeleteCityInPopEvent, AroundEvent) but not into
     * PopDismissEvent.
     */
    private int fromType;

    /**
     * Must be set before initPopwindow or updateCity to take effect. The nearby row appears only
     * when this equals the city name, and an empty value never adds it.
     */
    public void setLocationCity(String locationCity) {
        this.locationCity = locationCity;
    }

    //定位所在的城市，与当前城市相同时显示“附近”
    private String locationCity;

    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public CityBean getCityBean() {
        return cityBean;
    }

    public void setCityBean(CityBean cityBean) {
        this.cityBean = cityBean;

    }

    //初始化
    public AroundPopWindow(Context context) {
        this.context = context;
    }

    /**
     * Builds the window only on the first call, and later calls do nothing. So cityBean and
     * locationCity must already be set for initData to fill the area list; afterwards the list
     * changes only through updateCity.
     */
    public void initPopwindow() {
        if (popupWindow == null) {
            //获取布局
            view = LayoutInflater.from(context).inflate(R.layout.fragment_around_ll, null);
            ll_parent = (LinearLayout) view.findViewById(R.id.ll_parent);

            //初始化popwindow
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            // Not focusable, so closing happens through the click handlers below or explicit
            // dismiss calls.
            popupWindow.setFocusable(false);
            popupWindow.setContentView(view);

            //初始化数据

            initData();
            //初始化adapter
            aroundAdapter = new AroundAdapter(aroundBeanList, context);
            // Created after initData so both adapters start with the filled lists.
            aroundKMAdapter = new AroundKMAdapter(aroundKMBeanList, context);
            listview_city = (ListView) view.findViewById(R.id.listview_city);
            listview_aroud_km = (ListView) view.findViewById(R.id.listview_aroud_km);
            listview_aroud_km.setAdapter(aroundKMAdapter);
            listview_city.setAdapter(aroundAdapter);

            // Makes the tapped distance the only selected one, then posts its km_code. For the
            // first row that code is "0.5".
            listview_aroud_km.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    for (AroundKMBean aroundKMBean : aroundKMBeanList) {
                        aroundKMBean.setSelete(false);
                    }
                    aroundKMBeanList.get(position).setSelete(true);
                    aroundKMAdapter.notifyDataSetChanged();

                    String km = aroundKMBeanList.get(position).getKm_code();
                    KMEvent kmEvent = new KMEvent(km, fromType);
                    BusProvider.getBusInstance().post(kmEvent);
                    // Dismissing after the post means the KMEvent reaches the bus before the
                    // PopDismissEvent sent by the dismiss listener.
                    popupWindow.dismiss();
                }
            });

            // Chooses the branch from the row's area text, so the nearby and whole-city labels
            // here must match those written in initData and updateCity.
            listview_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    //判断选中的item是”附近“、”全市“还是某个区域
                    if ("附近".equals(aroundBeanList.get(position).getArea())) {
                        // The nearby row posts nothing and leaves the window open; it only shows
                        // the distance list so a radius can be picked next.
                        for (AroundBean aroundBean : aroundBeanList) {
                            aroundBean.setSelete(false);
                        }
                        aroundBeanList.get(position).setSelete(true);
                        aroundAdapter.notifyDataSetChanged();
                        listview_aroud_km.setVisibility(View.VISIBLE);
                    } else if ("全市".equals(aroundBeanList.get(position).getArea())) {
                        // The whole-city row exists only when cityBean was non-null during the
                        // fill, so cityBean is set when it is read below.
                        listview_aroud_km.setVisibility(View.GONE);
                        for (AroundBean aroundBean : aroundBeanList) {
                            aroundBean.setSelete(false);
                        }
                        aroundBeanList.get(position).setSelete(true);
                        aroundAdapter.notifyDataSetChanged();
                        //城市也变成选中的
                        SeleteCityInPopEvent seleteCityInPopEvent = new SeleteCityInPopEvent(cityBean.getCity_name(), fromType);

                        // Posts the city name so the receiver can mark the whole city as chosen.
                        BusProvider.getBusInstance().post(seleteCityInPopEvent);
                        popupWindow.dismiss();
                    } else {
                        // A region choice hides the distance list and clears any distance
                        // selection, so no radius stays marked together with a region.
                        listview_aroud_km.setVisibility(View.GONE);

                        for (AroundKMBean aroundKMBean : aroundKMBeanList) {
                            aroundKMBean.setSelete(false);
                        }
                        aroundKMAdapter.notifyDataSetChanged();
                        for (AroundBean aroundBean : aroundBeanList) {
                            aroundBean.setSelete(false);
                        }
                        aroundBeanList.get(position).setSelete(true);
                        seleteBean = aroundBeanList.get(position);
                        aroundAdapter.notifyDataSetChanged();
                        // Sends the region's number and area text. For the whole-city and nearby
                        // rows the number would be "0", but only region rows reach this branch.
                        AroundEvent aroundEvent = new AroundEvent(seleteBean.getNumber(), "0", seleteBean.getArea(), fromType);
                        BusProvider.getBusInstance().post(aroundEvent);
                        popupWindow.dismiss();

                    }
                }
            });
            // Runs last because it needs both popupWindow and ll_parent to exist.
            clickEvent();

        }
    }

    /**
     * Clears the area list first, so a null cityBean leaves it empty and keeps the previous
     * cityBean. The rebuild order is: nearby row (only when locationCity matches), whole-city row,
     * then one row per Region. Distance selections are reset as well.
     */
    public void updateCity(CityBean cityBean, int fromType) {
        aroundBeanList.clear();
        if (cityBean != null) {
            this.cityBean = cityBean;
            List<Region> regions = cityBean.getCitys();
            // Example: with locationCity "A" and a city named "A" with two regions, the list
            // becomes nearby, whole city, region1, region2, which is four rows.
            if (!StringUtils.isEmpty(locationCity) && locationCity.equals(cityBean.getCity_name())) {
                AroundBean aroundBean = new AroundBean();
                aroundBean.setArea("附近");
                aroundBean.setNumber("0");
                aroundBeanList.add(aroundBean);
            } else {
                // The list view is null if this runs before initPopwindow, hence the check.
                if (listview_aroud_km != null) {
                    listview_aroud_km.setVisibility(View.GONE);
                }
            }
            AroundBean bean = new AroundBean();
            bean.setArea("全市");
            bean.setNumber("0");
            // The whole-city row is explicitly unselected here, while the nearby and region rows
            // are new beans left at their default.
            bean.setSelete(false);
            aroundBeanList.add(bean);

            for (Region area : regions) {
                AroundBean aroundBean = new AroundBean();
                aroundBean.setArea(area.region);
                aroundBean.setNumber(area.number);
                aroundBeanList.add(aroundBean);
            }
            // Adapters exist only after initPopwindow; before that the rebuilt list is picked up
            // when the adapters are created.
            if (aroundAdapter != null) {
                aroundAdapter.notifyDataSetChanged();
            }
            for (AroundKMBean aroundKMBean : aroundKMBeanList) {
                aroundKMBean.setSelete(false);
            }
            if (aroundKMAdapter != null) {
                aroundKMAdapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * 初始化区域和距离列表的数据
     */
    public void initData() {
        // Appends to the lists without clearing them, and runs inside initPopwindow's one-time
        // block. Area rows are added only when cityBean is set, but the four distance rows are
        // always added.
        if (cityBean != null) {
            List<Region> regionList = cityBean.getCitys();
            if (!StringUtils.isEmpty(locationCity) && locationCity.equals(cityBean.getCity_name())) {
                AroundBean aroundBean = new AroundBean();
                aroundBean.setArea("附近");
                aroundBean.setNumber("0");
                aroundBeanList.add(aroundBean);
            }
            AroundBean bean = new AroundBean();
            bean.setArea("全市");
            bean.setNumber("0");
            aroundBeanList.add(bean);


            for (Region area : regionList) {
                AroundBean aroundBean = new AroundBean();
                aroundBean.setArea(area.region);
                aroundBean.setNumber(area.number);
                aroundBeanList.add(aroundBean);
            }
        }
        // Each entry pairs a km display value with the km_code that the distance click handler
        // posts.
        AroundKMBean aroundKMBean = new AroundKMBean();
        aroundKMBean.setKm("500");
        aroundKMBean.setKm_code("0.5");
        aroundKMBeanList.add(aroundKMBean);

        AroundKMBean aroundKMBean1 = new AroundKMBean();
        aroundKMBean1.setKm("1000");
        aroundKMBean1.setKm_code("1");
        aroundKMBeanList.add(aroundKMBean1);

        AroundKMBean aroundKMBean2 = new AroundKMBean();
        aroundKMBean2.setKm("2000");
        aroundKMBean2.setKm_code("2");
        aroundKMBeanList.add(aroundKMBean2);
        AroundKMBean aroundKMBean3 = new AroundKMBean();
        aroundKMBean3.setKm("5000");
        aroundKMBean3.setKm_code("5");
        aroundKMBeanList.add(aroundKMBean3);


    }

    /**
     * 点击事件
     */

    public void clickEvent() {
        //popwindow消失时发送事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Fires on every dismissal, whether from a selection, a tap on the background
                // layout or an outside call.
                PopDismissEvent dismissEvent = new PopDismissEvent();
                BusProvider.getBusInstance().post(dismissEvent);
            }
        });
        //点击布局消失

        ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the outer layout closes the window; the isShowing check avoids
                // dismissing one that is already closed.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
    }

    /**
     * Anchors below the given view, and does nothing if initPopwindow has not run yet.
     */
    public void show(View v) {
        if (popupWindow != null) {
            popupWindow.showAsDropDown(v);
        }
    }


}
