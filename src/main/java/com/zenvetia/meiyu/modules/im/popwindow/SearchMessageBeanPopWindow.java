/*
 * Shows a dropdown of message-list search results beneath an anchor view, without taking focus
 * from the input that drives the search. initPopWindow must run first: it inflates the layout
 * once, creates the adapter over mMessageListBeanList and wires both click listeners. upDatePop
 * then replaces the results, show displays them under the anchor and dismiss hides them. Selecting
 * a row passes that row's MessageListBean to the ItemClick callback, and tapping ll_parent closes
 * the popup.
 */
package com.zenvetia.meiyu.modules.im.popwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.im.adapter.SearchMessageBeanInForwardAdapter;
import com.zenvetia.meiyu.modules.im.beans.MessageListBean;

import java.util.ArrayList;
import java.util.List;

public class SearchMessageBeanPopWindow {
    /**
     * Remains null until initPopWindow; show and dismiss quietly skip their work while it is null.
     */
    public PopupWindow popupWindow;
    private ListView listview_sort;
    private LinearLayout ll_parent;
    private SearchMessageBeanInForwardAdapter adapter;
    private View view;
    private ItemClick itemClick;
    /**
     * Shared by the adapter setup and the row click handler, so positions reported by the ListView
     * are resolved against this list.
     */
    private List<MessageListBean> mMessageListBeanList = new ArrayList<>();
    private Context context;
    public int fromType;


    public SearchMessageBeanPopWindow(Context context) {
        this.context = context;
    }

    public ItemClick getItemClick() {
        return itemClick;
    }

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    /**
     * The popup is built only on the first call; later calls leave the existing window and
     * listeners untouched.
     */
    public void initPopWindow() {
        if (popupWindow == null) {
            view = LayoutInflater.from(context).inflate(R.layout.popwindow_sort, null);
            listview_sort = view.findViewById(R.id.listview_sort);
            ll_parent = view.findViewById(R.id.ll_parent);
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            // Keeping the popup unfocusable leaves keyboard input with the field below. The
            // input-method mode and ADJUST_RESIZE let the popup sit above the soft keyboard
            // instead of hiding it.
            popupWindow.setFocusable(false);

            popupWindow.setContentView(view);

            popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            initData();
            adapter = new SearchMessageBeanInForwardAdapter(context, mMessageListBeanList);
            listview_sort.setAdapter(adapter);
            listview_sort.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // If no ItemClick has been registered, row taps do nothing.
                    if (itemClick != null) {
                        itemClick.itemClick(mMessageListBeanList.get(position));
                    }
                }
            });
            ll_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            });
        }
    }

    /**
     * 更新view
     *
     * @param list
     */
    public void upDatePop(List<MessageListBean> list) {
        // Needs initPopWindow to have created adapter first. The field is reassigned before
        // updateView, so a later row click reads from the list that was just handed to the
        // adapter.
        mMessageListBeanList = list;
        adapter.updateView(mMessageListBeanList);
    }

    /**
     * 显示PopWindow
     *
     * @param verticalPosition
     */
    public void show(View verticalPosition) {
        // showAsDropDown places the popup just below the anchor view's bottom edge.
        if (popupWindow != null) {
            popupWindow.showAsDropDown(verticalPosition);
        }
    }

    /**
     * 关闭PopWindow
     */
    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void initData() {

    }

    public interface ItemClick {
        /**
         * itemclick
         *
         * @param messageBeanList MessageBeanList
         */
        void itemClick(MessageListBean messageBeanList);
    }


}
