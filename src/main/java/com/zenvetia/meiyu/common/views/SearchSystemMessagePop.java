package com.zenvetia.meiyu.common.views;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.event.BusProvider;
import com.zenvetia.meiyu.event.SysMsgPopItemClickEvent;
import com.zenvetia.meiyu.modules.im.beans.SystemMessageBean;
import com.zenvetia.meiyu.modules.im.holder.SearchSystemMessageViewHolder;

import java.util.List;

/**
 * 系统消息搜索结果的下拉框，显示在搜索栏下面。点一条结果关闭下拉框并发 SysMsgPopItemClickEvent。
 * 不抢焦点，输入框可以继续输入。initPopWindow 之后才能用。
 */
public class SearchSystemMessagePop {

    public PopupWindow popupWindow;
    private final Context context;
    private RecyclerArrayAdapter<SystemMessageBean> adapter;

    public SearchSystemMessagePop(Context context) {
        this.context = context;
    }

    public void initPopWindow() {
        if (popupWindow != null) {
            return;
        }
        RecyclerView list = new RecyclerView(context);
        list.setBackgroundColor(Color.WHITE);
        list.setLayoutManager(new LinearLayoutManager(context));
        adapter = new RecyclerArrayAdapter<SystemMessageBean>(context) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new SearchSystemMessageViewHolder(parent, R.layout.item_search_system_message);
            }
        };
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                SystemMessageBean bean = adapter.getItem(position);
                hidePop();
                BusProvider.getBusInstance().post(new SysMsgPopItemClickEvent(bean.getId()));
            }
        });
        list.setAdapter(adapter);
        popupWindow = new PopupWindow(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void updateList(List<SystemMessageBean> list) {
        adapter.clear();
        if (list != null) {
            adapter.addAll(list);
        }
    }

    public void showPop(View anchor) {
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAsDropDown(anchor);
        }
    }

    public void hidePop() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
