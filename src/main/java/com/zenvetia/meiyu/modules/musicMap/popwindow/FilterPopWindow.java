/*
 * Shows a grid of multi-select filter tags built from two parallel arrays of codes and labels.
 * After initPopWindow has run once, show displays it below an anchor view. Reset clears all
 * selections and keeps the window open. Confirm joins the selected codes with commas, posts a
 * FilterEvent with fromType and dismisses; with nothing selected it shows a toast instead. Every
 * dismissal posts PopDismissEvent, and upDatePop clears the selections from outside.
 */
package com.zenvetia.meiyu.modules.musicMap.popwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.constants.G;
import com.zenvetia.meiyu.event.BusProvider;
import com.zenvetia.meiyu.event.FilterEvent;
import com.zenvetia.meiyu.event.PopDismissEvent;
import com.zenvetia.meiyu.modules.musicMap.adapter.FilterAdapter;
import com.zenvetia.meiyu.modules.musicMap.bean.SortBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 类文件描述
 * 课程地图中的筛选popwindow
 */
public class FilterPopWindow {
    public PopupWindow popupWindow;
    /**
     * Public and read when confirm is tapped, so it can be changed after the window is built.
     */
    public int fromType;
    private View view;
    private LinearLayout ll_parent;
    private TextView text_confirm;
    private TextView text_re;
    private GridView gridview_filter;
    private FilterAdapter sortAdapter;
    private Context context;

    /**
     * The adapter is built on this list object, so selections are changed on its beans rather than
     * by replacing the list.
     */
    private List<SortBean> sortBeanList = new ArrayList<>();


    //初始化
    public FilterPopWindow(Context context) {
        this.context = context;
    }

    public void initPopWindow() {
        // Builds the view, data and handlers only once; later calls do nothing.
        if (popupWindow == null) {
            //获取布局
            view = LayoutInflater.from(context).inflate(R.layout.pop_filter_layout, null);
            text_re = (TextView) view.findViewById(R.id.text_re);
            text_confirm = (TextView) view.findViewById(R.id.text_confirm);
            ll_parent = (LinearLayout) view.findViewById(R.id.ll_parent);
            gridview_filter = (GridView) view.findViewById(R.id.gridview_filter);
            //初始化popwindow
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            // Not focusable, so closing happens through the layout tap, confirm, or an outside
            // dismiss call.
            popupWindow.setFocusable(false);
            popupWindow.setContentView(view);

            //初始化数据

            initData();
            //初始化adapter
            sortAdapter = new FilterAdapter(sortBeanList, context);
            gridview_filter.setAdapter(sortAdapter);

            //grid event
            gridview_filter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Toggles the tapped tag, so any number of tags can be selected at once.
                    if (sortBeanList.get(position).isSelete()) {
                        sortBeanList.get(position).setSelete(false);
                    } else {
                        sortBeanList.get(position).setSelete(true);
                    }

                    sortAdapter.notifyDataSetChanged();

                }
            });


            //popwindow消失时发送事件
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Posted on every dismissal, including the one after confirm, so FilterEvent
                    // arrives before it.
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

            //重置
            text_re.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reset only clears the flags; it neither posts an event nor closes the
                    // window.
                    for (SortBean sortBean : sortBeanList) {
                        sortBean.setSelete(false);
                    }
                    sortAdapter.notifyDataSetChanged();

                }
            });

            //确定
            text_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //拼接选中的条件，逗号分隔
                    StringBuilder code = new StringBuilder();
                    // Counts the selected tags so an empty selection can be detected without
                    // checking the builder.
                    int count = 0;
                    for (SortBean sortBean : sortBeanList) {
                        if (sortBean.isSelete()) {
                            count++;
                            code.append(sortBean.getSortCode());
                            code.append(",");
                        }
                    }
                    if (count != 0) {
                        // Drops the trailing comma. Example: selecting codes "a" and "c" builds
                        // "a,c," and posts "a,c". The count check guarantees the builder is
                        // non-empty here.
                        FilterEvent filterEvent = new FilterEvent(code.toString().substring(0, code.length() - 1), fromType);
                        BusProvider.getBusInstance().post(filterEvent);
                        popupWindow.dismiss();
                    } else {
                        // With nothing selected the window stays open and no event is posted.
                        Toast.makeText(context, "请选择条件", Toast.LENGTH_SHORT).show();
                    }

                }
            });


        }
    }

    /**
     * 筛选条件来自G.shop_tag（代码）与G.shop_tag_des（文字）
     */
    private void initData() {
        // Loops over the label array's length, so the code array must be at least as long, or
        // indexing throws. Row order follows the array order.
        String codeList[] = G.shop_tag;
        String desList[] = G.shop_tag_des;
        for (int i = 0; i < desList.length; i++) {
            SortBean sortBean = new SortBean();
            sortBean.setSortType(desList[i]);
            sortBean.setSortCode(codeList[i]);
            sortBeanList.add(sortBean);
        }

    }

    //重置选中状态
    public void upDatePop() {
        // Clears every selection, and refreshes the grid only once the adapter exists.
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
