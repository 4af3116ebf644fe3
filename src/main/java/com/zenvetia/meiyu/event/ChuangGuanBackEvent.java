/*
 * An event returning one int, cur_sort, to the screen the user goes back to.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

/**
 * 从找乐谱查看/做题界面返回
 */
public class ChuangGuanBackEvent extends BaseEvent {
    public int cur_sort;
    /**
     * 找乐谱界面会得到
     * cur_sort
     */
    public ChuangGuanBackEvent(int cur_sort) {
        this.cur_sort = cur_sort;
    }
}
