/*
 * An event whose clickType is meant to be CLICK_PLUS or CLICK_MINUS; the constructor accepts any
 * int without checking it.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

/**
 * 底部+ -按钮点击事件 用于打开和关闭动画
 */
public class DisDetailClickFunctionEvent extends BaseEvent {

    public static final int CLICK_PLUS = 100001;
    public static final int CLICK_MINUS = 100002;

    public int clickType; //点击类型 +或者 -

    public DisDetailClickFunctionEvent(int clickType) {
        this.clickType = clickType;
    }
}
