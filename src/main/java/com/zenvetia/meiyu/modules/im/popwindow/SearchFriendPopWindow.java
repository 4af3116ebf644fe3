/*
 * Shows a non-focusable dropdown list of friends under an anchor view while a search is typed.
 * initPopWindow builds the popup, adapter and listeners once; after that, upDatePop swaps in new
 * results, show anchors the popup and dismiss closes it. A tap on a row hands the FriendsBean at
 * that position to the ItemClick listener, and a tap on ll_parent closes the popup.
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
import com.zenvetia.meiyu.modules.im.adapter.SearchFriendInForwardAdapter;
import com.zenvetia.meiyu.modules.im.beans.FriendsBean;

import java.util.ArrayList;
import java.util.List;

public class SearchFriendPopWindow {
    /**
     * Stays null until initPopWindow runs; show and dismiss check it, so calling them before then
     * does nothing.
     */
    public PopupWindow popupWindow;
    private ListView listview_sort;
    private LinearLayout ll_parent;
    private SearchFriendInForwardAdapter adapter;
    private View view;
    private ItemClick itemClick;
    /**
     * The row click handler reads this list, so it must always be the list the adapter was last
     * given, or a position would pick the wrong friend.
     */
    private List<FriendsBean> friendsBeanList = new ArrayList<>();
    private Context context;
    public int fromType;


    public SearchFriendPopWindow(Context context) {

        this.context = context;
    }

    public ItemClick getItemClick() {
        return itemClick;
    }

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    /**
     * The null check means repeated calls keep the first popup and listeners rather than building
     * new ones.
     */
    public void initPopWindow() {
        if (popupWindow == null) {
            view = LayoutInflater.from(context).inflate(R.layout.popwindow_sort, null);
            listview_sort = view.findViewById(R.id.listview_sort);
            ll_parent = view.findViewById(R.id.ll_parent);
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            // Because the popup is not focusable, the search field beneath it keeps focus.
            // INPUT_METHOD_NEEDED and ADJUST_RESIZE keep the soft keyboard up and let the popup
            // resize around it.
            popupWindow.setFocusable(false);

            popupWindow.setContentView(view);

            popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            initData();
            adapter = new SearchFriendInForwardAdapter(context, friendsBeanList);
            listview_sort.setAdapter(adapter);
            listview_sort.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // When no listener has been set, row taps are ignored.
                    if (itemClick != null) {
                        itemClick.itemClick(friendsBeanList.get(position));
                    }
                }
            });
            ll_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The isShowing check keeps a tap from dismissing a popup that is already
                    // closed.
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
    public void upDatePop(List<FriendsBean> list) {
        // Must run after initPopWindow, because adapter is created there. The field is reassigned
        // before the adapter is told, so a click's position indexes the same list the rows now
        // show.
        friendsBeanList = list;
        adapter.updateView(list);
    }

    /**
     * 显示PopWindow
     *
     * @param verticalPosition
     */
    public void show(View verticalPosition) {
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
        void itemClick(FriendsBean friendsBean);
    }


}
