/*
 * An event carrying the chosen filter string attr and an int fromType that tells receivers which
 * screen sent it.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

/**
 * 筛选界面点击确定时触发
 * eBook筛选界面 +  筛选的乐谱界面
 */
public class FilterEvent extends BaseEvent {
    public String attr;
    public int fromType;

    public FilterEvent(String attr, int fromType) {
        this.attr = attr;
        this.fromType = fromType;
    }
}
