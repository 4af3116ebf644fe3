package com.zenvetia.meiyu.common.views;

import android.content.Context;

import com.zenvetia.meiyu.event.BusProvider;
import com.zenvetia.meiyu.event.ChangeDateEvent;

/**
 * 作业列表的时间筛选：近一周、近一月、近三月、全部。选中后发 ChangeDateEvent（带上 type，即哪一页）。
 */
public class SelectDateWindow extends OptionListWindow {

    private static final String[] OPTIONS = {"近一周", "近一月", "近三月", "全部"};
    public int type;

    public SelectDateWindow(Context context, int selectIndex) {
        super(context, OPTIONS, selectIndex);
    }

    @Override
    protected void onChosen(int index) {
        BusProvider.getBusInstance().post(new ChangeDateEvent(index, type));
    }
}
