package com.zenvetia.meiyu.common.views;

import android.content.Context;

import com.zenvetia.meiyu.event.BusProvider;
import com.zenvetia.meiyu.event.ChangeDateMonthEvent;

/**
 * 记录列表的月份筛选：近三个月、近半年、近一年、全部。选中后发 ChangeDateMonthEvent（带上 type，即哪一页）。
 */
public class SelectDateMonthWindow extends OptionListWindow {

    private static final String[] OPTIONS = {"近三个月", "近半年", "近一年", "全部"};
    public int type;

    public SelectDateMonthWindow(Context context, int selectIndex) {
        super(context, OPTIONS, selectIndex);
    }

    @Override
    protected void onChosen(int index) {
        BusProvider.getBusInstance().post(new ChangeDateMonthEvent(index, type));
    }
}
