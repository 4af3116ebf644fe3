/*
 * Offers four fixed sort choices in a single-select list. After initPopWindow has run once, show
 * displays it below an anchor view. Tapping a row makes it the only selected one, posts a
 * SortEvent with its code, fromType and label, and dismisses. Every dismissal also posts
 * PopDismissEvent, and upDatePop clears the selection from outside.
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
import com.zenvetia.meiyu.event.BusProvider;
import com.zenvetia.meiyu.event.PopDismissEvent;
import com.zenvetia.meiyu.event.SortEvent;
import com.zenvetia.meiyu.modules.musicMap.adapter.SortAdapter;
import com.zenvetia.meiyu.modules.musicMap.bean.SortBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 类文件描述
 * 排序popwindow
 * 智能排序 仅用作文字显示，数据传空（默认的数据）
 * 离我最近 geo
 * 人气最高 hot
 * 评价最好 comment
 */
public class SortPopWindow {
    public PopupWindow popupWindow;
    /**
     * Public and read on each row tap, so it can be set after the window is built.
     */
    public int fromType;
    private View view;
    private LinearLayout ll_parent;
    private ListView listview_sort;
    private SortAdapter sortAdapter;
    private Context context;
    /**
     * The adapter is built on this list object; only the selection flags of its four entries
     * change after initData.
     */
    private List<SortBean> sortBeanList = new ArrayList<>();

    //初始化
    public SortPopWindow(Context context) {
        this.context = context;
    }

    public void initPopWindow() {
        // Builds the view, data and handlers only once; later calls do nothing.
        if (popupWindow == null) {
            //获取布局
            view = LayoutInflater.from(context).inflate(R.layout.popwindow_sort, null);
            listview_sort = (ListView) view.findViewById(R.id.listview_sort);
            ll_parent = (LinearLayout) view.findViewById(R.id.ll_parent);
            //初始化popwindow
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            // Not focusable, so closing happens through a row tap, the layout tap, or an outside
            // dismiss call.
            popupWindow.setFocusable(false);
            popupWindow.setContentView(view);

            //初始化数据

            initData();
            //初始化adapter
            sortAdapter = new SortAdapter(sortBeanList, context);
            listview_sort.setAdapter(sortAdapter);
            listview_sort.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Clears every flag before setting the tapped one, so exactly one row is
                    // selected afterwards.
                    for (SortBean sortBean : sortBeanList) {
                        sortBean.setSelete(false);
                    }
                    sortBeanList.get(position).setSelete(true);
                    sortAdapter.notifyDataSetChanged();
                    // Sends the label along with the code so the receiver can show the text, which
                    // matters most for the first row, whose code is empty.
                    SortEvent sortEvent = new SortEvent(sortBeanList.get(position).getSortCode(), fromType, sortBeanList.get(position).getSortType());
                    BusProvider.getBusInstance().post(sortEvent);
                    // Dismissing after the post puts SortEvent on the bus before the
                    // PopDismissEvent.
                    popupWindow.dismiss();
                }
            });

            //popwindow消失时发送事件
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Fires on every dismissal, whatever closed the window.
                    PopDismissEvent dismissEvent = new PopDismissEvent();
                    BusProvider.getBusInstance().post(dismissEvent);
                }
            });
            //点击布局消失

            ll_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the outer layout closes the window when it is showing.
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            });


        }
    }


    private void initData() {
        // The first row's code is the empty string, so choosing it posts an empty sort code.
        SortBean sortBeanNULL = new SortBean();
        sortBeanNULL.setSortType("智能排序");
        sortBeanNULL.setSortCode("");
        sortBeanList.add(sortBeanNULL);

        SortBean sortBeanGEO = new SortBean();
        sortBeanGEO.setSortType("离我最近");
        sortBeanGEO.setSortCode("geo");
        sortBeanList.add(sortBeanGEO);

        SortBean sortBeanHOT = new SortBean();
        sortBeanHOT.setSortType("人气最高");
        sortBeanHOT.setSortCode("hot");
        sortBeanList.add(sortBeanHOT);
        SortBean sortBeanSTAR = new SortBean();
        sortBeanSTAR.setSortType("评价最好");
        sortBeanSTAR.setSortCode("comment");
        sortBeanList.add(sortBeanSTAR);
    }

    //重置选中状态
    public void upDatePop() {
        // Clears every selection, and refreshes the list only once the adapter exists.
        for (SortBean sortBean : sortBeanList) {
            sortBean.setSelete(false);
        }
        if (sortAdapter != null) {
            sortAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows below the anchor view, and does nothing before initPopWindow.
     */
    public void show(View v) {
        if (popupWindow != null) {
            popupWindow.showAsDropDown(v);
        }
    }


}
