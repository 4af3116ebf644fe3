package com.zenvetia.meiyu.common.views;

import android.content.Context;

import com.zenvetia.meiyu.event.BusProvider;
import com.zenvetia.meiyu.event.ChooseDelTimesEvent;

/**
 * 扫除错题时错题答对几次才移出错题本（第 index 项为 index + 1 次）。选中后发 ChooseDelTimesEvent。
 */
public class SelectDelErrorTimesWindow extends OptionListWindow {

    private static final String[] OPTIONS = {"答对1次移出", "答对2次移出", "答对3次移出"};

    public SelectDelErrorTimesWindow(Context context, int selectIndex) {
        super(context, OPTIONS, selectIndex);
    }

    @Override
    protected void onChosen(int index) {
        BusProvider.getBusInstance().post(new ChooseDelTimesEvent(index));
    }
}
